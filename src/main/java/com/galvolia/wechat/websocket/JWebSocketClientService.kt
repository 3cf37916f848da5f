/*
 * Service that is both started and bound and owns at most one socket client. onCreate and
 * onStartCommand both call connect, which builds and connects a client only when none exists and a
 * userId is stored; bound callers reach the instance through the binder's getService and send
 * through sendMsg.
 */
package com.galvolia.wechat.websocket

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.galvolia.basemodule.api.Constant
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import java.net.URI

/**
 * Keeps the chat's web socket open (Constant.ws + the logged-in userId) while the app runs. What
 * comes in is broadcast to the chat screen (action ACTION, extra "message") and shown as a
 * notification; sendMsg sends the chat screen's messages.
 */
class JWebSocketClientService : Service() {

    var client: JWebSocketClient? = null
    private val binder = JWebSocketClientBinder()

    inner class JWebSocketClientBinder : Binder() {
        fun getService(): JWebSocketClientService = this@JWebSocketClientService
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The foreground notification uses id 2, apart from the id 1 that incoming-message
        // notifications use, so one never replaces the other.
        startForeground(FOREGROUND_ID, NotifyUtil.build(this, "校园管家", "消息服务运行中"))
        connect()
        // START_STICKY has the system recreate the service after killing it, which runs connect
        // again.
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        connect()
    }

    private fun connect() {
        // This guard makes the call from onStartCommand a no-op once onCreate has built the
        // client.
        if (client != null) return
        val userId = MMKV.defaultMMKV().decodeString("userId")
        if (userId.isNullOrEmpty()) return
        client = object : JWebSocketClient(URI.create(Constant.ws + userId)) {
            override fun onMessage(message: String) {
                super.onMessage(message)
                sendBroadcast(Intent(ACTION).setPackage(packageName).putExtra("message", message))
                val text = try {
                    // A frame that is not JSON, or whose text is missing or null, leaves the
                    // notification text empty.
                    JsonParser.parseString(message).asJsonObject.get("text")?.asString
                } catch (e: Exception) {
                    null
                }
                NotifyUtil(this@JWebSocketClientService, 1).notify("新消息", text ?: "")
            }
        }
        client!!.connect()
    }

    /** Sends a message of the chat screen; false when the socket is not open. */
    fun sendMsg(message: String): Boolean {
        val open = client?.isOpen == true
        if (open) client!!.send(message) else Log.e("JWebSocketClientService", "sendMsg: not connected")
        return open
    }

    override fun onDestroy() {
        client?.close()
        client = null
        super.onDestroy()
    }

    companion object {
        /** The broadcast the chat screen's receiver listens to. */
        const val ACTION = "com.xch.servicecallback.content"
        private const val FOREGROUND_ID = 2
    }
}
