package com.galvolia.teachermodule.ui.workbench.mission_details

import com.alibaba.android.arouter.facade.annotation.Route
import com.galvolia.basemodule.common.ARouterPath
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter
import kotlinx.android.synthetic.main.activity_mission_details.*

@Route(path = ARouterPath.Mine.TEACHER_MISSION_DETAILS_ACTIVITY)
class MissionDetailsActivity:BaseActivity<TeacherWorkBenchPresenter>(),BaseContract.BaseView {
    override fun rootView(): Int = R.layout.activity_mission_details

    override fun getPresenter(): TeacherWorkBenchPresenter = TeacherWorkBenchPresenter()

    override fun initListener() {
        // The submit button has an empty click listener, so tapping it does nothing yet.
        suggestion_submit.setOnClickListener {
        }
    }

    override fun init() {

    }

    // Only flag 0 is handled; errors and results just close the dialog.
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
