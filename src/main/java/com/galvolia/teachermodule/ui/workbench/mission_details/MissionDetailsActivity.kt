/*
 * Shows one assigned mission and lets the teacher submit it as done. init and the submit button
 * each show the progress dialog, then call TeacherWorkBenchPresenter with the "id" intent extra.
 * Replies come back through IsSuccess, which dismisses the dialog first and branches on the flag.
 * It either fills the two text views, or shows a toast and finishes.
 */
package com.galvolia.teachermodule.ui.workbench.mission_details

import com.alibaba.android.arouter.facade.annotation.Route
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.ARouterPath
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.leader.workbench.TaskAssignorDetail
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter
import kotlinx.android.synthetic.main.activity_mission_details.*

@Route(path = ARouterPath.Mine.TEACHER_MISSION_DETAILS_ACTIVITY)
class MissionDetailsActivity:BaseActivity<TeacherWorkBenchPresenter>(),BaseContract.BaseView {
    override fun rootView(): Int = R.layout.activity_mission_details

    override fun getPresenter(): TeacherWorkBenchPresenter = TeacherWorkBenchPresenter()

    override fun initListener() {
        // The submit button marks the mission done.
        suggestion_submit.setOnClickListener {
            dialog.show()
            // Calling toString() on the nullable extra gives the text "null" when the extra is
            // missing, so the presenter always receives a non-null String.
            presenter.getAssignorUpdate(intent.getStringExtra("id").toString())
        }
    }

    // Shows the mission of the "id" extra.
    override fun init() {
        dialog.show()
        // The same "id" extra is used here and on submit, so the detail shown and the mission
        // updated are the same one.
        presenter.getTaskAssignorDetail(intent.getStringExtra("id").toString())
    }

    // Flag 1 shows the mission, flag 2 closes the screen once it is done; errors just close the dialog.
    override fun IsSuccess(flag: Int, res: Any?) {
        dialog.dismiss()
        when (flag) {
            0 -> {
                (res as Data).code
            }
            1 -> {
                val detail = res as TaskAssignorDetail
                // Only a 200 code fills the views. Any other code leaves them as the layout set
                // them, with no message.
                if (detail.code == 200) {
                    teacher_mission_content.text = detail.result.taskDetails
                    // The line is the creator name, two spaces, then overTime formatted by
                    // MyUtils.ToDate as year-month-day with the "yyyy-MM-dd" pattern.
                    teacher_mission_from.text = detail.result.createTaskName + "  " + MyUtils.ToDate(detail.result.overTime, "yyyy-MM-dd")
                }
            }
            2 -> {
                // The screen closes only on code 200. Any other code leaves it open so the user
                // can submit again.
                if ((res as Data).code == 200) {
                    HousekeeperApp.showToast(res.message)
                    finish()
                }
            }
        }
    }

    override fun complete(flag: Int) {
    }

    override fun showError(flag: Int, throwable: Throwable) {
        dialog.dismiss()
    }
}
