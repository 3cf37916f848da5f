/*
 * Provides one page of the list screen; init only reads the "type" int from its arguments, which
 * MoreListActivity sets to 1 or 2.
 */
package com.galvolia.leadermodule.ui.workbench.more_list

import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.LeaderWorkbenchPresenter

class MoreListFragment : BaseFragment<LeaderWorkbenchPresenter>(), BaseContract.BaseView {

    override fun rootView(): Int {
        return R.layout.include_view
    }

    override fun getPresenter(): LeaderWorkbenchPresenter {
        return LeaderWorkbenchPresenter()
    }

    var type = -1

    override fun init() {
        // The fragment must be created with an arguments bundle, as MoreListActivity does; getInt
        // falls back to 0 when the key is absent.
        type = arguments!!.getInt("type")
    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, `object`: Any?) {
    }

    override fun showError(flag: Int, throwable: Throwable?) {}

    override fun complete(flag: Int) {}
}
