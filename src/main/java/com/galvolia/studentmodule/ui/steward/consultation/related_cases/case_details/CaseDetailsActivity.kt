/*
 * Route target for a related-case detail screen, which inflates activity_case_details and creates
 * a ConsultationPresenter. Its init, listener and presenter callbacks all have empty bodies. It
 * therefore sends no request, and any result, error or completion passed to it has no effect.
 */
package com.galvolia.studentmodule.ui.steward.consultation.related_cases.case_details

import com.alibaba.android.arouter.facade.annotation.Route
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationPresenter

/**
 * 相关案例-案例详情
 */
@Route(path = "/studnet/ui/steward/consultation/related_cases/case_details/CaseDetailsActivity")
class CaseDetailsActivity : BaseActivity<ConsultationPresenter>(), BaseContract.BaseView {
    override fun rootView(): Int = R.layout.activity_case_details
    override fun getPresenter(): ConsultationPresenter = ConsultationPresenter()
    override fun init() {
    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
    }

    override fun showError(flag: Int, e: Throwable?) {
    }

    override fun complete(flag: Int) {
    }

}
