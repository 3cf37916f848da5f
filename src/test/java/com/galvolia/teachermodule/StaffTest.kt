/*
 * Serves as the base of the staff screen tests: it resets the Api singleton before each test,
 * writes into MMKV the session a staff login leaves for a seeded user, opens activities with
 * extras, waits while moving the main looper's clock, and finds and clicks views by their text.
 * logIn has to run before a screen is opened, because screens read the stored token and ids;
 * calling it again switches the user within one test, which the leader checks rely on.
 */
package com.galvolia.teachermodule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.galvolia.backend.Store
import com.galvolia.basemodule.api.Api
import com.galvolia.housekeeper.AppTest
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Base of the teacher, leader and psychologist tests: the state their login leaves, and finding and clicking what shows. */
abstract class StaffTest : AppTest() {

    /** The Api object outlives a test, and its interceptor the store of that test's token: start a new one. */
    @Before
    fun newApi() {
        Api.api = null
    }

    /** What the teacher channel's login (TeacherLoginActivity) stores for a seeded user. */
    fun logIn(userName: String): JsonObject {
        // Every value comes from the seeded user row, and the token from the same store that
        // answers the requests.
        val user = backend.store.find("users", "userName", userName)
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("token", backend.store.login(user))
        mmkv.encode("userId", Store.str(user, "userId"))
        mmkv.encode("userName", Store.str(user, "userName"))
        mmkv.encode("nickName", Store.str(user, "nickName"))
        // The avatar field is written under the key avatare, as it stands; readers must use that
        // key.
        mmkv.encode("avatare", Store.str(user, "avatar"))
        // roleType and userType are stored as Ints and the rest as strings, so readers must decode
        // each with the matching type.
        mmkv.encode("roleType", user.get("roleType").asInt)
        mmkv.encode("userType", user.get("userType").asInt)
        mmkv.encode("schoolId", Store.str(user, "schoolId"))
        return user
    }

    fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        for ((key, value) in extras) {
            // Int extras keep their type; any other value goes in as its toString, so a Long or
            // Boolean extra arrives as a String.
            if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value.toString())
        }
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Like waitFor, and lets the clock run (pull-to-refresh and its animations are timed). */
    fun settle(what: String, condition: () -> Boolean) {
        // Polls for up to 10 seconds of wall time: each round moves the main looper's clock by 200
        // ms so timed animations and delayed posts run, checks the condition, then sleeps 20 ms
        // for background work. On timeout the message lists the last path segment of each backend
        // call, so a call ending in /getCareTopicCircle shows as getCareTopicCircle.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; calls: " + backend.calls.map { it.path.substringAfterLast('/') })
    }

    /** The content of a shown popup, laid out at screen size so that its list rows exist. */
    fun shown(popup: PopupWindow?): View {
        // Fails unless the popup exists and is showing.
        if (popup == null || !popup.isShowing) fail("no popup shown")
        val content = popup!!.contentView
        // Measured at exactly 1080 wide and at most 1920 tall, then laid out at its measured size,
        // so list rows are created in a popup that is never drawn.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        return content
    }

    /**
     * Depth-first search in child index order; it gives the first TextView whose whole text equals
     * text, or null.
     */
    fun find(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the view of the given id in the list row that shows the text (a registered child click). */
    fun clickIn(root: View, text: String, id: Int) {
        // fail returns Nothing, so the elvis ends the method when the text isn't shown. From the
        // matching TextView the loop climbs parents until one contains a view of the id, which is
        // the row holding both the text and the target.
        var row: View? = find(root, text) ?: return fail("\"$text\" not shown in ${texts(root)}")
        while (row != null && row.findViewById<View>(id) == null) row = row.parent as? View
        if (row == null) fail("no view ${root.resources.getResourceEntryName(id)} around \"$text\"")
        row!!.findViewById<View>(id).performClick()
    }

    /**
     * Matches whole texts only, as collected from the window's decor view.
     */
    fun shows(activity: Activity, text: String): Boolean = texts(activity.window.decorView).contains(text)
}
