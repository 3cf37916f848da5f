/*
 * Opens each role's main screen for one of its users and clicks through every bottom tab. Before
 * each screen is built, MMKV is cleared and refilled with that user's token, id, school and type,
 * so nothing from the previous role is carried over. The tabs are clicked from last to first, and
 * after each click exactly one visible fragment must sit in the container. At the end there must
 * be one container fragment per tab, so pages that are left are kept rather than removed.
 */
package com.galvolia.mainmodule

import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.galvolia.housekeeper.AppTest
import com.galvolia.mainmodule.lawyer.LawyerMainActivity
import com.galvolia.mainmodule.leader.LeaderMainActivity
import com.galvolia.mainmodule.psychology.PsychologyMainActivity
import com.galvolia.mainmodule.student.StudentMainActivity
import com.galvolia.mainmodule.teacher.TeacherMainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The role main screens open for their logged-in user, and each bottom tab shows its own page. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest : AppTest() {

    @Test
    fun eachRolesMainScreenOpensAndSwitchesTabs() {
        // Each pair holds a user id and the main screen class for that user's role.
        val screens = listOf(
            "u1" to StudentMainActivity::class.java, "u2" to LeaderMainActivity::class.java,
            "u3" to TeacherMainActivity::class.java, "u5" to PsychologyMainActivity::class.java,
            "u6" to LawyerMainActivity::class.java)
        for ((userId, type) in screens) {
            val user = backend.store.find("users", "userId", userId)
            val mmkv = MMKV.defaultMMKV()
            mmkv.clearAll()
            mmkv.encode("token", backend.store.login(user))
            mmkv.encode("userId", userId)
            mmkv.encode("schoolId", com.galvolia.backend.Store.str(user, "schoolId"))
            // The store holds userType as a string, but MMKV gets an Int. toInt throws if the
            // stored value is not numeric.
            mmkv.encode("userType", com.galvolia.backend.Store.str(user, "userType").toInt())
            val screen: AppCompatActivity = Robolectric.buildActivity(type).setup().get()
            val tabs = screen.findViewById<RadioGroup>(R.id.home_radio_group)
            // The first tab is shown at start, so going backwards makes it the last one clicked,
            // and every tab is switched to from a different one.
            for (tab in (tabs.childCount - 1) downTo 0) {
                tabs.getChildAt(tab).performClick()
                waitFor("tab $tab of ${type.simpleName}") {
                    // While a switch is under way, the old page may still be visible, so the test
                    // waits until only one is.
                    screen.supportFragmentManager.fragments.count { it.isVisible } == 1
                }
                val shown = screen.supportFragmentManager.fragments.single { it.isVisible }
                assertEquals(R.id.container, shown.id)
            }
            assertEquals(tabs.childCount, screen.supportFragmentManager.fragments.count { it.id == R.id.container })
            // The screen is finished before the next role's screen is built with the new MMKV
            // values.
            screen.finish()
        }
    }
}
