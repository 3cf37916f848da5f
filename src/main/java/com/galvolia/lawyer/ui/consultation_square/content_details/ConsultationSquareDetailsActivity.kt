/*
 * Shows one consultation order, fetched by the id that ARouter injects into id_2. init injects and
 * requests the detail, and onResume requests it again; the presenter reports back through
 * IsSuccess with a flag, 1 for the order detail and 5 for a Data reply. The detail fills the
 * header text, a three-column image grid whose taps open a full-screen preview, and the action
 * button and reply section, which depend on the order state. In state 2 the button sends the id
 * through getPendingStudentOrder, and a 200 reply under flag 5 opens TrialOfCasesActivity with the
 * same id. A loading dialog is shown before each request and dismissed by any result or error.
 */
package com.galvolia.lawyer.ui.consultation_square.content_details

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.consultation_square.OrederDetailById
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.consultation_square.ConsultationSquarePresenter
import com.galvolia.lawyer.ui.home.adapter.IMGAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_consultation_square_details.*

@Route(path = "/lawyer/consultation_square/content_details/ConsultationSquareDetailsActivity")
class ConsultationSquareDetailsActivity : BaseActivity<ConsultationSquarePresenter>(), BaseContract.BaseView {
    // Built anew each time a detail with images arrives.
    var iMGAdapter: IMGAdapter?=null


    // Filled from the "id" extra by the ARouter injector
    @JvmField
    var id_2: String? = ""

    // Request body for getPendingStudentOrder; only the "id" key is ever written.
    var hashMap = HashMap<String,Any>()
    // Image URLs shown in the grid; cleared and refilled on each detail so old images do not
    // remain.
    var list: MutableList<String> = ArrayList()
    // Preview entries, rebuilt from imgURl on every image tap.
    private var mlist: MutableList<LocalMedia> = ArrayList()

    override fun rootView(): Int {
        return R.layout.activity_consultation_square_details
    }

    override fun getPresenter(): ConsultationSquarePresenter {
        return ConsultationSquarePresenter()
    }

    override fun init() {
        // Must run before the request, because it sets id_2.
        ARouter.getInstance().inject(this)
        dialog.show()
        presenter.getOrederDetailById(id_2!!)

    }

    override fun onResume() {
        super.onResume()
        dialog.show()
        // Refetches on every resume, so the labels and sections are redrawn from the latest order
        // state.
        presenter.getOrederDetailById(id_2!!)
    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        // Dismissed for every flag, including replies whose code is not 200.
        dialog.dismiss()
        when (flag) {
            1 -> {
                // Flag 1 carries the order detail; a code other than 200 leaves all views as they
                // were.
                val id = o as OrederDetailById
                if (id.code ==200){
                    Glide.with(this).load(id.result.avatar).into(include_icon)
                    item_name.text = id.result.username.toString()
                    item_school.text = id.result.schoolName.toString()
                    // createTime is formatted with MyUtils.ToDate to a pattern such as 2023-01-05
                    // 14:30.
                    details_time.text =MyUtils.ToDate(id.result.createTime,"yyyy-MM-dd HH:mm").toString()
                    details_order_type.text = id.result.typeName.toString()
                    details_title.text = id.result.title.toString()
                    details_context.text = id.result.context.toString()
                    //处理图片
                    if (!TextUtils.isEmpty(id.result.imgURl)){//不为空
                        list.clear()
                        // MyUtils.ToList turns the imgURl string into the URL list the adapter
                        // displays.
                        list.addAll(MyUtils.ToList(id.result.imgURl))
                        iMGAdapter = IMGAdapter(R.layout.item_mine_img, list)
                        recyclerView!!.adapter = iMGAdapter
                        recyclerView.layoutManager = GridLayoutManager(this,3)
                        // Each tap copies every URL into mlist and opens the preview at the tapped
                        // index; tapping the third image opens position 2 with all images
                        // swipeable.
                        iMGAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                            mlist.clear()
                            if (MyUtils.ToList(id.result.imgURl)!=null){
                                for (imgurl in MyUtils.ToList(id.result.imgURl)){
                                    val localMedia = LocalMedia()
                                    localMedia.path = imgurl
                                    mlist.add(localMedia)
                                }
                                PictureSelector.create(this)
                                    .themeStyle(R.style.picture_WeChat_style)
                                    .isNotPreviewDownload(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, mlist)

                            }
                        })
                        iMGAdapter!!.notifyDataSetChanged()
                    }
                    // Order state decides the button label and which sections show; any state
                    // outside 2 to 7 leaves them unchanged.
                    when (id.result.state) {
                        2 -> { //待接受
                            trial_of_cases.text = "等待接受咨询"
                            // Only state 2 attaches a click action; the hashMap "id" is set on
                            // each click before sending.
                            trial_of_cases.setOnClickListener(View.OnClickListener {
                                hashMap["id"] = id_2!!
                                presenter.getPendingStudentOrder(hashMap)
                            })
                            order_processing_linear.visibility = View.GONE
                        }
                        3-> {
                            trial_of_cases.text = "接受咨询"
                            order_processing_linear.visibility = View.GONE
                        }


                        4->{
                            trial_of_cases.text = "案件处理中"
                            trial_of_cases.isEnabled = true
                            trial_of_cases.isEnabled = false
                            // Only state 4 shows the coordinator layout; states 5 to 7 hide it and
                            // show the reply section instead.
                            trial_coordinatorLayout.visibility = View.VISIBLE
                            order_processing_linear.visibility = View.GONE
                        }
                        5->{ //案件已完成
                            trial_of_cases.text = "案件已完成"
                            trial_of_cases.isEnabled = false
                            order_processing_linear.visibility = View.VISIBLE
                            trial_coordinatorLayout.visibility = View.GONE
                        }
                        6->{
                            trial_of_cases.text = "待评价"
                            trial_of_cases.isEnabled = false
                            order_processing_linear.visibility = View.VISIBLE
                            trial_coordinatorLayout.visibility = View.GONE
                            // Levels 1 to 5 map to level labels; any other value keeps the
                            // previous text.
                            when (id.result.level) {
                                1 -> order_processing_problem_level.text = "一级"
                                2 -> order_processing_problem_level.text = "二级"
                                3 -> order_processing_problem_level.text = "三级"
                                4 -> order_processing_problem_level.text = "四级"
                                5 -> order_processing_problem_level.text = "五级"
                            }
                            // States 6 and 7 fill the same reply fields; state 5 shows the section
                            // without filling them.
                            order_processing_legal_touch.text = id.result.lawAbout.toString()
                            order_processing_content.text = id.result.lawyerReplay.toString()
                        }
                        7->{
                            trial_of_cases.text = "已评价"
                            trial_of_cases.isEnabled = false
                            order_processing_linear.visibility = View.VISIBLE
                            trial_coordinatorLayout.visibility = View.GONE
                            when (id.result.level) {
                                1 -> order_processing_problem_level.text = "一级"
                                2 -> order_processing_problem_level.text = "二级"
                                3 -> order_processing_problem_level.text = "三级"
                                4 -> order_processing_problem_level.text = "四级"
                                5 -> order_processing_problem_level.text = "五级"
                            }
                            order_processing_legal_touch.text = id.result.lawAbout.toString()
                            order_processing_content.text = id.result.lawyerReplay.toString()
                        }
                        else -> {
                        }
                    }
                }

            }
            5 -> {
                // Flag 5 carries a Data reply; on code 200 it opens TrialOfCasesActivity with this
                // order's id, otherwise nothing changes.
                val data = o as Data
                if (data.code == 200) {
                    val postcard =
                        ARouter.getInstance().build("/lawyer/consultation_square/trial_of_cases/TrialOfCasesActivity")
                    postcard.withString("id",id_2!!).navigation()
                }
            }

        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        // Errors only close the dialog; the views keep whatever was shown before.
        dialog.dismiss()
    }

    override fun complete(flag: Int) {}
}
