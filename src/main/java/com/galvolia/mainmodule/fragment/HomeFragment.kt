/*
 * Gives the base fragment the fragment_psychology_home layout and a HomePresenter; its init,
 * listener and result callbacks are all empty, so nothing is loaded or handled here.
 */
package com.galvolia.mainmodule.fragment

import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.housekeeper.fragment.HomePresenter
import com.galvolia.mainmodule.R

class HomeFragment : BaseFragment<HomePresenter>(), BaseContract.BaseView {
    override fun rootView(): Int {
        return R.layout.fragment_psychology_home
    }

    override fun init() {

    }

    /**
     * Returns a new presenter on every call; no instance is cached here.
     */
    override fun getPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, o: Any?) {
    }

    override fun showError(flag: Int, e: Throwable) {
    }

    override fun complete(flag: Int) {
    }

}
