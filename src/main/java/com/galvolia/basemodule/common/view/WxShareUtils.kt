/*
 * Shares a web page link to WeChat through the OpenSDK. It builds an IWXAPI for the given app id
 * and checks that WeChat is installed, showing a toast and returning if not. It then wraps the
 * url, title, description and thumbnail into one message and sends it.
 */
package com.galvolia.basemodule.common.view

import android.content.Context
import android.graphics.Bitmap

import com.galvolia.basemodule.HousekeeperApp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxShareUtils {


    fun shareWeb(context: Context?, appid: String?, weburl: String?, title: String?, description: String?,
                 flag: Int?, thumb: Bitmap?) {
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, appid)
        if (!iwxapi.isWXAppInstalled) {
            HousekeeperApp.showLongToast("您还没有安装微信")
            return
        }
        val webpage: WXWebpageObject = WXWebpageObject()
        webpage.webpageUrl = weburl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        msg.setThumbImage(thumb)


        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        // A flag of exactly 1 sends to a chat; null or any other value, for example 0, posts to
        // Moments.
        if (flag != null && flag == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }

        iwxapi.sendReq(req)


    }
}
