/*
 * Covers the lawyer's follow-up screens for a taken order, under Robolectric against the test
 * backend. The trial screen validates its inputs, takes a question level and type from the level
 * screen, and on submit updates the order, creates a risk sign and opens the work order report.
 * The risk list sorts signs into unreported and reported tabs, and filling in the report moves a
 * sign from the first tab to the second. The square's handling and completed entries must open
 * their screens. Orders are first put into the taken state in the store, because the trial screen
 * works on orders a lawyer holds.
 */
package com.galvolia.lawyer

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvolia.lawyer.ui.consultation_square.ConsultationSquareFragment
import com.galvolia.lawyer.ui.consultation_square.completed.CompletedActivity
import com.galvolia.lawyer.ui.consultation_square.handling_cases.HandlingCasesActivity
import com.galvolia.lawyer.ui.consultation_square.question_level.QuestionlevelActivity
import com.galvolia.lawyer.ui.consultation_square.risk_management.RiskManagementActivity
import com.galvolia.lawyer.ui.consultation_square.risk_management.fragment.RiskManagementFragment
import com.galvolia.lawyer.ui.consultation_square.risk_management.work_oder.RiskManagementWorkOrderActivity
import com.galvolia.lawyer.ui.consultation_square.trial_of_cases.TrialOfCasesActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 14, job 2: trial of cases, the risk sign list, the work order report, handling and completed cases. */
@RunWith(RobolectricTestRunner::class)
class RiskManagementTest : LawyerTest() {

    /**
     * Puts an order straight into the taken state, 3, under "u6", which is the state the trial
     * screen works on.
     */
    private fun takenByLawyer1(id: String) =
        backend.store.find("studentOrder", "id", id)!!.apply { addProperty("state", 3); addProperty("lawyerId", "u6") }

    /**
     * Selects a pager page and returns the list of the RiskManagementFragment with that type.
     * requireView throws if that page's view does not exist yet.
     */
    private fun tab(activity: RiskManagementActivity, type: Int): RecyclerView {
        activity.findViewById<ViewPager>(R.id.viewpage).currentItem = type
        val page = activity.supportFragmentManager.fragments.filterIsInstance<RiskManagementFragment>().first { it.type == type }
        return page.requireView().findViewById(R.id.recyclerView)
    }

    @Test
    fun trialOfCasesSubmitsTheOpinionAndLevelAndSignsTheOrder() {
        loginLawyer()
        takenByLawyer1("o1")
        val trial = Robolectric.buildActivity(TrialOfCasesActivity::class.java, Intent().putExtra("id", "o1")).setup().get()
        // With nothing filled in, the first check to fail is the one for the legal type.
        trial.findViewById<View>(R.id.confirm_submission).performClick()
        toast("请输入法律触及类型")

        trial.findViewById<View>(R.id.question_level).performClick()
        val levels = nextActivity(trial, QuestionlevelActivity::class.java)
        val levelList = levels.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the levels") { rows(levelList).size == 5 }
        // Picks the second level, which expands a nested list of its types.
        levelList.getChildAt(1).findViewById<View>(R.id.item_two_carview).performClick()
        // The returned rows are discarded here and for the type list below; the calls come before
        // that row's nested children are read.
        rows(levelList)
        val types = levelList.getChildAt(1).findViewById<RecyclerView>(R.id.item_recyclerView)
        rows(types)
        // Picks the second type within that level.
        types.getChildAt(1).findViewById<View>(R.id.item_cardview_two).performClick()
        levels.findViewById<View>(R.id.question_level_sure).performClick()
        // The level screen's result is handed to the trial screen by hand, with request code 2000.
        shadowOf(trial).receiveResult(Intent(trial, QuestionlevelActivity::class.java), 2000, shadowOf(levels).resultIntent)
        assertEquals("二级", trial.findViewById<TextView>(R.id.question_level).text.toString())

        trial.findViewById<EditText>(R.id.types_of_legal).setText("劳动合同法")
        trial.findViewById<EditText>(R.id.relevant_opinions).setText("可申请劳动仲裁，要求支付拖欠工资。")
        trial.findViewById<View>(R.id.confirm_submission).performClick()
        // A valid submission opens the report screen for the same order, as orderId shows.
        val report = nextActivity(trial, RiskManagementWorkOrderActivity::class.java)
        assertEquals("o1", report.orderId)
        val order = row("studentOrder", "o1")
        // Submitting moves the order from 3 to 4 and stores the chosen level and type with the
        // opinion.
        assertEquals(4, order.get("state").asInt)
        assertEquals(2, order.get("level").asInt)
        assertEquals("劳动纠纷", order.get("typeName").asString)
        assertEquals("可申请劳动仲裁，要求支付拖欠工资。", order.get("lawyerReplay").asString)
        val sign = backend.store.find("lawyerSign", "orderId", "o1")!!
        // A new risk sign is created for the order with reportState 1, which the risk list shows
        // as unreported.
        assertEquals(1, sign.get("reportState").asInt)
    }

    @Test
    fun aSubmissionWithoutALevelIsRefused() {
        loginLawyer()
        takenByLawyer1("o2")
        val trial = Robolectric.buildActivity(TrialOfCasesActivity::class.java, Intent().putExtra("id", "o2")).setup().get()
        trial.findViewById<EditText>(R.id.types_of_legal).setText("合同法")
        trial.findViewById<EditText>(R.id.relevant_opinions).setText("押金应当退还。")
        trial.findViewById<View>(R.id.confirm_submission).performClick()
        // Everything except the level is filled in, so the refusal can only come from the missing
        // level.
        toast("请选择问题等级")
        // The refused order keeps state 3.
        assertEquals(3, row("studentOrder", "o2").get("state").asInt)
    }

    @Test
    fun aSignedOrderIsReportedFromTheRiskList() {
        loginLawyer()
        // The sign is inserted directly with reportState 1 and questionLevel 3, so it belongs on
        // the unreported tab, type 1.
        backend.store.insert("lawyerSign", JsonObject().apply {
            addProperty("orderId", "o4"); addProperty("lawyerId", "u6"); addProperty("questionLevel", 3)
            addProperty("reportState", 1); addProperty("context", "兼职合同违约"); addProperty("userName", "王同学")
        })
        val risk = Robolectric.buildActivity(RiskManagementActivity::class.java).setup().get()
        val unreported = tab(risk, 1)
        waitFor("the unreported sign") { rows(unreported).size == 1 }
        assertTrue(rows(unreported)[0].contains("兼职合同违约"))
        // Level 3 is displayed as "三级".
        assertTrue(rows(unreported)[0].contains("三级"))
        assertTrue(rows(unreported)[0].contains("未上报"))

        unreported.getChildAt(0).findViewById<View>(R.id.item_carview).performClick()
        val report = nextActivity(risk, RiskManagementWorkOrderActivity::class.java)
        waitFor("the order") { report.findViewById<TextView>(R.id.order_title).text == "兼职合同违约" }
        report.findViewById<View>(R.id.submit_event).performClick()
        // Submitting with empty fields is refused, beginning with the event description.
        toast("请输入事件描述")
        report.findViewById<EditText>(R.id.please_enter_a_description).setText("兼职单位单方面解约，学生未获补偿。")
        report.findViewById<EditText>(R.id.please_enter_the_law).setText("劳动合同法")
        report.findViewById<EditText>(R.id.loss_judgment).setText("学校声誉受轻微影响")
        report.findViewById<EditText>(R.id.people_involved).setText("1")
        // a row's link is typed after its title and leaves the title as it was
        for ((list, title) in listOf(R.id.reference_case_recyclerview to "同类违约案", R.id.suggested_decision_recyclerview to "签约前审合同")) {
            // rows is called on each list before its first child is read.
            val row = report.findViewById<RecyclerView>(list).also { rows(it) }.getChildAt(0)
            row.findViewById<EditText>(R.id.item_title).setText(title)
            row.findViewById<EditText>(R.id.item_url).setText("http://example.org/case")
        }
        report.findViewById<View>(R.id.submit_event).performClick()
        waitFor("the report") { report.isFinishing }
        val stored = backend.store.find("lawyerReport", "orderId", "o4")!!
        assertEquals("学校声誉受轻微影响", stored.get("lossPrediction").asString)
        // The reference case's title is stored as casesTitle.
        assertEquals("同类违约案", stored.getAsJsonArray("casesList")[0].asJsonObject.get("casesTitle").asString)
        assertEquals("签约前审合同", stored.getAsJsonArray("suggestList")[0].asJsonObject.get("suggestContex").asString)
        // In the suggestion row, the typed title is stored under suggestContex and the typed link
        // under title.
        assertEquals("http://example.org/case", stored.getAsJsonArray("suggestList")[0].asJsonObject.get("title").asString)

        // A fresh risk screen is opened so that its list reloads, and the reported sign appears on
        // tab 2.
        val again = Robolectric.buildActivity(RiskManagementActivity::class.java).setup().get()
        val reported = tab(again, 2)
        waitFor("the reported sign") { rows(reported).size == 1 }
        assertTrue(rows(reported)[0].contains("已上报"))
    }

    @Test
    fun handlingCasesAndCompletedOpenFromTheSquare() {
        loginLawyer()
        val square = tab<ConsultationSquareFragment>(1)
        square.requireView().findViewById<View>(R.id.lawyer_square_handling_cases).performClick()
        val handling = nextActivity(square.requireActivity(), HandlingCasesActivity::class.java)
        // The handling screen is identified by a text found anywhere in its window.
        assertTrue(texts(handling.window.decorView).contains("处理中案件"))
        square.requireView().findViewById<View>(R.id.lawyer_square_completed).performClick()
        val completed = nextActivity(square.requireActivity(), CompletedActivity::class.java)
        // The completed screen opens with an empty list, so its adapter counts zero.
        assertEquals(0, completed.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
