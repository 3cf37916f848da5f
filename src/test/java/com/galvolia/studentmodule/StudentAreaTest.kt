/*
 * Helpers for the student home tests. login writes the MMKV state of a logged-in student, and open
 * builds screens from intents. rows, rowView and shown read what the screens display once their
 * work has run. settle advances the main looper by time, for delayed starts that waiting on a
 * condition alone would not reach.
 */
package com.galvolia.studentmodule

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.basemodule.api.Api
import com.galvolia.housekeeper.AppTest
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers of the student area tests: the state login leaves, screens opened by intent, rows. */
abstract class StudentAreaTest : AppTest() {

    /** What the login screen stores for the student, with a token the backend knows. */
    fun login(userName: String = "student1"): JsonObject {
        // the Api built in an earlier test reads the MMKV store of that test's application
        Api.api = null
        val user = backend.store.find("users", "userName", userName)
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("token", backend.store.login(user))
        // Four fields are copied as strings and ROLE 1 is stored. The user is returned for tests
        // that need its fields.
        for (key in listOf("userId", "nickName", "avatar", "schoolId")) mmkv.encode(key, user.get(key).asString)
        mmkv.encode("ROLE", 1)
        return user
    }

    fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        for ((key, value) in extras) if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value.toString())
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the refresh layouts' delayed starts and animations run. */
    fun settle(millis: Long = 1500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The texts of each row a list shows. */
    fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }

    /**
     * Returns the first laid-out row whose joined texts contain the given text. With no such row
     * first() throws, so callers wait for the row beforehand.
     */
    fun rowView(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).joinToString(" ").contains(text) }

    /** The fragment of that type the activity shows, once its transaction has run. */
    inline fun <reified F : Fragment> shown(activity: FragmentActivity): F {
        var found: F? = null
        waitFor("the ${F::class.java.simpleName}") {
            // Only a fragment whose view exists counts, so requireView() works on the result.
            found = activity.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    /**
     * Returns the rows of the table whose type field, read as an Int, equals the given type.
     */
    fun ops(table: String, type: Int) = backend.store.where(table) { it.get("type").asInt == type }
}
