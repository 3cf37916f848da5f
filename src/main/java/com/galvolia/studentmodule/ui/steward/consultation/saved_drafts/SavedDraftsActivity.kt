/*
 * Drafts-box screen whose only work is setting up the title bar. init makes the right-hand title
 * text visible and sets its label and its colour from R.color.view_666666. No click listener is
 * attached to that text, and every presenter callback is empty, so neither tapping it nor any
 * presenter result changes the screen.
 */
package com.galvolia.studentmodule.ui.steward.consultation.saved_drafts

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationPresenter

/**
 * 草稿箱Page
 */
@Route(path = "/studnet/ui/steward/consultation/saved_drafts/SavedDraftsActivity")
class SavedDraftsActivity : BaseActivity<ConsultationPresenter> (), BaseContract.BaseView {

    override fun rootView(): Int = R.layout.activity_saved_drafts
    override fun getPresenter(): ConsultationPresenter = ConsultationPresenter()
    override fun init() {
        this.findViewById<TextView>(R.id.title_right).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.title_right).text  ="编辑"
        this.findViewById<TextView>(R.id.title_right).setTextColor(resources.getColor(R.color.view_666666))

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
