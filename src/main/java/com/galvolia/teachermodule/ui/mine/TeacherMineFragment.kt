/*
 * Shows the signed-in teacher's profile and points on the mine page, and routes its menu entries
 * to other screens. Data loads on every resume and on each pull-to-refresh or load-more. In each
 * case the user id from mmkv goes to TeacherMinePresenter, which fires two requests. These answer
 * through IsSuccess, with flag 0 for the profile and 1 for points, or through showError. Both
 * callbacks end the refresh and load-more animations and dismiss the dialog, so the first answer
 * of the pair closes it.
 */
package com.galvolia.teachermodule.ui.mine

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperTextView
import com.bumptech.glide.Glide
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.mine.IntegeralByUser
import com.galvolia.basemodule.domino.teacher.mine.TeacherById
import com.galvolia.teachermodule.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class TeacherMineFragment : BaseFragment<TeacherMinePresenter>(), BaseContract.BaseView {
    override fun rootView(): Int {
        return R.layout.fragment_teacher_mine
    }

    override fun getPresenter(): TeacherMinePresenter {
        return TeacherMinePresenter()
    }

    override fun init() {
        // Refresh and load-more do the same thing: they reload both the profile and the points,
        // and there is no paging.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener(
                OnRefreshListener { refreshLayout ->
                    dialog.show()
                    val id: String = mmkv.decodeString("userId")
                    presenter.getTeacherById(id)
                    presenter.getIntegeralByUser()
                }
            )
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener(
                OnLoadMoreListener { refreshLayout ->
                    dialog.show()
                    val id: String = mmkv.decodeString("userId")
                    presenter.getTeacherById(id)
                    presenter.getIntegeralByUser()
                }
            )
        // The version label is a fixed prefix followed by MyUtils.getVerName for this app's
        // context.
        requireView().findViewById<TextView>(R.id.mine_version).setText(
            "当前版本 " + MyUtils.getVerName(requireContext())
        )
    }

    /**
     * Each menu entry opens a screen by its ARouter path, and extras named role, type and page are
     * passed as ints. For example, personal data sends role 4 and type 1, while security center
     * sends role 0.
     */
    override fun initListener() {
        requireView().findViewById<LinearLayout>(R.id.mine_completed).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/integral/IntegralActivity").navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.exchange_record).setOnClickListener {
            // Opens the same integral screen as mine_completed, but with page 1 in the extras.
            ARouter.getInstance()
                .build("/studnet/mine/integral/IntegralActivity")
                .withInt("page", 1).navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.give_me_a_suggestion).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/mine/GiveMeASuggestionActivity")
                .navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.personal_data).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/mine/modification_of_information/ModificationOfInformationActivity")
                .withInt("role", 4)
                .withInt("type", 1).navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.using_help).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/mine/using_help/UsingHelpActivity")
                .navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.security_center).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/mine/security_center/SecurityCenterActivity")
                .withInt("role", 0)
                .navigation()
        }
        requireView().findViewById<SuperTextView>(R.id.set_up).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/mine/set_up/SetUpActivity")
                .withInt("role", 4)
                .navigation()
        }
    }

    /**
     * Reloads on each return to the page, so changes made in the screens opened above show up
     * without a manual refresh.
     */
    override fun onResume() {
        super.onResume()
        dialog.show()
        val id: String = mmkv.decodeString("userId")
        presenter.getTeacherById(id)
        presenter.getIntegeralByUser()
    }


    /**
     * Called once per response, with a flag that matches the presenter call: 0 carries a
     * TeacherById and 1 an IntegeralByUser, and the cast fails if that pairing changes.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        // Both animations are finished because this callback can't tell whether refresh, load-more
        // or resume started the load.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        dialog.dismiss()
        when (flag) {
            0 -> {
                val teacherById: TeacherById = o as TeacherById
                // Only code 200 updates the views; any other code leaves the previous values on
                // screen.
                if (teacherById.code == 200) {
                    // The teacher name view is always blanked, and the name goes to mine_nickname
                    // below.
                    requireView().findViewById<TextView>(R.id.mine_teacher_name).setText("")
                    // A null avatar falls back to the launcher icon, so the header image is not
                    // left empty.
                    if (teacherById.result.avatar != null) {
                        Glide.with(this)
                            .load(teacherById.result.avatar)
                            .into(requireView().findViewById<ImageView>(R.id.include_icon))
                    } else {
                        Glide.with(this)
                            .load(R.mipmap.ic_launcher)
                            .into(requireView().findViewById<ImageView>(R.id.include_icon))
                    }
                    requireView().findViewById<TextView>(R.id.mine_nickname)
                        .setText(teacherById.result.name)
                    // jobNum is shown as the ID, after a fixed prefix.
                    requireView().findViewById<TextView>(R.id.mine_id)
                        .setText("ID " + teacherById.result.jobNum)
                    requireView().findViewById<TextView>(R.id.mine_school)
                        .setText(teacherById.result.schoolName)
                }
            }
            1 -> {
                val integeralByUser: IntegeralByUser = o as IntegeralByUser
                if (integeralByUser.code == 200) {
                    // integral is shown as plain text with no formatting.
                    requireView().findViewById<TextView>(R.id.mine_available_points)
                        .setText(integeralByUser.result.integral.toString())
                }
            }
        }
    }

    /**
     * A failure of either request only stops the loading UI; flag and error are ignored, so the
     * views keep their last values.
     */
    override fun showError(flag: Int, e: Throwable?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        dialog.dismiss()
    }

    /**
     * Nothing to do when a request completes.
     */
    override fun complete(flag: Int) {
    }
}
