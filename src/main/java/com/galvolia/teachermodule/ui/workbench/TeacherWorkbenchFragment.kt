/*
 * Shows the latest tasks with pull-to-refresh and load-more, plus shortcut buttons that open other
 * screens through ARouter. Both refresh and load-more call the presenter's getAssignorSelect,
 * which answers with flag 0 through IsSuccess or showError. The page number lives in the shared
 * Constant.PAGEADD: refresh resets it to 1, load-more raises it, and a failed load-more lowers it
 * again. Task details from each page are appended to list, which the adapter renders.
 */
package com.galvolia.teachermodule.ui.workbench

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignor
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.adapter.LatestTasksAdapter
import kotlinx.android.synthetic.main.fragment_teacher_workbench.*

class TeacherWorkbenchFragment : BaseFragment<TeacherWorkBenchPresenter>(),BaseContract.BaseView {
    var latestTasksAdapter : LatestTasksAdapter ?= null
    // This list object is handed to the adapter, and the code changes it in place and then calls
    // notifyDataSetChanged.
    var list: MutableList<String> = ArrayList()
    override fun rootView(): Int {
        return R.layout.fragment_teacher_workbench
    }

    override fun getPresenter(): TeacherWorkBenchPresenter {
        return TeacherWorkBenchPresenter()
    }

    override fun init() {
        smartRefreshLayout.setOnRefreshListener {
            Constant.PAGEADD = 1
            // Old rows are cleared before page 1 is requested, so the refreshed page does not land
            // after them.
            list.clear()
            latestTasksAdapter?.notifyDataSetChanged()
            presenter!!.getAssignorSelect(1,Constant.SIZE,0)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Load-more advances the global counter before requesting, so pages run 2, 3, 4 after
            // a refresh; a failed load steps the counter back in showError.
            Constant.PAGEADD += 1
            presenter!!.getAssignorSelect(Constant.PAGEADD,Constant.SIZE,0)
        }
        latestTasksAdapter = LatestTasksAdapter(R.layout.item_latest_tasks,list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = latestTasksAdapter

        // Taps on item_see and item_linear both open LatestTasksActivity with the same extra.
        latestTasksAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.item_see -> {
                    ARouter.getInstance()
                        .build("/teacher/ui/workbench/latest_tasks/LatestTasksActivity")
                        .withString(
                            "id", ""
                        )
                        .navigation()
                }
                R.id.item_linear -> {
                    ARouter.getInstance()
                        .build("/teacher/ui/workbench/latest_tasks/LatestTasksActivity")
                        .withString(
                            "id", ""
                        )
                        .navigation()
                }
            }
        }
    }
    override fun initListener() {

        special_line_for_leaders.setOnClickListener {
            // role 4 is passed as an extra, and the emergency button passes the same value.
            ARouter.getInstance().build("/teacher/ui/workbench/special_line_for_leaders/SpecialLineForTeacherActivity").withInt("role",4).navigation()
        }
        news_linear.setOnClickListener {
            // AddNewsActivity opens here with type 1, and from addnews_linear with type 0.
            ARouter.getInstance().build("/teacher/ui/workbench/addnews/AddNewsActivity").withInt("type",1).navigation()
        }
        emergency.setOnClickListener {
            ARouter.getInstance().build("/teacher/ui/workbench/emergency/EmergencyActivity").withInt("role",4).navigation()
        }
        student_management.setOnClickListener {
            ARouter.getInstance().build("/teacher/ui/workbench/student_management/StudentManagementActivity").navigation()
        }
        addnews_linear.setOnClickListener {
            ARouter.getInstance().build("/teacher/ui/workbench/addnews/AddNewsActivity").withInt("type",0).navigation()
        }
        emergency_treatment.setOnClickListener {
            ARouter.getInstance().build("/teacher/ui/workbench/emergency_treatment/EmergencyTreatmentActivity").navigation()
        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        // dialog is dismissed with !!, so it must exist before any response arrives. Both finish
        // calls run because the answer may end either a refresh or a load-more.
        dialog!!.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when(flag){
            0->{
                // Flag 0 carries the page of tasks from getAssignorSelect (it was read as Data and
                // nothing was shown): the latest tasks list shows their details.
                var `object` = o as SelectTaskAssignor
                // Rows are appended only when code is 200; any other code just ends the loading
                // state. For example, a page of 10 records adds 10 task details to the end of
                // list.
                if (`object`.code == 200) {
                    list.addAll(`object`.result.records.map { it.taskDetails })
                    latestTasksAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    // Errors clear the loading state and step back a failed load-more page; the list keeps its
    // current contents.
    override fun showError(flag: Int, e: Throwable?) {
        // If load-more raised the counter to 3 and that request fails, the counter drops back to
        // 2, so the next load-more asks for page 3 again. At 1 it stays unchanged.
        if (flag == 0 && Constant.PAGEADD > 1) {
            Constant.PAGEADD -= 1
        }
        dialog!!.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }


}
