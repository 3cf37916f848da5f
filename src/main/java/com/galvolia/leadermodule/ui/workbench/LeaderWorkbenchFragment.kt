/*
 * Shows the leader's workbench: two paged lists, new reports and emergency events, filled by
 * LeaderWorkbenchPresenter inside a SmartRefreshLayout, plus tiles that open other screens through
 * ARouter. A pull-to-refresh, including the one started by autoRefresh on resume, resets the
 * shared Constant.PAGEADD counter to 1 and empties both lists. A load-more raises that counter
 * instead. Either way, both lists are then requested with the same page number. Results return
 * through IsSuccess, whose flag selects the list to append to, while showError only stops the
 * loading indicators.
 */
package com.galvolia.leadermodule.ui.workbench

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.leader.workbench.LawyerReportByTeacherId
import com.galvolia.basemodule.domino.leader.workbench.RoleselectTeacherReport
import com.galvolia.basemodule.domino.leader.workbench.RoleselectTeacherReportRecord
import com.galvolia.basemodule.domino.leader.workbench.SelectStudentOrderTeacher
import com.galvolia.basemodule.domino.leader.workbench.SelectStudentOrderTeacherRecord
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.adapter.EmergencyHandlingAdapter
import com.galvolia.leadermodule.ui.workbench.adapter.NewReportAdapter
import kotlinx.android.synthetic.main.fragment_leader_workbench.*

class LeaderWorkbenchFragment :
    BaseFragment<LeaderWorkbenchPresenter>(),
    BaseContract.BaseView{
    var newReportAdapter : NewReportAdapter?=null
    var emergencyHandlingAdapter : EmergencyHandlingAdapter?=null
    // newReportAdapter is built over this same instance in init, so appending here and then
    // calling notifyDataSetChanged is enough to update the list on screen.
    var list1: MutableList<RoleselectTeacherReportRecord> = ArrayList()
    // This is the backing list of emergencyHandlingAdapter, kept in step with it the same way as
    // list1.
    var list2: MutableList<SelectStudentOrderTeacherRecord> = ArrayList()
    // One parameter map is reused for every presenter call. It is cleared and refilled before each
    // call so that pageNo and pageSize are its only keys.
    var hashMap= HashMap<String, Any>()
    override fun rootView(): Int {
        return R.layout.fragment_leader_workbench
    }

    override fun getPresenter(): LeaderWorkbenchPresenter {
        return LeaderWorkbenchPresenter()
    }
    override fun init() {
        smartRefreshLayout.autoRefresh()
        // Refresh restarts paging for both sections at page 1.
        smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            Constant.PAGEADD=1
            // Both lists are emptied before page 1 arrives, so new rows are not appended after old
            // ones.
            list1.clear()
            list2.clear()
            newReportAdapter?.notifyDataSetChanged()
            emergencyHandlingAdapter?.notifyDataSetChanged()
            hashMap.clear()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            presenter.getRoleselectTeacherReport(hashMap)
            hashMap.clear()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            presenter.getSelectStudentOrderTeacher(hashMap)
        }
        // A load-more advances the shared page counter and requests that page of both lists
        // together. For example, the first load-more after a refresh asks for pageNo 2.
        smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            Constant.PAGEADD++
            hashMap.clear()
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            presenter.getRoleselectTeacherReport(hashMap)
            hashMap.clear()
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            presenter.getSelectStudentOrderTeacher(hashMap)
        }


        //新汇报
        newReportAdapter = NewReportAdapter(R.layout.item_new_report, list1)
        new_recyclerView.layoutManager = LinearLayoutManager(context)
        new_recyclerView.adapter = newReportAdapter
        // position indexes list1 directly, which is valid because the adapter displays that same
        // list.
        newReportAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance().build("/teacher/ui/workbench/special_line_for_leaders/report_details/ReportDetailsActivity")
                .withString("id", list1[position].id).withInt("type",1).navigation()
        }

        //紧急事件处理
        emergencyHandlingAdapter = EmergencyHandlingAdapter(R.layout.item_emergency_handling, list2)
        emergency_recyclerView.layoutManager = LinearLayoutManager(context)
        emergency_recyclerView.adapter = emergencyHandlingAdapter
        // position indexes list2, the list this adapter displays.
        emergencyHandlingAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance().build("/leader/ui/workbench/event_details/EmergencyHandlingDetailsActivity")
                .withString("id", list2[position].id).navigation()
        }
    }

    override fun initListener() {
        //专线管理
        special_line_for_leaders.setOnClickListener {
            ARouter.getInstance()
                .build("/leader/ui/workbench/special_line_for_leaders/SpecialLineForLeadersActivity")
                .navigation()
        }
        //紧急事件
        leader_emergency.setOnClickListener {
            ARouter.getInstance().build("/teacher/ui/workbench/emergency/EmergencyActivity").withInt("role",3).navigation() }
        //任务管理
        leader_task_allocation.setOnClickListener {
            ARouter.getInstance().build("/leader/ui/workbench/leader_task_allocation/LeaderTaskAllocationActivity").withInt("role",1).navigation() }
        //合同下载
        leader_contract_download.setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/steward/contract_download/ContractDownloadActivity").withInt("role",1)
                .navigation()
        }
        //新汇报更多
        new_report_more.setOnClickListener {
            // The type extra selects the section MoreListActivity shows: 1 for new reports here, 2
            // for emergency handling below.
            ARouter.getInstance().build("/leader/ui/workbench/more_list/MoreListActivity").withInt("type", 1).navigation() }

        //紧急处理更多
        emergency_handling_more.setOnClickListener {
            ARouter.getInstance().build("/leader/ui/workbench/more_list/MoreListActivity").withInt("type", 2).navigation() }
    }
    override fun onResume() {
        super.onResume()
        // Every return to the fragment reloads from page 1, because autoRefresh runs the refresh
        // listener set in init.
        smartRefreshLayout.autoRefresh()
    }
    override fun IsSuccess(flag: Int, `object`: Any?) {
        // One callback serves refresh, load-more and every flag, so the dialog and both indicators
        // are stopped whichever request finished.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        if (flag == 0) {
            //新汇报
            val roleselectTeacherReport = `object` as RoleselectTeacherReport
            if (roleselectTeacherReport.code == 200) {
                // Records are numbered 1..n within this page only. A page of 3 gets 1, 2, 3, and
                // the next page starts again at 1. An empty page gives the range 0..-1, so the
                // loop body never runs.
                for (index in 0..roleselectTeacherReport.result.records.size-1) {
                    roleselectTeacherReport.result.records[index].number=index+1
                }
                list1.addAll(roleselectTeacherReport.result.records)
                newReportAdapter!!.notifyDataSetChanged()
                // The label counts only this response's records, not all of list1. After pages of
                // 10 and 4 records, it reads 新汇报(4) while 14 rows are shown.
                new_report.text = "新汇报(" + roleselectTeacherReport.result.records.size + ")"
            }
        } else if (flag == 1) {
            //律师汇报
            val lawyerReportByTeacherId = `object` as LawyerReportByTeacherId
            lawyerReportByTeacherId.code
        } else if (flag == 2) {
            //紧急事件处理
            val selectStudentOrderTeacher = `object` as SelectStudentOrderTeacher
            if (selectStudentOrderTeacher.code == 200) {
                // This uses the same per-page numbering as the new-report branch.
                for (index in 0..selectStudentOrderTeacher.result.records.size-1) {
                    selectStudentOrderTeacher.result.records[index].number=index+1
                }
                list2.addAll(selectStudentOrderTeacher.result.records)
                emergencyHandlingAdapter!!.notifyDataSetChanged()
                // Like the new-report label, this shows only the size of the latest page.
                emergency_handling.text = "紧急事件处理(" + selectStudentOrderTeacher.result.records.size + ")"
            }
        }
    }

    override fun showError(flag: Int, error: Throwable?) {
        // On failure, the dialog and indicators are stopped, and both lists keep the rows they
        // already held.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    // Completion is ignored, since IsSuccess and showError already stop the indicators.
    override fun complete(flag: Int) {}
}
