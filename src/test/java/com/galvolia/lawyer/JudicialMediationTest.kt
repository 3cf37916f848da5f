/*
 * Exercises the lawyer's judicial mediation screens under Robolectric, starting from a mediation
 * that a student publishes straight through Api. The lawyer then sees it in the type tabs, narrows
 * the list by school through the school chooser, opens the details and submits an investigation.
 * The backend row records that investigation, and the student's own list moves it from the in-hand
 * state to the completed state. A second test checks that a dismissal without a reason is refused
 * and that one with a reason is stored. The page helper is needed because pager pages create their
 * fragments and views only once they are selected.
 */
package com.galvolia.lawyer

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvolia.basemodule.api.Api
import com.galvolia.lawyer.ui.home.judicial_mediation.LawyerJudicialMediationActivity
import com.galvolia.lawyer.ui.home.judicial_mediation.content_details.ContentDetailsActivity
import com.galvolia.lawyer.ui.home.judicial_mediation.fragment.JudicialMediationAllFragment
import com.galvolia.lawyer.ui.home.judicial_mediation.investigation_of_the_case.InvestigationOfTheCaseActivity
import com.galvolia.lawyer.ui.home.judicial_mediation.the_case_was_dismissed.TheCaseWasDismissedActivity
import com.galvolia.mainmodule.chooseaschool.ChooseASchoolActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 13, job 2: the lawyer's judicial mediation list, details, investigation and dismissal. */
@RunWith(RobolectricTestRunner::class)
class JudicialMediationTest : LawyerTest() {

    /**
     * Selects a tab, then waits until a JudicialMediationAllFragment with the matching flag has a
     * view, since pager pages are built only after they are selected. The lateinit list is
     * assigned inside the predicate and returned once the predicate succeeds.
     */
    private fun page(activity: LawyerJudicialMediationActivity, tab: Int): RecyclerView {
        activity.findViewById<ViewPager>(R.id.judicial_mediation_viewpage).currentItem = tab
        lateinit var list: RecyclerView
        waitFor("the list of tab $tab") {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<JudicialMediationAllFragment>()
                .firstOrNull { it.flag == tab && it.view != null }
            page?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.also { list = it } != null
        }
        return list
    }

    @Test
    fun mediationsAreListedByTypeAndInvestigatedFromTheirDetails() {
        // student1 asks for a mediation, as the student's mediation screen sends it
        login("student1", 1)
        // Publishes as student1 through Api and blocks on the first emission, so the lawyer side
        // finds one more mediation at "校外商铺" alongside the seeded ones.
        Api.getInstance().getPublishJudicialMediation(mapOf("card" to "110101200001010022", "phone" to "13800000001",
            "mediation" to "校外商铺", "context" to "网购的耳机是假货，商家拒绝退款。", "questionType" to 1, "question" to "民事纠纷")).blockingFirst()

        loginLawyer()
        val activity = Robolectric.buildActivity(LawyerJudicialMediationActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.judicial_mediation_xTablayout)
        // The type tabs are filled from the backend, so the test waits for four of them before
        // reading their titles.
        waitFor("the type tabs") { tabs.tabCount == 4 }
        assertEquals(listOf("全部", "民事纠纷", "消费纠纷", "劳动纠纷"), (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })
        val all = page(activity, 0)
        // With every type shown, exactly three rows mention one of the two places.
        waitFor("every type") { rows(all).count { it.contains("宿舍楼") || it.contains("校外商铺") } == 3 }
        // narrowed to student1's school, picked in the chooser
        val allPage = activity.supportFragmentManager.fragments.filterIsInstance<JudicialMediationAllFragment>().first { it.flag == 0 }
        allPage.requireView().findViewById<android.view.View>(R.id.school_name).performClick()
        val choose = nextActivity(activity, ChooseASchoolActivity::class.java)
        val schools = choose.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the schools") { rows(schools).size == 5 }
        schools.getChildAt(0).findViewById<android.view.View>(R.id.item_linear).performClick()
        // The chooser's own result code and result intent are passed to the mediation screen by
        // hand.
        shadowOf(activity).receiveResult(android.content.Intent(activity, ChooseASchoolActivity::class.java), shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        // After the school is picked, the "all" tab holds only the mediation published above.
        waitFor("the school's mediation") { rows(all).size == 1 && rows(all)[0].contains("校外商铺") }
        val consumer = page(activity, 2)
        waitFor("the consumer disputes") { rows(consumer).any { it.contains("校外商铺") } }
        // Every row on the consumer tab must name that type; a row of another type would mean the
        // tab did not narrow the list.
        assertTrue(rows(consumer).all { it.contains("消费纠纷") })
        val civil = page(activity, 1)
        // Two civil disputes are expected here, the published one and one seeded civil dispute.
        waitFor("the civil disputes") { rows(civil).count { it.contains("民事纠纷") } == 2 }
        // The row is found by its text rather than assumed to be at a fixed position among the
        // civil disputes.
        civil.getChildAt(rows(civil).indexOfFirst { it.contains("校外商铺") }).findViewById<android.view.View>(R.id.item_carview).performClick()
        val details = nextActivity(activity, ContentDetailsActivity::class.java)
        waitFor("the details") { details.findViewById<TextView>(R.id.details_context).text.contains("耳机") }
        assertEquals("民事纠纷", details.findViewById<TextView>(R.id.details_type).text.toString())

        details.findViewById<android.view.View>(R.id.investigation_of_the_case).performClick()
        val investigation = nextActivity(details, InvestigationOfTheCaseActivity::class.java)
        investigation.findViewById<EditText>(R.id.legal_touch).setText("消费者权益保护法")
        investigation.findViewById<EditText>(R.id.case_response).setText("建议先与商家协商退货，协商不成可向消协投诉。")
        investigation.findViewById<android.view.View>(R.id.trial_of_cases).performClick()
        // The investigation screen finishing is what marks the stored answer as having come back.
        waitFor("the investigation to be stored") { investigation.isFinishing }
        // The row is looked up by the publisher's user id. State 2 and handleUserId "u6" show that
        // the lawyer's investigation was recorded against it.
        val stored = backend.store.find("judicialMediation", "userId", "u1")!!
        assertEquals(2, stored.get("state").asInt)
        assertEquals("消费者权益保护法", stored.get("legalTouch").asString)
        assertEquals("u6", stored.get("handleUserId").asString)

        // the student sees it among the completed requests, no longer among those in hand
        login("student1", 1)
        // Fetches page 1 (ten per page) of student1's own mediations in the given state through
        // Api, blocking, and keeps only their texts.
        fun mine(state: Int) = Api.getInstance().getJudicialMediationByUser(mapOf("pageNo" to 1, "pageSize" to 10, "state" to state))
            .blockingFirst().result.records.map { it.context }
        assertEquals(listOf("网购的耳机是假货，商家拒绝退款。"), mine(2))
        // State 1 returns nothing, so the investigated mediation has left the in-hand list.
        assertEquals(emptyList<String>(), mine(1))
    }

    @Test
    fun dismissalNeedsAReason() {
        loginLawyer()
        val activity = Robolectric.buildActivity(TheCaseWasDismissedActivity::class.java,
            android.content.Intent().putExtra("id", "m1")).setup().get()
        // Submitting with the reason field still empty must be refused.
        activity.findViewById<android.view.View>(R.id.trial_of_cases).performClick()
        toast("请在此输入对当前调解内容的驳回原因")
        // The refused dismissal leaves m1 in state 1.
        assertEquals(1, row("judicialMediation", "m1").get("state").asInt)

        activity.findViewById<EditText>(R.id.replay).setText("不属于司法调解范围")
        activity.findViewById<android.view.View>(R.id.trial_of_cases).performClick()
        waitFor("the dismissal") { activity.isFinishing }
        // A dismissal with a reason moves m1 to state 3 and stores the reason under "replay".
        assertEquals(3, row("judicialMediation", "m1").get("state").asInt)
        assertEquals("不属于司法调解范围", row("judicialMediation", "m1").get("replay").asString)
    }
}
