/*
 * Drives the psychologist's screens against the test backend store. Requests are inserted into
 * psychologicalCounseling as a student would publish them, then a user logs in and screens are
 * opened and waited on with settle. Handling a request must change state and teacherId on the same
 * stored row that the other screens list. That way both tabs of all inquiries and the student's
 * consulting history show the change. Refusals, for a request already handled or a user who is not
 * a psychologist, are checked through the last toast and a row left unchanged.
 */
package com.galvolia.psychologymodule

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.galvolia.backend.Store
import com.galvolia.mainmodule.psychology.PsychologyMainActivity
import com.galvolia.psychologymodule.ui.home.PsychologyHomeFragment
import com.galvolia.psychologymodule.ui.home.all_inquiries.AllInquiriesActivity
import com.galvolia.psychologymodule.ui.home.consultation_details.ConsultationDetailsActivity
import com.galvolia.psychologymodule.ui.mine.PsychologyMineFragment
import com.galvolia.psychologymodule.ui.news.PsychologyNewsFragment
import com.galvolia.studentmodule.ui.steward.legal_advice.ConsultingHistoryActivity
import com.galvolia.teachermodule.StaffTest
import com.google.gson.JsonObject
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The psychologist's screens. */
@RunWith(RobolectricTestRunner::class)
class PsychologyTest : StaffTest() {

    /**
     * Clicks the radio button at the given index and idles the main looper so the fragment change
     * runs. It then returns the one fragment of type T; single throws if there are none or
     * several.
     */
    private inline fun <reified T> FragmentActivity.tab(index: Int): T {
        (findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(index) as RadioButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** A request as the student's legal advice screen publishes it. */
    private fun request(context: String): JsonObject {
        // A state of 0 with an empty teacherId is an unhandled request. Handling it sets state to
        // "1" and teacherId to the handler's id.
        val row = JsonObject()
        row.addProperty("userId", "u1")
        row.addProperty("schoolId", "10000")
        row.addProperty("type", 1)
        row.addProperty("context", context)
        row.addProperty("state", 0)
        row.addProperty("teacherId", "")
        // Tests keep the returned object and read its state after screens act on it, so the
        // store's later changes must show on this same object.
        return backend.store.insert("psychologicalCounseling", row)
    }

    @Test
    fun homeShowsTheBannersAndTheStudentsRequests() {
        // createTime is added after the insert. The home list shows only its hours and minutes,
        // which the test checks as "09:45".
        request("最近压力很大，睡不着").addProperty("createTime", "2026-03-01 09:45:00")
        logIn("counsellor1")
        val main = open(PsychologyMainActivity::class.java)
        val home = main.supportFragmentManager.fragments.filterIsInstance<PsychologyHomeFragment>().single()
        settle("the requests") { texts(home.requireView()).contains("最近压力很大，睡不着") }
        // Only homePageConfig rows of type "1" are counted as banners.
        val banners = backend.store.where("homePageConfig") { Store.str(it, "type") == "1" }
        settle("the banner") { home.requireView().findViewById<Banner<*, *>>(R.id.home_banner).realCount == banners.size * 2 }
        assertEquals(3, home.listFlipper.size)
        assertTrue(texts(home.requireView()).contains("09:45"))
        home.requireView().findViewById<View>(R.id.home_all).performClick()
        nextActivity(main, AllInquiriesActivity::class.java)
    }

    @Test
    fun handlingARequestChangesItsStateForTheStudentToo() {
        val row = request("和室友相处不好")
        logIn("counsellor1")
        val details = open(ConsultationDetailsActivity::class.java, "id" to Store.str(row, "id"))
        details.findViewById<View>(R.id.to_solve_it).performClick()
        // The test waits for both the stored state and the closed loading dialog, so the screen
        // has finished its call.
        settle("the request handled") { Store.str(row, "state") == "1" && !details.dialog.isShowing }
        // The handler's id is recorded, and counsellor1 is the logged-in user here.
        assertEquals("u5", Store.str(row, "teacherId"))

        val all = open(AllInquiriesActivity::class.java, "page" to 1)
        val fragments = all.supportFragmentManager.fragments
        // Both fragments of all inquiries, all and handled, must list the request once it is
        // handled.
        settle("both tabs") { fragments.all { texts(it.requireView()).contains("和室友相处不好") } }

        // the student's consulting history (legal advice) shows it handled
        logIn("student1")
        val history = open(ConsultingHistoryActivity::class.java)
        settle("handled in the student's history") { texts(history.window.decorView).containsAll(listOf("和室友相处不好", "已处理")) }
    }

    @Test
    fun handledTabOnlyListsHandledRequestsAndARequestIsHandledOnce() {
        request("考试焦虑").addProperty("createTime", "2026-03-01 09:45:00")
        val handled = request("想换宿舍")
        // This marks the second request as handled before the list loads. It is stored as the
        // number 1, which Store.str reads as "1".
        handled.addProperty("state", 1)
        logIn("counsellor1")
        val all = open(AllInquiriesActivity::class.java)
        settle("the lists") { all.supportFragmentManager.fragments.all { texts(it.requireView()).contains("想换宿舍") } }
        // Destructuring takes the first two fragments in order: the all tab first, then the
        // handled tab.
        val (everything, done) = all.supportFragmentManager.fragments.map { texts(it.requireView()) }
        assertTrue(everything.contains("考试焦虑") && everything.contains("09:45"))
        assertFalse(done.contains("考试焦虑"))

        val details = open(ConsultationDetailsActivity::class.java, "id" to Store.str(handled, "id"))
        details.findViewById<View>(R.id.to_solve_it).performClick()
        // A second click on a handled request is refused with a toast rather than handled again.
        settle("the refusal") { lastToast() == "该咨询已处理" }
    }

    @Test
    fun onlyAPsychologistHandlesRequests() {
        val row = request("被同学排挤")
        // teacher1 is not a psychologist, so the click must leave the state at "0".
        logIn("teacher1")
        val details = open(ConsultationDetailsActivity::class.java, "id" to Store.str(row, "id"))
        details.findViewById<View>(R.id.to_solve_it).performClick()
        settle("the refusal") { lastToast() == "只有心理老师可以处理咨询" }
        assertEquals("0", Store.str(row, "state"))
    }

    @Test
    fun newsListsTheContactsAndMineAsksForTheVersion() {
        logIn("counsellor1")
        val main = open(PsychologyMainActivity::class.java)
        val news = main.tab<PsychologyNewsFragment>(1)
        // The news tab asks for chat records before it lists the contacts, so the test waits for
        // that call first.
        settle("the chat records asked") { backend.calls.any { it.path == "/jeecg-boot/chatRecord/select" } }
        settle("the contacts") { texts(news.requireView()).contains("李同学") }
        val mine = main.tab<PsychologyMineFragment>(2)
        mine.requireView().findViewById<View>(R.id.updated_version).performClick()
        // At least two calls are expected: one from the main screen's start and one from this
        // click.
        settle("the version answer") { backend.calls.count { it.path.endsWith("getAppNoticeMsgList") } >= 2 && !mine.dialog.isShowing }
    }
}
