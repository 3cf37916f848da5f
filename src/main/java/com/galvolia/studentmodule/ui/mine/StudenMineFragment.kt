/*
 * Builds a student's profile page: on every resume and on each pull-to-refresh it asks the
 * presenter for five pieces of data (profile, pending count, published count, cared-for count and
 * points) and fills the views as each answer arrives in IsSuccess, which picks a branch by a flag
 * number. Tapping a row opens another screen through an ARouter path, sometimes with int extras. A
 * picture returned from PictureSelector is turned into files and uploaded. The upload answer (flag
 * 6) shows the new avatar and passes its URL in hashMap to getPerfectStudentInfo. The shared
 * dialog is shown before each upload and dismissed by any later answer or error.
 */
package com.galvolia.studentmodule.ui.mine

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperTextView
import com.bumptech.glide.Glide
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.utils.CameraUtils
import com.galvolia.basemodule.common.utils.NotifyView
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.student.mine.IntegeralByUser
import com.galvolia.basemodule.domino.student.mine.StudentInfo
import com.galvolia.studentmodule.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File

class StudenMineFragment : BaseFragment<StudenMinePresenter>(), BaseContract.BaseView {

    private var cameraUtils: CameraUtils? = null
    /**
     * Media from the latest picker result; it is cleared before each new result is added.
     */
    var images: MutableList<LocalMedia> = ArrayList<LocalMedia>()
    /**
     * Files built from images, one per item in the same order, and handed to getUpload.
     */
    var fileList: MutableList<File> = ArrayList<File>()
    /**
     * Fields sent to getPerfectStudentInfo; only "avatar" is set here, and the map is never
     * cleared, so the key keeps its last uploaded URL.
     */
    var hashMap = HashMap<String, Any>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    override fun rootView(): Int {
        return R.layout.fragment_studen_mine
    }

    override fun getPresenter(): StudenMinePresenter {
        return StudenMinePresenter()
    }

    override fun init() {
        // Refresh sends the same five requests as onResume; the spinner is stopped by the first
        // IsSuccess or showError call to arrive, not by the last.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            presenter.getStudentInfo()
            presenter.getNeedHandle()
            presenter.getPublishNum()
            presenter.getCareNum()
            presenter.getIntegeralByUser()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
    }

    override fun initListener() {
        requireView().findViewById<ImageView>(R.id.ic_mine_edite).setOnClickListener {
            // The same edit screen is opened with role 1 and type 1; the extras tell the target
            // which variant to show.
            ARouter.getInstance().build("/studnet/mine/modification_of_information/ModificationOfInformationActivity").withInt("role", 1).withInt("type", 1).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.mine_published).setOnClickListener {
            // Published and cared-for rows share ICareActivity and differ only by type, 1 here and
            // 2 below.
            ARouter.getInstance().build("/studnet/mine/i_care/ICareActivity").withInt("type", 1).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.mie_i_care).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/i_care/ICareActivity").withInt("type", 2).navigation()

        }
        requireView().findViewById<LinearLayout>(R.id.mie_integral).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/integral/IntegralActivity").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.mien_accepting).setOnClickListener {
            // Accepting and completed rows share AcceptWorkOrderActivity, with type 1 here and
            // type 2 for completed.
            ARouter.getInstance().build("/studnet/mine/accept_work_order/AcceptWorkOrderActivity").withInt("type", 1).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.mine_completed).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/accept_work_order/AcceptWorkOrderActivity").withInt("type", 2).navigation()
        }

        requireView().findViewById<SuperTextView>(R.id.balance).setOnClickListener {
            ARouter.getInstance().build("/lawyer/ui/mine/income/IncomeActivity").navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.exchange_record).setOnClickListener {
            ARouter.getInstance().build("/studnet//mine/exchange_record/ExchangeRecordActivity").navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.personal_data).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/personal_center/PersonalCenterActivity").navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.using_help).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/using_help/UsingHelpActivity").navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.security_center).setOnClickListener {
            // Security and settings screens both get role 0, while the edit screen above gets role
            // 1.
            ARouter.getInstance().build("/studnet/mine/security_center/SecurityCenterActivity").withInt("role", 0).navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.set_up).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/set_up/SetUpActivity").withInt("role", 0).navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.give_me_a_suggestion).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/GiveMeASuggestionActivity").navigation()
        }

    }

    override fun onResume() {
        super.onResume()
        // Requests run on every resume, so counts changed in screens opened from here show up on
        // return.
        presenter.getStudentInfo()
        presenter.getNeedHandle()
        presenter.getPublishNum()
        presenter.getCareNum()
        presenter.getIntegeralByUser()
    }

    /**
     * Each flag casts o to its own response type, so a flag sent with a different type throws
     * ClassCastException; a code other than 200 leaves the views as they were.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        dialog.dismiss()
        when (flag) {
            0 -> {
                val studentInfo = o as StudentInfo
                if (studentInfo.code == 200) {
                    requireView().findViewById<TextView>(R.id.mine_name).text = studentInfo.result.name + ""
                    requireView().findViewById<TextView>(R.id.mine_id).text = "ID " + studentInfo.result.id
                    requireView().findViewById<TextView>(R.id.mmine_school).text = studentInfo.result.schoolName
                    // A null avatar falls back to the launcher icon, so a stale picture is not
                    // kept in the view.
                    if (studentInfo.result.avatar != null) {
                        Glide.with(this).load(studentInfo.result.avatar).into(requireView().findViewById<ImageView>(R.id.include_icon))
                    } else {
                        Glide.with(this).load(R.mipmap.ic_launcher).into(requireView().findViewById<ImageView>(R.id.include_icon))
                    }
                }
            }
            1 -> {
                val data = o as Data
                data.code
            }
            2 -> {
                val data = o as Data
                if (data.code == 200) {
                    // result is a numeric string; for example "3" shows the badge with 3, while
                    // "0" leaves it unchanged, and a non-numeric string makes toInt throw.
                    if (data.result.toInt() > 0) {
                        requireView().findViewById<NotifyView>(R.id.mien_accepting_number).visibility = View.VISIBLE
                        requireView().findViewById<NotifyView>(R.id.mien_accepting_number).text = data.result
                    }
                }
            }
            3 -> {
                val data = o as Data
                if (data.code == 200) {
                    // The published and cared-for counts are written as text even when zero,
                    // unlike the badge above.
                    requireView().findViewById<TextView>(R.id.mine_published_number).text = data.result.toString() + ""
                }
            }
            4 -> {
                val data = o as Data
                if (data.code == 200) {
                    requireView().findViewById<TextView>(R.id.mie_i_care_number).text = data.result.toString() + ""
                }
            }
            5 -> {
                val user = o as IntegeralByUser
                if (user.code == 200) {
                    // A 200 answer without a result shows 0 points instead of the previous value.
                    if (user.result != null) {
                        requireView().findViewById<TextView>(R.id.mie_integral_number).text = user.result.integral.toString() + ""
                    } else {
                        requireView().findViewById<TextView>(R.id.mie_integral_number).text = "0"
                    }
                }
            }
            6 -> {
                val data = o as FileData
                if (data.code == 200) {
                    // The uploaded picture is shown at once, before the profile update is
                    // confirmed.
                    Glide.with(requireActivity()).load(data.result.url).into(requireView().findViewById<ImageView>(R.id.include_icon))
                    hashMap["avatar"] = data.result.url
                    // The dialog is shown again for the profile update and is dismissed by the
                    // next IsSuccess or showError, whatever its flag.
                    dialog.show()

                    presenter.getPerfectStudentInfo(this.hashMap)
                }
            }
            else -> {}
        }



    }

    /**
     * Any failed request only stops the spinner and dialog; views keep their previous values and
     * no message is shown.
     */
    override fun showError(flag: Int, e: Throwable) {
        dialog.dismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

    }

    override fun complete(flag: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful picker result is handled; a cancel or any other request code does
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            images.clear()
            fileList.clear()
            images.addAll(PictureSelector.obtainMultipleResult(data))
            // Prefer the compressed file, then the real path, then the plain path
            for (k in 0..images.size - 1) {
                var compressPath: String?
                compressPath = if (images[k].getCompressPath() != null) {
                    images[k].getCompressPath()
                } else {
                    images[k].realPath
                }

                if (compressPath == null) {
                    compressPath = images[k].getPath()
                }
                fileList.add(File(compressPath))
            }
            // The dialog stays up until the upload's answer or error reaches IsSuccess or
            // showError.
            dialog.show()
            presenter.getUpload(fileList)
        }
    }

}
