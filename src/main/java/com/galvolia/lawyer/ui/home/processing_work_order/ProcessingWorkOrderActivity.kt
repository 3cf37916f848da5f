/*
 * A screen whose setup only builds an in-memory list of one hundred numeric strings; its presenter
 * callbacks and listener hook are empty.
 */
package com.galvolia.lawyer.ui.home.processing_work_order

import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.LawyerHomePresenter
import com.galvolia.lawyer.ui.home.judicial_mediation.adapter.JudicialMediationAllAdapter

class ProcessingWorkOrderActivity: BaseActivity<LawyerHomePresenter>(),BaseContract.BaseView {
    override fun rootView(): Int = R.layout.activity_processing_work_order

    override fun getPresenter(): LawyerHomePresenter = LawyerHomePresenter()

    override fun init() {
        // i++ tests the old value and then advances it, so each pass adds the new value: the first
        // pass tests 0 and adds 1, and the last tests 99 and adds 100.
        var i = 0
        // Fills the list with "1" to "100"
        while (i++ < 100) {
            list.add("" + i)
        }
    }

    override fun initListener() {
    }

    var judicialMediationAllAdapter: JudicialMediationAllAdapter? = null


    var list: MutableList<String> = mutableListOf()



    override fun IsSuccess(flag: Int, o: Any?) {
    }

    override fun complete(flag: Int) {
    }

    override fun showError(flag: Int, e: Throwable?) {

    }
}
