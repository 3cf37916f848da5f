package com.galvolia.teachermodule.ui.workbench.my_mission.fragment

import android.widget.TextView
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter
import com.galvolia.teachermodule.ui.workbench.adapter.EmergencyTreatmentAdapter

class AllFragment : BaseFragment<TeacherWorkBenchPresenter?>() ,BaseContract.BaseView{
     var type = -1
     var list: MutableList<String?> = ArrayList()
     var emergencytreatmentadapter: EmergencyTreatmentAdapter? = null
     override fun rootView(): Int {
        return R.layout.fragment_pending
    }

    override fun init() {
        // A missing "type" argument makes this cast throw rather than default; only 1 and 2 set
        // the header, any other value leaves the layout text as is.
        type = arguments?.get("type") as Int
        if (type==1){
            // view is non-null here only because init runs after the layout from rootView is
            // inflated; calling init earlier would throw.
            view!!.findViewById<TextView>(R.id.type_name).text="全部"
            view!!.findViewById<TextView>(R.id.type_number).text="(123)"
        }else if (type == 2){
            view!!.findViewById<TextView>(R.id.type_name).text="待办"
            view!!.findViewById<TextView>(R.id.type_number).text="(123)"
        }
    }

    override fun initListener() {

    }

    override fun getPresenter(): TeacherWorkBenchPresenter? {
        return TeacherWorkBenchPresenter()
    }

    /**
     * Flag 0 is the only case handled, and its result is read but not used.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        // dialog must already exist when a result arrives, or this throws.
        dialog!!.dismiss()
        when(flag){
            0->{
                (o as Data).code
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog!!.dismiss()
    }

    override fun complete(flag: Int) {

    }
}
