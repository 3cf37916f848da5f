/*
 * Starts WeChat authorization: logoin registers the app through regToWx, which replaces the shared
 * mApi, then sends a SendAuth request for snsapi_userinfo scope.
 */
package com.galvolia.basemodule.wxapi

import android.content.Context

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信授权登录
 */
object WXLogo {
    private var mApi: IWXAPI? = null


    fun logoin(context: Context) {
        regToWx("YOUR_WECHAT_APP_ID", context)
        val req: SendAuth.Req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "none"
        // Relies on regToWx having just set mApi.
        mApi!!.sendReq(req)
    }

    /**
     * 注册到微信
     */
    fun regToWx(appId: String, context: Context) {
        mApi = WXAPIFactory.createWXAPI(context, appId.toString())
        mApi?.apply {
            registerApp(appId)
        }
    }
}
