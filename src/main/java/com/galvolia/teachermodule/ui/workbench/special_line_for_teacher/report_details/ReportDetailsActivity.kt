/*
 * Shows one teacher report. After ARouter fills id and type, init shows the loading dialog, asks
 * the presenter for the report by id, and sets up a three-column image grid. The presenter answers
 * through IsSuccess with flag 5, which writes the report fields into the views. When image URLs
 * exist, it also rebuilds the grid and opens a full-screen preview when an item is clicked. Both
 * the success and error paths dismiss the dialog.
 */
package com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.report_details

import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.teacher.workbench.SelectTeacherReportDetail
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.home.adapter.IMGAdapter
import com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.SpecialLineForTeacherPresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_report_details.*

/**
 * 举报详情
 */
class ReportDetailsActivity : BaseActivity<SpecialLineForTeacherPresenter>(), BaseContract.BaseView {
    @JvmField
    var id: String? = null

    // Stays -1 unless the launching intent carries a "type" extra.
    @JvmField
    var type = -1

    override fun rootView(): Int {
        return R.layout.activity_report_details
    }

    override fun getPresenter(): SpecialLineForTeacherPresenter = SpecialLineForTeacherPresenter()

    var iMGAdapter: IMGAdapter? = null
    override fun init() {
        // Must run before the request below, since this call is what assigns id from the intent.
        ARouter.getInstance().inject(this)
        dialog.show()
        // If no id extra was passed, id.toString() sends the string "null".
        presenter.getSelectTeacherReportDetail(id.toString())
        // Starts the grid with the empty list so the RecyclerView has an adapter before the report
        // arrives.
        iMGAdapter = IMGAdapter(R.layout.item_img, list)
        recyclerView.adapter = iMGAdapter
        recyclerView.layoutManager = GridLayoutManager(this, 3)
    }

    override fun initListener() {}
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            5 -> {
                val report = o as SelectTeacherReportDetail
                // Only a 200 code fills the views; any other code leaves them as they were, with
                // the dialog already dismissed.
                if (report.code == 200) {
                    report_details_type.text = report.result.reportTypeName.toString()
                    report_details_to.text = report.result.teacherName.toString()
                    reportperson.text = report.result.reportName.toString()
                    eport_details_time.text = report.result.createTime.toString()
                    report_details_content.text = report.result.context.toString()
                    // Skipped when imgUrl is null or empty, so the initial empty grid stays in
                    // place.
                    if (!TextUtils.isEmpty(report.result.imgUrl)) {
                        iMGAdapter =
                            IMGAdapter(R.layout.item_img, MyUtils.ToList(report.result.imgUrl))
                        recyclerView.layoutManager = GridLayoutManager(this, 3)
                        recyclerView.adapter = iMGAdapter
                        // The preview list is rebuilt from imgUrl on every click, so position
                        // indexes the same order shown in the grid.
                        iMGAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                            mlist.clear()
                            for (s in MyUtils.ToList(report.result.imgUrl)) {
                                val localMedia = LocalMedia()
                                localMedia.path = s
                                mlist.add(localMedia)
                            }
                            PictureSelector.create(ReportDetailsActivity@ this)
                                .themeStyle(R.style.picture_WeChat_style)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(
                                    position,
                                    mlist
                                )
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun showError(flag: Int, e: Throwable) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {}
    var list: List<String> = ArrayList()
    private val mlist: MutableList<LocalMedia> = ArrayList()
}
