/*
 * Gives lawyer tests a logged-in state and ways to read the screens. login writes a seeded user's
 * backend token and profile fields into the default MMKV store, tab opens the lawyer main screen
 * and switches tabs, and rows reads a list's row texts. Tests call login before opening any
 * screen.
 */
package com.galvolia.lawyer

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.housekeeper.AppTest
import com.galvolia.housekeeper.R
import com.galvolia.mainmodule.lawyer.LawyerMainActivity
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric

/** What the lawyer tests share: the state lawyer login leaves, and reading lists. */
abstract class LawyerTest : AppTest() {

    /** Stores what LawyerLoginActivity stores after the backend accepts lawyer1 (userId u6). */
    fun loginLawyer() = login("lawyer1", 2)

    /** Stores what the login screens store for a seeded user the backend has logged in. */
    fun login(userName: String, role: Int) {
        // The !! fails the test at once when no seeded user has that userName.
        val user = backend.store.find("users", "userName", userName)!!
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("token", backend.store.login(user))
        for (key in listOf("userId", "phone", "nickName", "schoolId")) mmkv.encode(key, user.get(key).asString)
        mmkv.encode("userType", user.get("userType").asInt)
        // ROLE comes from the argument, while userType is read from the user row.
        mmkv.encode("ROLE", role)
    }

    /** Opens the lawyer's main screen on its tab at that index, which shows a fragment of that type. */
    inline fun <reified F : Fragment> tab(index: Int): F {
        val main = Robolectric.buildActivity(LawyerMainActivity::class.java).setup().get()
        (main.findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(index) as RadioButton).performClick()
        var found: F? = null
        // Polls until a visible fragment of type F is attached, since the tab click's fragment
        // switch may finish only on a later pass of the main looper.
        waitFor("the ${F::class.java.simpleName} tab") {
            found = main.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isVisible }
            found != null
        }
        return found!!
    }

    /** The texts of a list's rows, laid out as a user sees them. */
    fun rows(list: RecyclerView): List<String> {
        // A RecyclerView lays out no rows until it is measured, so it is given a fixed 1080 by
        // 5000 pixel frame; only rows that fit that height are bound and counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        // Joins each row's texts with spaces so callers can check a row with contains.
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }
    }

    /** Waits for the toast the app posts (HousekeeperApp.showToast posts it to the main looper). */
    fun toast(text: String) = waitFor("the toast \"$text\"") { lastToast() == text }

    /** A backend row by id. */
    fun row(table: String, id: String) = backend.store.find(table, "id", id)!!
}
