/*
 * Screen of four buttons that each open the shared web-view route with a fixed site address and
 * its own type code. The presenter is created through the base activity, but this screen issues no
 * requests, so its result callbacks have nothing to handle.
 */
package com.galvolia.leadermodule.ui.home.case_inquiry

import android.annotation.SuppressLint
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.ui.home.LeaderHomePresenter
import com.galvolia.leadermodule.R

@SuppressLint("Registered")
@Route(path = "/leader/ui/home/case_inquiry/CaseInquiryActivity")
class CaseInquiryActivity : BaseActivity<LeaderHomePresenter>(), BaseContract.BaseView {
    override fun rootView(): Int = R.layout.activity_case_inquiry

    override fun init() {

    }

    override fun initListener() {

        findViewById<SuperButton>(R.id.court).setOnClickListener {
            ARouter.getInstance().build("/studnet/webview/WebViewActivity")
                .withInt("type", 14)
                .withString("path", "https://wenshu.court.gov.cn")
                .navigation()
        }
        findViewById<SuperButton>(R.id.itslaw).setOnClickListener {
            ARouter.getInstance().build("/studnet/webview/WebViewActivity")
                .withInt("type", 15)
                .withString("path", "https://www.itslaw.com")
                .navigation()
        }
        findViewById<SuperButton>(R.id.jufaanli).setOnClickListener {
            ARouter.getInstance().build("/studnet/webview/WebViewActivity")
                .withInt("type", 16)
                .withString("path", "https://www.jufaanli.com")
                .navigation()
        }
        findViewById<SuperButton>(R.id.faxin).setOnClickListener {
            ARouter.getInstance().build("/studnet/webview/WebViewActivity")
                .withInt("type", 17)
                .withString("path", "http://www.faxin.cn")
                .navigation()
        }
    }

    /**
     * A fresh presenter is returned. Because no presenter method is called from this screen,
     * IsSuccess, showError and complete receive no flags from its own code.
     */
    override fun getPresenter(): LeaderHomePresenter = LeaderHomePresenter()

    override fun IsSuccess(flag: Int, o: Any?) {

    }

    override fun showError(flag: Int, e: Throwable?) {

    }

    override fun complete(flag: Int) {

    }
}
