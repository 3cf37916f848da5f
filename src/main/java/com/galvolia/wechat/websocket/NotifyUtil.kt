/*
 * Posts and cancels notifications under one id per instance, so a later notify replaces the
 * earlier one with that id; the static build also makes the socket service's foreground
 * notification.
 */
package com.galvolia.wechat.websocket

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** The chat's notification with this id: shown for a message that comes in, cleared when the chat opens. */
class NotifyUtil(private val context: Context, private val id: Int) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun notify(title: String, text: String) {
        manager.notify(id, build(context, title, text))
    }

    fun clear() {
        manager.cancel(id)
    }

    companion object {
        private const val CHANNEL = "chat"

        /** A notification of the chat channel (made on first use). */
        fun build(context: Context, title: String, text: String): Notification {
            // Channels exist only from API 26; older builders take none.
            val builder = if (Build.VERSION.SDK_INT >= 26) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creating a channel that already exists only updates its name, so calling this on
                // every build keeps the one channel.
                manager.createNotificationChannel(NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT))
                Notification.Builder(context, CHANNEL)
            } else {
                @Suppress("DEPRECATION")
                Notification.Builder(context)
            }
            // Auto-cancel removes the notification when the user taps it; the small icon is the
            // app's own launcher icon.
            return builder.setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build()
        }
    }
}
