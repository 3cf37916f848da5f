package com.galvolia.studentmodule.ui.home.hot_news

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Returns false for every URL, so the WebView itself loads each navigation.
 */
class HotNewsWebViewClient: WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return false
    }
}
