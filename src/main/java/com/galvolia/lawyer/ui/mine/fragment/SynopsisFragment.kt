/*
 * Shows the fragment_synopsis layout with no data of its own: init sends no request, and every
 * view callback is empty, so the LawyerMinePresenter it creates is not called from this code.
 */
package com.galvolia.lawyer.ui.mine.fragment

import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.mine.LawyerMinePresenter

class SynopsisFragment : BaseFragment<LawyerMinePresenter>(), BaseContract.BaseView {
    override fun rootView()=R.layout.fragment_synopsis
    override fun getPresenter()=LawyerMinePresenter()
    override fun init() {
    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, any: Any?) {

    }

    override fun showError(flag: Int, t: Throwable?) {
    }

    override fun complete(flag: Int) {
    }
}
