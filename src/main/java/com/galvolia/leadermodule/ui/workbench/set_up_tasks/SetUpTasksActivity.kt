/*
 * Screen that inflates activity_set_up_tasks with a new LeaderWorkbenchPresenter; its setup,
 * listener and result hooks are all empty, so it loads nothing and ignores every presenter
 * callback.
 */
package com.galvolia.leadermodule.ui.workbench.set_up_tasks

import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.LeaderWorkbenchPresenter

class SetUpTasksActivity : BaseActivity<LeaderWorkbenchPresenter>(), BaseContract.BaseView {
    override fun rootView(): Int {
        return R.layout.activity_set_up_tasks
    }

    override fun getPresenter(): LeaderWorkbenchPresenter {
        return LeaderWorkbenchPresenter()
    }

    override fun init() {
    }

    override fun initListener() {
    }

    /**
     * Success, error and completion callbacks ignore their flag and payload.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
    }

    override fun showError(flag: Int, e: Throwable?) {
    }

    override fun complete(flag: Int) {
    }
}
