/*
 * Shows two image buttons that each open the same routed web-view screen, passing an integer
 * "type" extra of 1 or 2 so the target knows which inquiry to load; nothing here calls the
 * presenter, so the result callbacks stay empty.
 */
package com.galvolia.studentmodule.ui.steward.enterprise_redit_reference

import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.StewardPresenter

class EnterpriseReditReferenceActivity : BaseActivity<StewardPresenter?>(),
    BaseContract.BaseView {
    override fun rootView(): Int {
        return R.layout.activity_enterprise_redit_reference
    }

    override fun getPresenter(): StewardPresenter? {
        return StewardPresenter()
    }

    override fun init() {
        findViewById<TextView>(R.id.title_content).setTextColor(resources.getColor(R.color.black))
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ic_personal_credit_inquiry).setOnClickListener {
            //type: 1-个人征信查询，2-企业征信查询
            ARouter.getInstance().build("/studnet/webview/WebViewActivity").withInt("type", 1).navigation()
        }
        // Uses the same route as the personal inquiry button; only the type value differs.
        findViewById<ImageView>(R.id.ic_enterprise_credit_inquiry).setOnClickListener {
            ARouter.getInstance().build("/studnet/webview/WebViewActivity").withInt("type", 2).navigation()
        }
    }

    /**
     * Left empty because nothing on this screen calls the presenter.
     */
    override fun IsSuccess(flag: Int, t: Any?) {

    }

    override fun showError(flag: Int, e: Throwable?) {

    }

    override fun complete(flag: Int) {

    }
}
