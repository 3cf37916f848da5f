/*
 * Activity showing the activity_handling_cases layout with a ConsultationSquarePresenter; its
 * contract callbacks and init hooks have empty bodies, so it only supplies layout and presenter to
 * its base class.
 */
package com.galvolia.lawyer.ui.consultation_square.handling_cases

import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.consultation_square.ConsultationSquarePresenter

class HandlingCasesActivity : BaseActivity<ConsultationSquarePresenter>(), BaseContract.BaseView {

    override fun rootView(): Int=R.layout.activity_handling_cases

    override fun getPresenter(): ConsultationSquarePresenter=ConsultationSquarePresenter()

    override fun IsSuccess(flag: Int, o: Any?) {
    }

    override fun init() {

    }

    override fun showError(flag: Int, e: Throwable?) {
    }

    override fun complete(flag: Int) {
    }

    override fun initListener() {
    }
}
