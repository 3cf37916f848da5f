/*
 * Shows a teacher's assigned missions in a list, either all of them or only those still to do,
 * chosen by the Int "type" argument. init labels the header and wires the list. onResume asks
 * TeacherWorkBenchPresenter for the first page each time the fragment resumes. IsSuccess replaces
 * records and the displayed task texts when the reply has code 200. records and list stay
 * index-aligned, so a tapped row's position picks the matching record's id.
 */
package com.galvolia.teachermodule.ui.workbench.my_mission.fragment

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.ARouterPath
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignor
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignorRecord
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter
import com.galvolia.teachermodule.ui.workbench.adapter.EmergencyTreatmentAdapter
import com.galvolia.teachermodule.ui.workbench.adapter.LatestTasksAdapter

class AllFragment : BaseFragment<TeacherWorkBenchPresenter?>() ,BaseContract.BaseView{
     var type = -1
     /**
      * Task detail texts shown by the adapter, rebuilt from records in the same order.
      */
     var list: MutableList<String> = ArrayList()
     var records: MutableList<SelectTaskAssignorRecord> = ArrayList()
     var emergencytreatmentadapter: EmergencyTreatmentAdapter? = null
     override fun rootView(): Int {
        return R.layout.fragment_pending
    }

    override fun init() {
        // The fragment must be created with an Int "type" argument; a missing one makes this cast
        // fail.
        type = arguments?.get("type") as Int
        if (type==1){
            view!!.findViewById<TextView>(R.id.type_name).text="全部"
            // The count shown here is replaced by the server total once a load succeeds.
            view!!.findViewById<TextView>(R.id.type_number).text="(123)"
        }else if (type == 2){
            view!!.findViewById<TextView>(R.id.type_name).text="待办"
            view!!.findViewById<TextView>(R.id.type_number).text="(123)"
        }
        // Lists the missions a leader assigned to this teacher; a row opens the mission's details.
        val adapter = LatestTasksAdapter(R.layout.item_latest_tasks, list)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            ARouter.getInstance().build(ARouterPath.Mine.TEACHER_MISSION_DETAILS_ACTIVITY)
                .withString("id", records[position].id).navigation()
        }
    }

    // all the missions (type 1), or those still to do (type 2, asked as 0)
    override fun onResume() {
        super.onResume()
        // Always asks for page 1 with Constant.SIZE items, so coming back to this screen reloads
        // from the start; type -1 is asked the same way as type 1.
        presenter!!.getAssignorSelect(1, Constant.SIZE, if (type == 2) 0 else 1)
    }

    override fun initListener() {

    }

    override fun getPresenter(): TeacherWorkBenchPresenter? {
        return TeacherWorkBenchPresenter()
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog!!.dismiss()
        when(flag){
            0->{
                // it was read as Data
                val missions = o as SelectTaskAssignor
                // Any other code leaves the list and the header count as they were.
                if (missions.code == 200) {
                    // Clearing before adding replaces the previous page, so repeated resumes do
                    // not duplicate rows.
                    records.clear()
                    records.addAll(missions.result.records)
                    list.clear()
                    list.addAll(records.map { it.taskDetails })
                    view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.notifyDataSetChanged()
                    // A total of 37 shows as "(37)".
                    view!!.findViewById<TextView>(R.id.type_number).text = "(${missions.result.total})"
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        // On error the list keeps whatever it showed before.
        dialog!!.dismiss()
    }

    override fun complete(flag: Int) {

    }
}
