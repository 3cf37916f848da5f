/*
 * Checks the lawyer's main screen and the screens its home tab opens, under Robolectric against
 * the test backend. The first test prepares store rows and then compares the home counters, titles
 * and banner with values counted from the same store. It also checks that the bottom radio group
 * switches between the square and mine fragments. The second test opens official news, peer
 * lawyers, all cases and the processing work orders from home, and checks each screen's tabs or
 * first rows. The home helper locates the home fragment's view inside the main activity's fragment
 * manager.
 */
package com.galvolia.lawyer

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvolia.lawyer.ui.consultation_square.ConsultationSquareFragment
import com.galvolia.lawyer.ui.consultation_square.content_details.ConsultationSquareDetailsActivity
import com.galvolia.lawyer.ui.home.LawyerHomeFragment
import com.galvolia.lawyer.ui.home.all_cases.AllCasesActivity
import com.galvolia.lawyer.ui.home.official_news.OfficialNewsActivity
import com.galvolia.lawyer.ui.home.official_news.OfficialNewsFragment
import com.galvolia.lawyer.ui.home.peer_lawyers.PeerLawyersActivity
import com.galvolia.studentmodule.ui.steward.lawyer_profile.LawyerProfileActivity
import com.galvolia.lawyer.ui.home.processing_work_order.ProcessingWorkOrderActivity
import com.galvolia.lawyer.ui.mine.LawyerMineFragment
import com.galvolia.mainmodule.lawyer.LawyerMainActivity
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 13, jobs 1 and 3: the lawyer's main screen and home, and the screens home opens. */
@RunWith(RobolectricTestRunner::class)
class LawyerHomeTest : LawyerTest() {

    /**
     * single() fails the test when the main activity holds no LawyerHomeFragment or more than one.
     */
    private fun home(main: LawyerMainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<LawyerHomeFragment>().single().requireView()

    @Test
    fun mainScreenShowsHomeWithBannerOrderCountsAndMediationsAndSwitchesTabs() {
        loginLawyer()
        // Both orders are moved to state 3 under "u6" before the screen opens, so home counts two
        // orders in hand, as the processing title checks below.
        for (id in listOf("o1", "o2")) backend.store.find("studentOrder", "id", id)!!.apply { addProperty("state", 3); addProperty("lawyerId", "u6") }
        val main = Robolectric.buildActivity(LawyerMainActivity::class.java).setup().get()
        val home = home(main)
        // The number of mediations to handle is counted from the store rather than fixed, so the
        // check follows whatever the seed holds in state 1.
        val toHandle = backend.store.where("judicialMediation") { it.get("state").asInt == 1 }.size
        waitFor("the mediations to handle") { home.findViewById<TextView>(R.id.judicial_mediation_number).text == "+ $toHandle" }
        waitFor("the pending order") { home.findViewById<TextView>(R.id.pending_title).text == "实习工资被拖欠" }
        assertEquals("处理工单（2）", home.findViewById<TextView>(R.id.processing_work_order).text.toString())
        waitFor("the order to be commented") { home.findViewById<TextView>(R.id.to_be_commented_title).text == "兼职合同违约" }
        val banner = home.findViewById<Banner<*, *>>(R.id.home_banner)
        waitFor("the banner") { banner.adapter != null }
        val banners = backend.store.where("homePageConfig") { it.get("type").asInt == 1 }.size
        // The test expects the banner adapter to hold twice as many items as there are type-1 page
        // config rows.
        assertEquals(banners * 2, banner.adapter.realCount)

        home.findViewById<View>(R.id.processing_work_order).performClick()
        // Tapping the processing title opens the details of an order in hand.
        nextActivity(main, ConsultationSquareDetailsActivity::class.java)

        val tabs = main.findViewById<RadioGroup>(R.id.home_radio_group)
        (tabs.getChildAt(1) as RadioButton).performClick()
        // The square fragment only appears after the tab click, so the test waits for exactly one
        // instance that is visible.
        waitFor("the square tab") { main.supportFragmentManager.fragments.filterIsInstance<ConsultationSquareFragment>().singleOrNull()?.isVisible == true }
        val square = main.supportFragmentManager.fragments.filterIsInstance<ConsultationSquareFragment>().single()
        (tabs.getChildAt(3) as RadioButton).performClick()
        waitFor("the mine tab") { main.supportFragmentManager.fragments.filterIsInstance<LawyerMineFragment>().singleOrNull()?.isVisible == true }
        // The square fragment found earlier must no longer be visible once the mine tab shows.
        assertTrue(!square.isVisible)
    }

    @Test
    fun homeOpensOfficialNewsPeerLawyersAllCasesAndTheWorkOrders() {
        loginLawyer()
        val main = Robolectric.buildActivity(LawyerMainActivity::class.java).setup().get()
        val home = home(main)

        home.findViewById<View>(R.id.ic_student_news).performClick()
        val news = nextActivity(main, OfficialNewsActivity::class.java)
        val newsTabs = news.findViewById<TabLayout>(R.id.consultation_xTablayout)
        assertEquals(listOf("个人消息", "官方消息"), (0 until newsTabs.tabCount).map { newsTabs.getTabAt(it)!!.text.toString() })
        // The personal news page is the OfficialNewsFragment whose type is 1.
        val personal = news.supportFragmentManager.fragments.filterIsInstance<OfficialNewsFragment>().first { it.type == 1 }
        // The personal page's first row is expected to read "1".
        assertEquals("1", rows(personal.requireView().findViewById(R.id.recyclerView))[0])

        home.findViewById<View>(R.id.peer_lawyers).performClick()
        val peers = nextActivity(main, PeerLawyersActivity::class.java)
        val recommended = peers.findViewById<RecyclerView>(R.id.lawyer_recyclerview)
        val all = peers.findViewById<RecyclerView>(R.id.list_recyclerView)
        // The recommended list and the list of all lawyers load separately, so the test waits for
        // both before checking them.
        waitFor("the recommended and all lawyers") { rows(recommended).isNotEmpty() && rows(all).size == 3 }
        assertEquals(listOf("刘律师 本周推荐"), rows(recommended))
        // Only the name before the first space of each row is compared, which leaves out the rest
        // of the row text.
        assertEquals(listOf("刘律师", "孙律师", "周律师"), rows(all).map { it.substringBefore(" ") })
        // the score header asks for the lawyers by score, high first; the page replaces the list
        peers.findViewById<View>(R.id.score).performClick()
        // The same three names come back in a new order once the score request has answered.
        waitFor("the lawyers by score") { rows(all).map { it.substringBefore(" ") } == listOf("周律师", "刘律师", "孙律师") }
        recommended.getChildAt(0).findViewById<View>(R.id.item_img).performClick()
        // Tapping a recommended lawyer's picture opens that lawyer's profile, whose name field is
        // read directly.
        assertEquals("刘律师", nextActivity(peers, LawyerProfileActivity::class.java).name)

        home.findViewById<View>(R.id.all_cases).performClick()
        val cases = nextActivity(main, AllCasesActivity::class.java)
        val caseTabs = cases.findViewById<TabLayout>(R.id.all_cases_xTablayout)
        // All cases shows six category tabs.
        assertEquals(6, caseTabs.tabCount)
        cases.findViewById<ViewPager>(R.id.all_cases_view_pager).currentItem = 0
        // The first fragment in the manager is taken to be page 0's fragment.
        val firstPage = cases.supportFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(rows(firstPage)[0].contains("寝室改建事件"))

        home.findViewById<View>(R.id.processing_work_order).performClick()
        nextActivity(main, ProcessingWorkOrderActivity::class.java)
    }
}
