/*
 * init reads the intent's path and type extras and loads one page into the layout's WebView with
 * JavaScript on, setting the title only for the two fixed pages; the back arrow closes the screen
 * and the BaseView callbacks do nothing.
 */
package com.galvolia.studentmodule.ui.webview

import android.text.TextUtils
import android.webkit.WebViewClient

import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * Shows a web page: "path" when it is given, else the user agreement (type 13) or the privacy
 * policy (type 12) that the notice and the login screens link to.
 */
class WebViewActivity : BaseActivity<WebViewPresenter>(), BaseContract.BaseView {

    override fun rootView(): Int = R.layout.activity_web_view

    override fun getPresenter() = WebViewPresenter()

    override fun init() {
        val type = intent.getIntExtra("type", 0)
        val path = intent.getStringExtra("path")
        web_view.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link taps loading in this WebView rather than handing them
        // to a browser.
        web_view.webViewClient = WebViewClient()
        // A non-empty path wins over type; any other type, 0 when the extra is missing, loads
        // nothing and keeps the layout's title.
        when {
            !TextUtils.isEmpty(path) -> web_view.loadUrl(path!!)
            type == 12 -> {
                title_content.text = "隐私政策"
                web_view.loadUrl(Constant.PRIVCY_POLICY)
            }
            type == 13 -> {
                title_content.text = "用户协议"
                web_view.loadUrl(Constant.USER_AGREEMENT)
            }
        }
    }

    override fun initListener() {
        iv_back.setOnClickListener { removeActivity() }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
    }

    override fun showError(flag: Int, e: Throwable?) {
    }

    override fun complete(flag: Int) {
    }
}
