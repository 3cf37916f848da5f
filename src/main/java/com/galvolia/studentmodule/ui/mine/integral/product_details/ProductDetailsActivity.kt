/*
 * Shows one points product: init wires a two-column attribute grid, and onResume shows the loading
 * dialog and asks the presenter for the product by id_2. IsSuccess fills that grid, the image
 * banner, the title, points and postage text, and the web view from the reply, and stores the
 * result. The redeem button does nothing until a result is stored; it then builds the selection
 * popup once and shows it. The popup's callback opens the exchange confirmation screen with
 * product fields from the stored result and the chosen detail entry.
 */
package com.galvolia.studentmodule.ui.mine.integral.product_details

import android.os.Build
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.common.adapter.BannerImageAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.PaymentInterface
import com.galvolia.basemodule.domino.student.mine.AppIntegeralProductById
import com.galvolia.basemodule.domino.student.mine.AppIntegeralProductByIdArrtibute
import com.galvolia.basemodule.domino.student.mine.AppIntegeralProductByIdDetail
import com.galvolia.basemodule.domino.student.mine.AppIntegeralProductByIdResult
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.ProductSelectionPopupWindow
import com.galvolia.studentmodule.ui.mine.integral.IntegralPresenter
import com.galvolia.studentmodule.ui.mine.integral.adapter.ProductDetailsAdapter
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 * 产品详情
 */
@Route(path = "/studnet/mine/integral/product_details/ProductDetailsActivity")
class ProductDetailsActivity : BaseActivity<IntegralPresenter>(), BaseContract.BaseView {
    /**
     * Built in init over the same list object that IsSuccess refills, so the grid only sees new
     * data if that list is changed in place rather than reassigned.
     */
    var productDetailsAdapter: ProductDetailsAdapter? = null

    // 由 ARouter 注入的 "id" 参数
    @JvmField
    var id_2: String? = ""
    /**
     * Contents are cleared and replaced on every successful load; the variable itself is never
     * reassigned, which keeps it shared with the adapter.
     */
    var list: MutableList<AppIntegeralProductByIdArrtibute> = mutableListOf()
    /**
     * Reassigned to the result's detailList on each successful load.
     */
    var detailList: MutableList<AppIntegeralProductByIdDetail> = mutableListOf()
    /**
     * Created on the first redeem tap and reused afterwards, so it keeps the result object it was
     * given at that first tap even if later reloads replace appIntegeralProductByIdResult.
     */
    var productSelectionPopupWindow: ProductSelectionPopupWindow? = null
    /**
     * Null until the first reply with code 200; the redeem click returns early while it is null.
     */
    var appIntegeralProductByIdResult: AppIntegeralProductByIdResult? = null
    override fun rootView(): Int {
        return R.layout.activity_product_details

    }

    override fun getPresenter(): IntegralPresenter {
        return IntegralPresenter()

    }

    override fun init() {
        // Must run before anything reads id_2; it fills id_2 from the Intent's "id" extra, and
        // onResume uses it afterwards.
        ARouter.getInstance().inject(this)
        productDetailsAdapter =
            ProductDetailsAdapter(R.layout.item_product_details, list)
        findViewById<RecyclerView>(R.id.product_attributes).layoutManager =
            GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.product_attributes).adapter = productDetailsAdapter
    }

    override fun initListener() {
        findViewById<SuperButton>(R.id.redeem_now).setOnClickListener {
            // Taps before data arrives are ignored rather than opening an empty popup.
            if (appIntegeralProductByIdResult == null) return@setOnClickListener
            if (productSelectionPopupWindow == null) {
                productSelectionPopupWindow = ProductSelectionPopupWindow(
                    this, appIntegeralProductByIdResult!!,
                    costInterface = object : PaymentInterface {
                        // The id argument is passed on as the "id" extra and detailList supplies
                        // the image and description; name, points, product id and postage are read
                        // from the stored result at tap time.
                        override fun OnItemClickListener(
                            position: Int,
                            string: String,
                            id: String,
                            detailList: AppIntegeralProductByIdDetail
                        ) {
                            ARouter.getInstance()
                                .build("/studnet/mine/integral/exchange_confirmation/ExchangeConfirmationActivity")
                                .withString("productName", appIntegeralProductByIdResult!!.productName)
                                .withString("imgUrl", detailList.imgUrl)
                                .withString("describeDetail", detailList.describeDetail)
                                .withString(
                                    "integeral",
                                    appIntegeralProductByIdResult!!.integeral.toString()
                                )
                                .withString("id", id)
                                .withString(
                                    "integeralProductId",
                                    appIntegeralProductByIdResult!!.id
                                )
                                .withDouble(
                                    "postage",
                                    appIntegeralProductByIdResult!!.postage.toDouble()
                                )
                                .navigation()
                            // Closes the popup once navigation has been requested, so it is not
                            // left open when the user comes back.
                            productSelectionPopupWindow!!.dismiss()
                        }

                    }
                )
            }
            // Shown anchored to the redeem button on every tap, including when the popup already
            // existed.
            productSelectionPopupWindow!!.showAtScreenBottom(findViewById<SuperButton>(R.id.redeem_now))
        }

    }

    override fun onResume() {
        super.onResume()
        dialog.show()
        // Runs on every resume, so returning from the confirmation screen reloads the product; if
        // id_2 is null, toString sends the text "null".
        presenter.getAppIntegeralProductById(id_2.toString());

    }

    /**
     * The dialog is dismissed for any flag, but only flag 2 with code 200 updates the screen; any
     * other reply leaves the previous contents in place.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            2 -> {
                var aids: AppIntegeralProductById = o as AppIntegeralProductById
                if (aids.code == 200) {
                    list.clear()
                    list.addAll(aids.result.arrtibuteList)
                    productDetailsAdapter!!.notifyDataSetChanged()
                    // Rebuilds the banner from the detail entries' image URLs.
                    GlideImage(aids.result.detailList)
                    appIntegeralProductByIdResult = aids.result
                    findViewById<TextView>(R.id.product_details_title).text =
                        aids.result.productName
                    findViewById<TextView>(R.id.product_details_integral).text =
                        aids.result.integeral.toString()
                    findViewById<TextView>(R.id.product_details_postage).text =
                        aids.result.postage.toString()
                    // productIntroduction holds HTML markup, not an address; webView loads it as
                    // page content.
                    webView(aids.result.productIntroduction)
                    detailList = aids.result.detailList
                }
            }

        }
    }

    //轮播图
    private fun GlideImage(liststr: MutableList<AppIntegeralProductByIdDetail>) {
        // Collects one imgUrl per detail entry, in order; an empty detail list makes the range
        // 0..-1 empty, so the banner gets no images.
        var list: MutableList<String> = mutableListOf()
        for (i in 0..liststr.size - 1) {
            list.add(liststr[i].imgUrl)
        }
        Log.e("rrrrrrrrrrrrrrrrrrrrrrr", "GlideImage: ${list}", )
        var adapter = BannerImageAdapter(list)
        // The safe call skips setup if the layout has no banner; each load attaches a new adapter
        // and indicator.
        findViewById<Banner<String, BannerImageAdapter>>(R.id.product_details_banner)?.let {

            it.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(CircleIndicator(this))
                .setBannerRound(20f)
                .setAdapter(adapter)
        }
    }


    //富文本
    fun webView(url: String) {
        //获取WebSettings
        var webSettings: WebSettings = findViewById<WebView>(R.id.product_introduction).settings

        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.javaScriptEnabled = true
        //设置自适应屏幕，两者合用
        webSettings.useWideViewPort = true  //将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(false) //是否支持缩放，是下面那个的前提。
        webSettings.builtInZoomControls = false //设置内置的缩放控件。
        // Network images are blocked here and unblocked further down, after the clients are set
        // and before the content is loaded.
        webSettings.blockNetworkImage = true // 把图片加载放在最后来加载渲染
        webSettings.allowFileAccess = false// 不允许访问本地文件
        webSettings.setSaveFormData(true)
        webSettings.setGeolocationEnabled(true) //启用地理定位
        webSettings.domStorageEnabled = true   //启用DOM存储
        webSettings.javaScriptCanOpenWindowsAutomatically = true    //支持通过js打开新窗口
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //自适应内容
        // This second assignment replaces NARROW_COLUMNS, so SINGLE_COLUMN is the layout that
        // applies.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        //不拦截链接加载
        findViewById<WebView>(R.id.product_introduction).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Returning false lets this WebView load tapped links itself instead of handing
                // them to another app.
                return false
            }
        }

        findViewById<WebView>(R.id.product_introduction).webChromeClient = WebChromeClient()
        // Compatibility mode lets an HTTPS page load some HTTP resources such as images.
        if (Build.VERSION.SDK_INT > 21) {
            findViewById<WebView>(R.id.product_introduction).settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        //加载后是否显示图片
        findViewById<WebView>(R.id.product_introduction).settings.blockNetworkImage = false
        //设置支持第三方cookie
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookie acceptance is set per WebView, so it is applied to this view
        // specifically.
        cookieManager.setAcceptThirdPartyCookies(
            findViewById(R.id.product_introduction),
            true
        )
        // A null base URL and the text/html type with UTF-8 make the WebView render the string as
        // markup rather than fetch it.
        findViewById<WebView>(R.id.product_introduction).loadDataWithBaseURL(null, url, "text/html", "utf-8", null)

    }

    /**
     * On failure only the dialog is closed; the fields keep whatever the last successful load set.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    /**
     * Nothing is done when a request completes; success and error handling live in IsSuccess and
     * showError.
     */
    override fun complete(flag: Int) {

    }
}
