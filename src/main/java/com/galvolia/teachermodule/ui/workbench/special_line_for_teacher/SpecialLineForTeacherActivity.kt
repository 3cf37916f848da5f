/*
 * Shows the teacher's special-line screen, whose two tap targets open the incident reporting and
 * all-escalation screens through ARouter paths written as literal strings. It builds
 * SpecialLineForTeacherPresenter for its requests and receives results through IsSuccess and
 * showError, both of which dismiss the dialog first.
 */
package com.galvolia.teachermodule.ui.workbench.special_line_for_teacher

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.adapter.SpecialLineForLeadersAdapter

class SpecialLineForTeacherActivity : BaseActivity<SpecialLineForTeacherPresenter?>() ,BaseContract.BaseView{
    var specialLineForLeadersAdapter: SpecialLineForLeadersAdapter? = null
    var hashMap = HashMap<String, Any?>()
    private val fragments = ArrayList<Fragment>()
    var list= mutableListOf<String>()
    override fun rootView(): Int {
        return R.layout.activity_special_line_for_teacher
    }

    override fun init() {

    }

    override fun initListener() {
        // The literal path must match the route the target activity is registered under.
        findViewById<CardView>(R.id.incident_reporting).setOnClickListener {
            ARouter.getInstance().build("/teacher/ui/workbench/incident_reporting/IncidentReportingActivity")
                    .navigation()
        }
        findViewById<TextView>(R.id.all_escalation).setOnClickListener {
            ARouter.getInstance().build("/teacher/ui/workbench/special_line_for_leaders/all_escalation/AllEscalationActivity")
                    .navigation()
        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog!!.dismiss()
        when(flag){
            // Flag 1 comes from the presenter's getDictItems; the code is read and not used
            // further.
            1->{
                (o as Data).code
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
       // Errors for every flag are handled alike: only the dialog is closed.
       dialog!!.dismiss()
    }

    override fun complete(flag: Int) {

    }

    override fun getPresenter(): SpecialLineForTeacherPresenter? {
        return SpecialLineForTeacherPresenter()
    }

}
