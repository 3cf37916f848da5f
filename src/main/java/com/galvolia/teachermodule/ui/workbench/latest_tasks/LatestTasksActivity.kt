/*
 * Screen for an event's latest tasks, reached through ARouter. The id field receives the "id"
 * extra. init calls ARouter's inject, which runs LatestTasksActivity$$ARouter$$Autowired and fills
 * id. IsSuccess dismisses the dialog and reads flag 0 as a Data.
 */
package com.galvolia.teachermodule.ui.workbench.latest_tasks

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.ARouterPath
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter

@Route(path = ARouterPath.Lawyer.TEACHER_EVENT_TASK_ACTIVITY)
class LatestTasksActivity : BaseActivity<TeacherWorkBenchPresenter>(), BaseContract.BaseView{
    @JvmField
    @Autowired
    var id:String = ""
    override fun rootView(): Int  = R.layout.activity_latest_tasks

    override fun getPresenter(): TeacherWorkBenchPresenter  = TeacherWorkBenchPresenter()

    override fun initListener() {

    }

    override fun init() {
        // ARouter injection has to run before anything reads id. Until then id holds its empty
        // default.
        ARouter.getInstance().inject(this)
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

    }
}
