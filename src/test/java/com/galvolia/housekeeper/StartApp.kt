/*
 * Runs the app second by second: each turn advances the main looper one second, sleeps briefly so
 * background answers can arrive, runs what they posted, and builds any newly started activity from
 * its intent, so the loop follows the app to the last screen it reaches. That screen's name and
 * visible texts are printed, and it is drawn, with a popup still showing over it, into a PNG.
 */
package com.galvolia.housekeeper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import com.galvolia.housekeeper.appui.main.launch.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The program's start (README): the backend stand-in, then the manifest's launcher activity as the
 * launcher starts it; every activity the app starts is started in turn, as the system would. Prints
 * the screen it reaches (the resumed activity and its visible texts) and writes it to
 * target/screen.png. Not a test: surefire leaves it out unless it is named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Length in seconds from the start.seconds system property, 8 when unset.
        val seconds = System.getProperty("start.seconds", "8").toLong()
        for (second in 1..seconds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity.application).nextStartedActivity ?: continue
            // asSubclass fails unless the named class is an Activity, giving buildActivity a typed
            // class.
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        // A popup is drawn only while showing; the latest one may already be dismissed.
        val popup: PopupWindow? = shadowOf(activity.application).latestPopupWindow?.takeIf { it.isShowing }
        println("screen: " + activity.javaClass.name)
        println("texts: " + texts(activity.window.decorView))
        if (popup != null) println("popup: " + texts(popup.contentView))
        val file = File("target/screen.png")
        FileOutputStream(file).use { draw(activity.window.decorView, popup?.contentView).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: " + file.absolutePath)
    }

    private fun draw(screen: View, popup: View?): Bitmap {
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        if (popup != null) {
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            // The popup's window is not part of the decor view, so its content is measured and
            // laid out at full screen size before drawing over the dimmed screen.
            popup.measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.EXACTLY))
            popup.layout(0, 0, screen.width, screen.height)
            popup.draw(canvas)
        }
        return bitmap
    }
}
