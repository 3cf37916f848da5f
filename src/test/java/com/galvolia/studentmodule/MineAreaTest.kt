package com.galvolia.studentmodule

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import com.galvolia.housekeeper.R
import com.galvolia.mainmodule.student.StudentMainActivity
import com.galvolia.studentmodule.ui.mine.StudenMineFragment
import com.galvolia.basemodule.common.base.BaseActivity
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Helpers of the student mine tests: the state login leaves, the tab's host, rows, popups, the date picker. */
abstract class MineAreaTest : StudentAreaTest() {

    /** What the login screen stores, with the phone and type the mine screens read. */
    fun signIn(name: String = "student1"): JsonObject {
        val user = login(name)
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("phone", str(user, "phone"))
        mmkv.encode("userName", name)
        mmkv.encode("userType", user.get("userType").asInt)
        return user
    }

    /** The student main screen's mine tab. */
    fun mineTab(): StudenMineFragment {
        val main = open(StudentMainActivity::class.java)
        (main.findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(3) as RadioButton).performClick()
        return shown(main)
    }

    fun row(table: String, vararg fields: Pair<String, Any>): JsonObject {
        val row = JsonObject()
        for ((key, value) in fields) if (value is Number) row.addProperty(key, value) else row.addProperty(key, value.toString())
        return backend.store.insert(table, row)
    }

    fun user(name: String = "student1"): JsonObject = backend.store.find("users", "userName", name)

    fun str(row: JsonObject, key: String): String = com.galvolia.backend.Store.str(row, key)

    /** Waits until the screen's loading dialog has closed after its calls. */
    fun loaded(screen: BaseActivity<*>) = waitFor("${screen.javaClass.simpleName} loaded") { !screen.dialog.isShowing }

    fun shown(view: View, text: String) = texts(view).any { it.contains(text) }

    fun toast(text: String) = waitFor("the toast $text") { lastToast() == text }

    fun popup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!

    /** Sets the date picker's wheels (year, month, day) and confirms. */
    fun pickDate(year: Int, month: Int, day: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        val wheels = views(dialog.window!!.decorView).filterIsInstance<NumberPicker>()
        wheels[0].value = year
        wheels[1].value = month
        wheels[2].value = day
        views(dialog.window!!.decorView).filterIsInstance<Button>().first { it.text == "确定" }.performClick()
    }

    /** The screen the app started last, as a controller to take it through its life cycle. */
    fun <T : Activity> nextController(from: Activity, type: Class<T>): ActivityController<T> {
        var started: Intent? = null
        waitFor("${type.simpleName} started") {
            started = shadowOf(from.application).nextStartedActivity
            started != null
        }
        assertEquals(type.name, started!!.component?.className)
        return Robolectric.buildActivity(type, started).setup()
    }

    /** The result a finished screen gives back to the one that started it. */
    fun giveResult(to: Activity, from: Activity) =
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
