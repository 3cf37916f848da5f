/*
 * Shared setup for the steward tests. login() writes the MMKV values a real login leaves, and
 * order() seeds work orders in a chosen state. The other helpers open screens, pick tabs, click
 * list rows and filter the backend's call log. login must run before a screen opens so the screens
 * find the token and ids in MMKV.
 */
package com.galvolia.studentmodule

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.backend.Store
import com.galvolia.housekeeper.AppTest
import com.galvolia.mainmodule.student.StudentMainActivity
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowApplication

/** Steward screens' tests: a logged-in student and small helpers. */
abstract class StewardTestBase : AppTest() {

    /** What the student login screen stores, for a seeded user the backend has logged in. */
    fun login(userName: String = "student1", role: Int = 1) {
        // The user must already be seeded. The token comes from the store's own login, so the
        // backend accepts requests that carry it.
        val user = backend.store.find("users", "userName", userName)
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("token", backend.store.login(user))
        // These six fields are copied as strings; userType is stored as an Int and ROLE as the
        // given role, 1 by default.
        for (key in listOf("userId", "nickName", "phone", "schoolId", "userName", "avatar")) mmkv.encode(key, Store.str(user, key))
        mmkv.encode("userType", user.get("userType").asInt)
        mmkv.encode("ROLE", role)
    }

    /** Tab [index] of the student main screen (1 steward, 3 mine), shown as its radio button shows it. */
    inline fun <reified F : Fragment> tab(main: StudentMainActivity, index: Int): F {
        (main.findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(index) as RadioButton).performClick()
        var found: F? = null
        // found is set inside the condition that ends the wait. The non-null assertion after it
        // relies on the wait ending only once a fragment with a view exists.
        waitFor("tab $index") { main.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null }?.also { found = it } != null }
        return found!!
    }

    fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), type)
        // Int values stay Int extras and anything else is stored as its string, so a screen that
        // reads an Int extra must be given an Int.
        for ((key, value) in extras) if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value.toString())
        // setup() takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A work order of student1 in the given state (as the lawyers' screens leave it). */
    fun order(state: Int, title: String = "宿舍被盗", lawyerId: String = ""): JsonObject {
        // Every order belongs to the seeded student u1 of school 10000. The lawyer name is filled
        // only when a lawyer id is given, while the reply and law text are set whatever the state.
        val row = JsonObject()
        row.addProperty("userId", "u1")
        row.addProperty("username", "李同学")
        row.addProperty("schoolId", "10000")
        row.addProperty("title", title)
        row.addProperty("context", "$title，请律师帮忙")
        row.addProperty("typeName", "财物被盗")
        row.addProperty("state", state)
        row.addProperty("publishOrNot", 0)
        row.addProperty("delFlag", 0)
        row.addProperty("lawyerId", lawyerId)
        row.addProperty("lawyerName", if (lawyerId.isEmpty()) "" else "刘律师")
        row.addProperty("lawAbout", "《治安管理处罚法》第四十九条")
        row.addProperty("lawyerReplay", "建议先报警并保留证据")
        return backend.store.insert("studentOrder", row)
    }

    /**
     * Returns the latest popup window of the application, so callers must have just opened the
     * popup they mean.
     */
    fun popup(): PopupWindow = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow

    /** Clicks view [id] (or the whole row) in row [position] of the list. */
    fun clickRow(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        // Each failed check measures and lays the list out at exactly 1080 px wide and at most
        // 4000 px tall. layout always returns false, so the wait continues until the holder
        // exists.
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null || layout(list) }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) row else row.findViewById<View>(id)).performClick()
    }

    private fun layout(list: RecyclerView): Boolean {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return false
    }

    fun calls(path: String) = backend.calls.filter { it.path == path }
}
