/*
 * Lists the teacher's submitted reports page by page and opens the details screen for a tapped
 * row. Pull-to-refresh clears the list and asks the presenter for page 1, while load-more raises
 * the shared page counter Constant.PAGEADD and asks for the next page, both through the same
 * hashMap. Results come back to IsSuccess under flag 4, where the records are appended to the list
 * the adapter shares, the count label is updated and the adapter is redrawn. Both IsSuccess and
 * showError stop the refresh and load-more spinners.
 */
package com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.all_escalation

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.teacher.workbench.SelectTeacherReport
import com.galvolia.basemodule.domino.teacher.workbench.SelectTeacherReportRecord
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.SpecialLineForTeacherPresenter
import com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.adapter.AllEscalationAdapter
import kotlinx.android.synthetic.main.activity_all_escalation.*

/**
 * 查看全部上报
 */
class AllEscalationActivity: BaseActivity<SpecialLineForTeacherPresenter>(),BaseContract.BaseView {
    override fun rootView(): Int {
        return R.layout.activity_all_escalation
    }

    override fun getPresenter(): SpecialLineForTeacherPresenter  = SpecialLineForTeacherPresenter()
    override fun initListener() {


    }
    // The same list object is given to the adapter, so changes made here appear once
    // notifyDataSetChanged is called.
    var list :MutableList<SelectTeacherReportRecord> = mutableListOf()
    var allEscalationAdapter :AllEscalationAdapter ?= null
    override fun init() {
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {
            Constant.PAGEADD = 1
            list.clear()
            allEscalationAdapter?.notifyDataSetChanged()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            presenter.getSelectTeacherReport(hashMap)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // The page number comes from the shared Constant.PAGEADD, so after pages 1 and 2 have
            // loaded, the next load-more requests page 3.
            Constant.PAGEADD = Constant.PAGEADD + 1
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            presenter.getSelectTeacherReport(hashMap)
        }

        allEscalationAdapter = AllEscalationAdapter(R.layout.item_all_escalation, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = allEscalationAdapter
        // The row body and its view button both open the same report details route, with the
        // record id and type 0.
        allEscalationAdapter!!.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.item_linear -> {
                    ARouter.getInstance().build("/teacher/ui/workbench/special_line_for_leaders/report_details/ReportDetailsActivity")
                            .withString("id",list[i].id).withInt("type",0).navigation()
                }
                R.id.item_see -> {
                    ARouter.getInstance().build("/teacher/ui/workbench/special_line_for_leaders/report_details/ReportDetailsActivity")
                            .withString("id",list[i].id).withInt("type",0).navigation()
                }

            }


        }
    }

    override fun IsSuccess(flag: Int, result: Any?) {
        // The dialog and spinners are closed whatever the flag, but only flag 4 changes the list.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            4 -> {
                result as SelectTeacherReport
                if (result.code == 200) {
                    // Records are only ever appended here; a refresh starts over through its own
                    // list.clear() before the request.
                    list.addAll(result.result.records)
                    reported_number.text = "(" + list.size +")"
                    allEscalationAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    // On error the loaded list is kept, and a failed load-more steps the page counter back.
    override fun showError(flag: Int, e: Throwable?) {
        if (flag == 4 && Constant.PAGEADD > 1) Constant.PAGEADD = Constant.PAGEADD - 1
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {

    }
    // The request parameters are shared by every call, and pageNo and pageSize are overwritten
    // before each request.
    var hashMap :HashMap<String,Any> = hashMapOf()
}
