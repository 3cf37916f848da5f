/*
 * Shows the activity_processing_progress layout with a CurrentMessagePresenter, but adds no setup,
 * listeners or handling of presenter results, so the screen stays static.
 */
package com.galvolia.lawyer.ui.current_message.processing_progress

import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.current_message.CurrentMessagePresenter

/**
 * 受理进度
 */
class ProcessingProgressActivity :
    BaseActivity<CurrentMessagePresenter>(),
    BaseContract.BaseView {
    override fun rootView(): Int {
        return R.layout.activity_processing_progress
    }

    /**
     * Each call builds a new CurrentMessagePresenter rather than returning a stored one.
     */
    override fun getPresenter(): CurrentMessagePresenter? {
        return CurrentMessagePresenter()
    }

    override fun init() {}

    override fun initListener() {}

    override fun IsSuccess(flag: Int, o: Any?) {
    }

    override fun complete(flag: Int) {
    }

    override fun showError(flag: Int, e: Throwable?) {
    }
}
