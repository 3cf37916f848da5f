/*
 * Shows an event's details and opens a consultation screen from its consulting_service button.
 * Routing goes through ARouter. The id_2 field is filled from the "id" extra by the generated
 * EventDetailsActivity$$ARouter$$Autowired class. Presenter replies arrive in IsSuccess, and flag
 * 0 is read as a Data. Failures only dismiss the progress dialog.
 */
package com.galvolia.teachermodule.ui.workbench.event_details

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.ARouterPath
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter
import kotlinx.android.synthetic.main.activity_event_details.*

@Route(path = ARouterPath.Mine.TEACHER_EVENT_DETAILS_ACTIVITY)
class EventDetailsActivity : BaseActivity<TeacherWorkBenchPresenter>(), BaseContract.BaseView{
    // The field stays an empty String until the syringe copies the "id" extra into it. @JvmField
    // exposes it as a plain field that the syringe can assign.
    @JvmField @Autowired
    var id_2:String = ""
    override fun rootView(): Int = R.layout.activity_event_details

    override fun getPresenter(): TeacherWorkBenchPresenter = TeacherWorkBenchPresenter()


    override fun initListener() {
        consulting_service.setOnClickListener {
            // The target is built from a literal route path, not an ARouterPath constant, so it
            // must match that activity's @Route path exactly.
            ARouter.getInstance().build("/lawyer/consultation_square/content_details/ConsultationSquareDetailsActivity")
                .withString("id","")
                .navigation()
        }
    }

    override fun init() {

    }

    override fun IsSuccess(flag: Int, res: Any?) {
        dialog.dismiss()
        when (flag) {
            0 -> {
                (res as Data).code
            }
        }
    }

    override fun complete(flag: Int) {
    }

    override fun showError(flag: Int, throwable: Throwable) {
        dialog.dismiss()

    }

}
