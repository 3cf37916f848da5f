package com.galvolia.housekeeper.myreceiver

import android.content.Context
import android.util.Log
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.tencent.mmkv.MMKV

/**
 * JPush callback receiver; every callback calls super first so the SDK's default handling still
 * runs before logging.
 */
class MyReceiver : JPushMessageReceiver() {

    /**
     * Default MMKV instance, obtained when the receiver is constructed, which requires MMKV to be
     * initialised before then.
     */
    var mmkv = MMKV.defaultMMKV()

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
