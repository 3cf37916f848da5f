/*
 * Drives the lawyer's consultation square screens under Robolectric against the test backend. It
 * covers narrowing the full work order list to a picked month, narrowing the square to one
 * question level, and taking an order through its details screen. It also checks that an order
 * another lawyer took in the meantime is refused. Each test logs a lawyer in first, then clicks
 * views by id and checks both what the lists show and the rows the backend store holds afterwards.
 * Screens started by a click are fetched with nextActivity, and a result from a launched screen is
 * handed back by hand through the shadow's receiveResult.
 */
package com.galvolia.lawyer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.lawyer.ui.consultation_square.ConsultationSquareFragment
import com.galvolia.lawyer.ui.consultation_square.all_work_orders.AllWorkOrdersActivity
import com.galvolia.lawyer.ui.consultation_square.content_details.ConsultationSquareDetailsActivity
import com.galvolia.lawyer.ui.consultation_square.question_level.QuestionlevelActivity
import com.galvolia.lawyer.ui.consultation_square.trial_of_cases.TrialOfCasesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Issue 14, job 1: the consultation square, its work orders, question levels, details, taking one. */
@RunWith(RobolectricTestRunner::class)
class ConsultationSquareTest : LawyerTest() {

    @Test
    fun allWorkOrdersNarrowToThePickedMonth() {
        loginLawyer()
        val activity = Robolectric.buildActivity(AllWorkOrdersActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val seeded = listOf("实习工资被拖欠", "租房押金不退", "校园贷高额利息")
        // The predicate asks that every seeded title appear in some row, so the order the rows
        // come in does not matter.
        waitFor("the waiting orders") { seeded.all { title -> rows(list).any { it.contains(title) } } }
        // a waiting order has no grade yet
        assertEquals("", list.getChildAt(0).findViewById<TextView>(R.id.itme_grade).text.toString())
        // the first refresh has finished, so the one the picked month starts runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        activity.findViewById<View>(R.id.type_linear).performClick()
        // The month picker is shown as a dialog, so it is reached through the latest dialog rather
        // than through the activity's own views.
        val picker = ShadowDialog.getLatestDialog()
        val wheels = mutableListOf<NumberPicker>()
        // Walks the dialog's view tree depth first and gathers every NumberPicker in visiting
        // order; the test then treats the first wheel as the year and the second as the month.
        fun collect(v: View) {
            if (v is NumberPicker) wheels.add(v) else if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(picker.window!!.decorView)
        wheels[0].value = 2026
        wheels[1].value = 2
        // Returns the first button labelled "确定" found depth first, or null when the tree has
        // none; the !! at the call makes a missing button fail the test at once.
        fun button(v: View): Button? = if (v is Button && v.text == "确定") v
            else if (v is android.view.ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { button(v.getChildAt(it)) } else null
        button(picker.window!!.decorView)!!.performClick()

        assertEquals("2026-02", activity.findViewById<TextView>(R.id.type_time).text.toString())
        // With the month set to 2026-02, two rows must remain and none may be the first seeded
        // order; the next line checks that the remaining two are the other seeded titles.
        waitFor("the February orders") { rows(list).size == 2 && rows(list).none { it.contains("实习工资被拖欠") } }
        assertTrue(rows(list).joinToString().contains("租房押金不退") && rows(list).joinToString().contains("校园贷高额利息"))
    }

    @Test
    fun theSquareNarrowsToAQuestionLevelAndATakenOrderLeavesIt() {
        loginLawyer()
        val square = tab<ConsultationSquareFragment>(1)
        val list = square.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the waiting orders") { rows(list).any { it.contains("实习工资被拖欠") } }

        // by question level: 二级 covers 校园欺凌 and 劳动纠纷
        square.requireView().findViewById<View>(R.id.lawyer_square_question_level).performClick()
        val levels = nextActivity(square.requireActivity(), QuestionlevelActivity::class.java)
        val levelList = levels.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the five levels") { rows(levelList).size == 5 }
        levelList.getChildAt(1).findViewById<View>(R.id.item_two_carview).performClick()
        levels.findViewById<View>(R.id.question_level_sure).performClick()
        assertTrue(levels.isFinishing)
        // The finished level screen's result is handed to the square by hand, with request code
        // 2000 and the result intent the level screen set, because the test does not wait for it
        // to arrive on its own.
        shadowOf(square.requireActivity()).receiveResult(Intent(levels, QuestionlevelActivity::class.java), 2000,
            shadowOf(levels).resultIntent)
        // Choosing the second level leaves exactly one order in the square.
        waitFor("the level-2 orders") { rows(list).size == 1 }
        assertTrue(rows(list)[0].contains("实习工资被拖欠"))
        assertEquals("二级", square.requireView().findViewById<TextView>(R.id.lawyer_square_level_name).text.toString())

        // the order's details, and taking it
        list.getChildAt(0).findViewById<View>(R.id.item_linear).performClick()
        val details = nextActivity(square.requireActivity(), ConsultationSquareDetailsActivity::class.java)
        val take = details.findViewById<TextView>(R.id.trial_of_cases)
        waitFor("the order's details") { take.text == "等待接受咨询" }
        assertEquals("实习三个月，公司一直没有发工资。", details.findViewById<TextView>(R.id.details_context).text.toString())
        take.performClick()
        nextActivity(details, TrialOfCasesActivity::class.java)
        // Taking the order is checked in the store rather than on screen: the order's state
        // becomes 3 and its lawyerId becomes "u6".
        val order = row("studentOrder", "o1")
        assertEquals(3, order.get("state").asInt)
        assertEquals("u6", order.get("lawyerId").asString)

        square.requireView().findViewById<View>(R.id.lawyer_square_all_levels).performClick()
        // onResume is called by hand after the level filter is cleared, so that the square reloads
        // its list.
        square.onResume()
        // The first row is tapped while the list still holds the taken order; the reload that
        // follows must still drop that order.
        list.getChildAt(0).findViewById<View>(R.id.item_linear).performClick() // a tap before the reload answers
        waitFor("the square without the taken order") { rows(list).any { it.contains("租房押金不退") } }
        assertTrue(rows(list).none { it.contains("实习工资被拖欠") })
    }

    @Test
    fun anOrderAnotherLawyerTookMeanwhileIsRefused() {
        loginLawyer()
        val details = Robolectric.buildActivity(ConsultationSquareDetailsActivity::class.java,
            Intent().putExtra("id", "o2")).setup().get()
        val button = details.findViewById<TextView>(R.id.trial_of_cases)
        waitFor("the waiting order") { button.text == "等待接受咨询" }
        // The store row is changed only after the details screen has shown the order as waiting.
        // When the take click reaches the backend, the order is therefore in state 3 and belongs
        // to "lw2".
        backend.store.find("studentOrder", "id", "o2")!!.apply { addProperty("state", 3); addProperty("lawyerId", "lw2") }
        button.performClick()
        // Unlike a successful take, a refused one must show this toast.
        toast("该工单已被接受")
        assertEquals("lw2", row("studentOrder", "o2").get("lawyerId").asString)
        // No screen is started after the refusal, whereas a successful take opens the trial
        // screen.
        assertEquals(null, shadowOf(details.application).nextStartedActivity)
    }
}
