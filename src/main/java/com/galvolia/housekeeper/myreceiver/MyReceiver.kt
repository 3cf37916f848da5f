package com.galvolia.housekeeper.myreceiver

import android.content.Context
import android.util.Log
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject

/**
 * JPush callback receiver; every callback calls super first so the SDK's default handling still
 * runs before logging.
 */
class MyReceiver : JPushMessageReceiver() {

    /**
     * Default MMKV instance, obtained when first used (the host may construct the receiver before
     * the app has initialised MMKV).
     */
    val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    override fun onConnected(context: Context, connected: Boolean) {
        super.onConnected(context, connected)
        Log.e("连接极光服务器", "onConnected")
    }

    override fun onRegister(context: Context, registrationId: String) {
        super.onRegister(context, registrationId)
        Log.e("注册极光时的回调", "onRegister" + registrationId)
    }

    override fun onAliasOperatorResult(context: Context, message: JPushMessage) {
        super.onAliasOperatorResult(context, message)
        Log.e("注册以及解除注册别名时回调", message.toString())
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        super.onNotifyMessageArrived(context, message)
        Log.e("接收到推送下来的通知", message.toString())
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        super.onNotifyMessageOpened(context, message)
        Log.e("打开了通知", message.notificationExtras)
        // opens the screen the extras name (this callback only logged, so a tap opened nothing)
        openScreen(context, message.notificationExtras)
    }

    /**
     * The extras are JSON: "path" is the screen's route, the other keys go to it as extras (numbers
     * as Int, the rest as String), e.g. {"path":"/wechat/WeChatActivity","type":1,"toUserId":"u6"}.
     */
    private fun openScreen(context: Context, extras: String?) {
        val json = try {
            JSONObject(extras ?: "")
        } catch (e: JSONException) {
            return
        }
        val path = json.optString("path")
        if (path.isEmpty()) return
        val postcard = ARouter.getInstance().build(path)
        for (key in json.keys()) {
            if (key == "path") continue
            when (val value = json.get(key)) {
                is Int -> postcard.withInt(key, value)
                else -> postcard.withString(key, value.toString())
            }
        }
        postcard.navigation(context)
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        super.onMessage(context, customMessage)
        Log.d("接收到推送下来的自定义消息", "onMessage: ")
        // Only the extra field is forwarded; declaring it non-null String makes a null extra throw
        // here.
        val message: String = customMessage.extra
        processCustomMessage(context, message)
    }

    /**
     * Receives the custom message's extra string; its body does nothing.
     */
    private fun processCustomMessage(context: Context, message: String) {
    }
}
