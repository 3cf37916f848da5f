/*
 * Robolectric tests that drive the student's steward tab and the screens it opens against the
 * in-process backend, checking both what the screens show and what reaches `backend.store` or the
 * recorded `calls`. Each test logs in first, then either opens an activity directly or clicks
 * through from the main screen, taking each newly started screen with `nextActivity` from the one
 * that launched it. The screens load asynchronously, so every expectation about loaded data is
 * polled with `waitFor` rather than asserted at once. Tests that need work orders seed them with
 * `order(state, title, lawyer)` before any screen is opened.
 */
package com.galvolia.studentmodule

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.backend.Store
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.view.RatingBar
import com.galvolia.mainmodule.student.StudentMainActivity
import com.galvolia.studentmodule.ui.steward.StudenStewardFragment
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationActivity
import com.galvolia.studentmodule.ui.steward.consultation.accept_work_order.AcceptWorkOrderActivity
import com.galvolia.studentmodule.ui.steward.consultation.appraisal_lawyer.AppraisalLawyerActivity
import com.galvolia.studentmodule.ui.steward.consultation.content_details.OrderContentDetailsActivity
import com.galvolia.studentmodule.ui.steward.consultation.create_work_order.CreateWorkOrderActivity
import com.galvolia.studentmodule.ui.steward.consultation.smilar_cases.SmilarCasesDetailsActivity
import com.galvolia.studentmodule.ui.steward.lawyer_profile.LawyerProfileActivity
import com.galvolia.studentmodule.ui.steward.legal_advice.ConsultingHistoryActivity
import com.galvolia.studentmodule.ui.steward.legal_advice.LegalAdviceActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The student's steward tab: lawyers, counselling, work orders and evaluations. */
// a tall screen, so that lists show all their rows
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class StewardTest : StewardTestBase() {

    @Test
    fun tabShowsTheRecommendedLawyersAndSortsTheListByScore() {
        login()
        // The steward fragment is fetched from the student main screen with index 1, and its
        // loaded lists are then read from its public `lawyerList` and `list` fields.
        val tab = tab<StudenStewardFragment>(open(StudentMainActivity::class.java), 1)
        // One recommended lawyer and three listed lawyers come from the seeded backend data, so
        // both counts must be reached before the names can be checked.
        waitFor("both lists") { tab.lawyerList.size == 1 && tab.list.size == 3 }
        assertEquals("刘律师", tab.lawyerList.single().name)
        waitFor("the names shown") { texts(tab.requireView()).containsAll(listOf("刘律师", "孙律师", "周律师", "本周推荐")) }

        // Sorting is checked twice: by the new order of the list, and by the `score` parameter on
        // the last lawyer-list request.
        tab.requireView().findViewById<TextView>(R.id.score).performClick()
        waitFor("the list by score") { tab.list.map { it.name } == listOf("周律师", "刘律师", "孙律师") }
        assertEquals("1", calls("/jeecg-boot/sys/lawyer/lawyerList").last().str("score"))
        // Row 0 of the recommended list is clicked on its image child, which should open that
        // lawyer's profile.
        clickRow(tab.requireView().findViewById(R.id.lawyer_recyclerview), 0, R.id.item_img) // the recommended 刘律师
        val profile = nextActivity(tab.requireActivity(), LawyerProfileActivity::class.java)
        waitFor("刘律师's profile") { profile.findViewById<TextView>(R.id.lawyer_name).text.toString() == "刘律师" }
    }

    @Test
    fun counsellingIsPublishedWithItsTypeAndListedInTheHistory() {
        login()
        val main = open(StudentMainActivity::class.java)
        // The counselling entry on the steward tab opens the advice screen.
        tab<StudenStewardFragment>(main, 1).requireView().findViewById<View>(R.id.ic_psychological_counseling).performClick()
        val advice = nextActivity(main, LegalAdviceActivity::class.java)
        waitFor("the types") { advice.topicList.size == 3 }
        advice.findViewById<View>(R.id.solve_troubles).performClick()
        // Submitting before a description is typed must be refused with a toast.
        waitFor("the refusal") { lastToast() == "请输入事件原有" }

        advice.findViewById<TextView>(R.id.vexation).performClick()
        // The second type in the popup is chosen by clicking the row's `check_wechat_payment`
        // child, whose name does not match its use here.
        clickRow(popup().contentView.findViewById(R.id.pop_recyclerView), 1, R.id.check_wechat_payment)
        assertEquals("租赁合同", advice.findViewById<TextView>(R.id.vexation).text.toString())
        advice.findViewById<EditText>(R.id.ed_explain).setText("宿舍矛盾，最近睡不着")
        advice.findViewById<View>(R.id.solve_troubles).performClick()
        waitFor("the screen to close") { advice.isFinishing }
        // Exactly one counselling record is stored, and its type and school id are read back from
        // it.
        val stored = backend.store.table("psychologicalCounseling").single()
        assertEquals("2", Store.str(stored, "type"))
        assertEquals("10000", Store.str(stored, "schoolId"))

        // A fresh advice screen is opened only to reach the history through its title's right-hand
        // button.
        val again = open(LegalAdviceActivity::class.java)
        again.findViewById<View>(R.id.title_right).performClick()
        val history = nextActivity(again, ConsultingHistoryActivity::class.java)
        // The history lists the request with its text and the pending state it was saved with.
        waitFor("the request") { texts(history.window.decorView).containsAll(listOf("宿舍矛盾，最近睡不着", "待处理")) }
    }

    @Test
    fun workOrderWithTypeTextAndPictureIsSavedAndListed() {
        login()
        val main = open(StudentMainActivity::class.java)
        tab<StudenStewardFragment>(main, 1).requireView().findViewById<View>(R.id.ic_legal_advice).performClick()
        val consultations = nextActivity(main, ConsultationActivity::class.java)
        consultations.findViewById<View>(R.id.create_wororder).performClick()
        val create = nextActivity(consultations, CreateWorkOrderActivity::class.java)
        // The four work-order types must be loaded before the type popup can be used.
        waitFor("the types") { create.topicList.size == 4 }
        create.findViewById<View>(R.id.launch_btn).performClick()
        waitFor("the refusal") { lastToast() == "请输入事件描述" }
        // A refused order makes no save request at all.
        assertTrue(calls("/jeecg-boot/sys/student/order/saveOrder").isEmpty())

        create.findViewById<View>(R.id.select_type).performClick()
        clickRow(popup().contentView.findViewById(R.id.pop_recyclerView), 1, R.id.check_wechat_payment)
        // Clicking row 0 of the picture grid with no child id opens the popup that offers the
        // photo picker.
        clickRow(create.findViewById(R.id.recyclerView), 0)
        popup().contentView.findViewById<View>(R.id.pop_photo).performClick()
        // The picker intent is captured here so that a result can be fed back to the screen as if
        // the picker had returned.
        val picker = shadowOf(create).nextStartedActivityForResult
        // The files only need to exist in the cache directory, so their bytes carry no meaning.
        val picture = File(create.cacheDir, "door.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val media = LocalMedia().apply { path = picture.path; mimeType = "image/png" }
        val second = LocalMedia().apply { path = File(create.cacheDir, "lock.png").apply { writeBytes(byteArrayOf(4)) }.path; mimeType = "image/png" }
        // Two media entries are returned, so two uploads are expected.
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media, second)))
        waitFor("the upload") { create.imgUrl.contains("/jeecg-boot/sys/oss/file/view/") }
        // `imgUrl` joins the uploaded URLs with commas: two pictures give two entries.
        assertEquals(2, create.imgUrl.split(",").size)

        create.findViewById<EditText>(R.id.please_enter_a_subject).setText("宿舍被盗")
        create.findViewById<EditText>(R.id.woek_ordr_editext).setText("昨晚宿舍门锁被撬，电脑丢失")
        create.findViewById<View>(R.id.launch_btn).performClick()
        // With subject and description filled in, the missing permission is the next refusal.
        waitFor("the refusal") { lastToast() == "请设置权限" }
        create.findViewById<View>(R.id.set_permissions).performClick()
        // Choosing `item_open` sets the permission, which is stored as `jurisdiction` "1".
        popup().contentView.findViewById<View>(R.id.item_open).performClick()
        create.findViewById<View>(R.id.launch_btn).performClick()
        waitFor("the save") { backend.store.find("studentOrder", "title", "宿舍被盗") != null }
        val order = backend.store.find("studentOrder", "title", "宿舍被盗")
        // The type name stored is the one from popup row 1.
        assertEquals("财物被盗", Store.str(order, "typeName"))
        assertEquals("4", Store.str(order, "level"))
        assertEquals("1", Store.str(order, "state"))
        assertEquals("1", Store.str(order, "jurisdiction"))
        assertEquals(create.imgUrl, Store.str(order, "imgUrl"))
        assertEquals("示范大学", Store.str(order, "schoolName"))

        // back on the consultations (its onResume refreshes): the saved order with the steward's answer
        waitFor("the screen to close") { create.isFinishing }
        // `pull` drags the refresh layout until the saved order shows with the label given to a
        // state-1 order.
        pull(consultations.findViewById(R.id.smartRefreshLayout), "the saved order") { texts(consultations.window.decorView).containsAll(listOf("宿舍被盗", "律管家回复 >>")) }
    }

    @Test
    fun ordersShowTheirStateAndTheStudentHandsOneToTheLawyers() {
        login()
        // A state-1 order with no lawyer, and a state-3 order already taken by lawyer `u6`.
        val fresh = order(1, "宿舍被盗")
        order(3, "实习工资被拖欠", "u6")
        val consultations = open(ConsultationActivity::class.java)
        // The two states show different labels in the list.
        waitFor("both orders") { texts(consultations.window.decorView).containsAll(listOf("律管家回复 >>", "处理中 >>")) }

        val details = open(OrderContentDetailsActivity::class.java, "id" to Store.str(fresh, "id"))
        waitFor("the details") { details.findViewById<TextView>(R.id.details_title).text.toString() == "宿舍被盗" }
        // A fresh order offers the recommended case.
        assertEquals("查看推荐", details.findViewById<TextView>(R.id.trial_of_cases).text.toString())

        // the recommended case does not fit: the order goes to the lawyers
        val similar = open(SmilarCasesDetailsActivity::class.java, "id" to Store.str(fresh, "id"), "caseId" to "")
        similar.findViewById<View>(R.id.pop_accord_with).performClick()
        // The popup is dismissed with `pop_delete` before the other choice is taken.
        assertTrue(popup().isShowing)
        popup().contentView.findViewById<View>(R.id.pop_delete).performClick()
        similar.findViewById<View>(R.id.pop_not_accord_with).performClick()
        // Declining hands the order over and leads back to a new consultations screen.
        val back = nextActivity(similar, ConsultationActivity::class.java)
        // The fresh order moves from 1 to 2, and the taken one stays at 3, so the sorted states
        // read [2, 3].
        waitFor("the new state") { back.list.map { it.state }.sorted() == listOf(2, 3) }
        assertTrue(texts(back.window.decorView).contains("转人工 >>"))
        // `fresh` is not fetched again: the backend changed the very object that `order` returned.
        assertEquals("2", Store.str(fresh, "state"))
    }

    @Test
    fun anOrderALawyerTookCannotBeHandedOver() {
        login()
        val taken = order(3, "实习工资被拖欠", "u6")
        val similar = open(SmilarCasesDetailsActivity::class.java, "id" to Store.str(taken, "id"), "caseId" to "")
        similar.findViewById<View>(R.id.pop_not_accord_with).performClick()
        // Handing over an order in state 3 is refused, and its state stays unchanged.
        waitFor("the refusal") { lastToast() == "该工单已由律师处理" }
        assertEquals("3", Store.str(taken, "state"))
    }

    @Test
    fun answeredOrderIsAppraisedAndTheRewardIsNotPaid() {
        login()
        // A state-4 order from lawyer `u6` is the one that can be appraised.
        val answered = order(4, "实习工资被拖欠", "u6")
        val id = Store.str(answered, "id")
        val consultations = open(ConsultationActivity::class.java)
        waitFor("the answered order") { consultations.list.size == 1 }
        clickRow(consultations.findViewById(R.id.consultation_recyclerView), 0, R.id.item_being_accepted)
        val accept = nextActivity(consultations, AcceptWorkOrderActivity::class.java)
        waitFor("the lawyer's reply") { accept.findViewById<TextView>(R.id.legal_analysis).text.toString() == "建议先报警并保留证据" }
        accept.findViewById<View>(R.id.to_evaluate).performClick()
        val appraise = nextActivity(accept, AppraisalLawyerActivity::class.java)
        waitFor("the lawyer's labels") { appraise.list.size == 3 }
        // The second label row is checked; its text is the label stored below.
        clickRow(appraise.findViewById(R.id.recyclerView), 1, R.id.checkbox)
        val stars = appraise.findViewById<RatingBar>(R.id.rgb_ping)
        // A synthetic ACTION_UP at 70% of the bar's width sets a partial rating, so the score
        // stays below 5 and must equal what the screen holds.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.width * 0.7f, 5f, 0))
        appraise.findViewById<EditText>(R.id.woek_ordr_editext).setText("回复及时，很专业")
        appraise.findViewById<View>(R.id.determine_the_evaluation).performClick()
        waitFor("the evaluation") { backend.store.table("lawyerEvaluate").isNotEmpty() }
        val evaluation = backend.store.table("lawyerEvaluate").single()
        assertEquals("耐心指导", Store.str(evaluation, "label"))
        assertEquals(appraise.score, evaluation.get("score").asDouble, 0.0)
        assertTrue(appraise.score < 5.0)
        // Appraising moves the order to state 7.
        assertEquals("7", Store.str(answered, "state"))

        // a reward: the payment service answers unpaid
        waitFor("the reward question") { shadowOf(appraise.application).latestPopupWindow?.isShowing == true }
        popup().contentView.findViewById<View>(R.id.pop_want_a_reward).performClick()
        val reward = popup().contentView
        reward.findViewById<View>(R.id.pop_fifty_two).performClick()
        reward.findViewById<View>(R.id.alipay_payment).performClick()
        reward.findViewById<View>(R.id.confirm_the_reward).performClick()
        // The Alipay payment cannot complete, so the reward is left unpaid and only a toast
        // reports it.
        waitFor("the refusal") { lastToast() == "支付宝支付不可用，打赏未支付" }
        assertEquals(2, backend.store.table("rewardLawyer").size)

        // The evaluation text must then appear on the lawyer's profile, opened directly with that
        // lawyer's id.
        val profile = open(LawyerProfileActivity::class.java, "id" to "u6", "name" to "刘律师", "type" to 0)
        waitFor("the evaluation in the lawyer's profile") { texts(profile.window.decorView).contains("回复及时，很专业") }
    }

    @Test
    fun anOrderTheLawyerHasNotAnsweredCannotBeAppraised() {
        login()
        val taken = order(3, "实习工资被拖欠", "u6")
        // Appraisal is attempted on a state-3 order that the lawyer has not answered yet.
        val appraise = open(AppraisalLawyerActivity::class.java, "id" to Store.str(taken, "id"), "lawyerId" to "u6")
        waitFor("the lawyer's labels") { appraise.list.size == 3 }
        clickRow(appraise.findViewById(R.id.recyclerView), 0, R.id.checkbox)
        appraise.findViewById<EditText>(R.id.woek_ordr_editext).setText("还没回复")
        appraise.findViewById<View>(R.id.determine_the_evaluation).performClick()
        waitFor("the refusal") { lastToast() == "工单尚未完成，不能评价" }
        // After the refusal, no evaluation row is stored.
        assertTrue(backend.store.table("lawyerEvaluate").isEmpty())
    }

    @Test
    fun consultationsComePageByPage() {
        login()
        // Three state-1 orders, titled 工单1 to 工单3 in order of creation.
        for (i in 1..3) order(1, "工单$i")
        val size = Constant.SIZE
        // `Constant.SIZE` is global, so it is set to 2 only inside the `try`, and `finally`
        // restores it for the other tests.
        Constant.SIZE = 2
        try {
            val consultations = open(ConsultationActivity::class.java)
            waitFor("the first page") { consultations.list.size == 2 }
            val layout = consultations.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            // Loading more is started only after the first refresh has ended, so the second page
            // is requested on its own.
            waitFor("the refresh to end") { layout.state == RefreshState.None }
            layout.autoLoadMore()
            waitFor("the second page") { consultations.list.size == 3 }
            // Two rows on page 1 plus one on page 2 give three, newest first.
            assertEquals(listOf("工单3", "工单2", "工单1"), consultations.list.map { it.title })
        } finally {
            Constant.SIZE = size
        }
    }
}
