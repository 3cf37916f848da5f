/*
 * Robolectric tests for the student steward tab's services: lawyer profiles and rewards, contract
 * downloads, complaint reports, mediation requests, and case and credit lookups. Each test logs
 * in, opens the student main screen, clicks through from a tab with the `StewardTestBase` helpers,
 * and follows each started screen with `nextActivity`. Popups are driven through `popup()`. The
 * results are checked as rows in the backend's store and as texts found in the view tree. The tall
 * screen configuration lets the lists lay out all their rows, so `clickRow` and the text searches
 * reach every item.
 */
package com.galvolia.studentmodule

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.backend.Store
import com.galvolia.lawyer.ui.home.judicial_mediation.LawyerJudicialMediationActivity
import com.galvolia.lawyer.ui.home.judicial_mediation.fragment.JudicialMediationAllFragment
import com.galvolia.mainmodule.student.StudentMainActivity
import com.galvolia.studentmodule.ui.mine.StudenMineFragment
import com.galvolia.studentmodule.ui.mine.accept_work_order.AcceptWorkOrderActivity
import com.galvolia.studentmodule.ui.mine.accept_work_order.fragment.ComplaintsReportFragmnet
import com.galvolia.studentmodule.ui.mine.accept_work_order.fragment.JudicialMediationFragmnet
import com.galvolia.studentmodule.ui.steward.StudenStewardFragment
import com.galvolia.studentmodule.ui.steward.complaints_report.ComplaintsReportActivity
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationActivity
import com.galvolia.studentmodule.ui.steward.consultation.related_cases.AllCasesActivity
import com.galvolia.studentmodule.ui.steward.consultation.related_cases.case_details.CaseDetailsActivity
import com.galvolia.studentmodule.ui.steward.consultation.smilar_cases.SmilarCasesActivity
import com.galvolia.studentmodule.ui.steward.consultation.smilar_cases.SmilarCasesDetailsActivity
import com.galvolia.studentmodule.ui.steward.contract_download.ContractDownloadActivity
import com.galvolia.studentmodule.ui.steward.contract_download.fragment.ContractFileFragment
import com.galvolia.studentmodule.ui.steward.contract_download.superfileview.FileDisplayActivity
import com.galvolia.studentmodule.ui.steward.enterprise_redit_reference.EnterpriseReditReferenceActivity
import com.galvolia.studentmodule.ui.steward.judicial_mediation.JudicialMediationActivity
import com.galvolia.studentmodule.ui.steward.lawyer_profile.LawyerProfileActivity
import com.galvolia.studentmodule.ui.webview.WebViewActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Lawyer profile, contracts, complaints, mediation and cases of the steward tab. */
// a tall screen, so that lists show all their rows
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class StewardRecordsTest : StewardTestBase() {

    @Test
    fun lawyerProfileShowsItsTabsAndTheRewardIsNotPaid() {
        login()
        // Two reviews of lawyer `u6` are inserted before the main screen opens, so the profile can
        // show them.
        for (c in listOf("很专业", "回复很快")) backend.store.insert("lawyerEvaluate", JsonObject().apply { addProperty("lawyerId", "u6"); addProperty("context", c) })
        val main = open(StudentMainActivity::class.java)
        val tab = tab<StudenStewardFragment>(main, 1)
        waitFor("the lawyers") { tab.list.size == 3 }
        // The lawyer is picked by id rather than by a fixed row, since the list order is whatever
        // the tab received.
        clickRow(tab.requireView().findViewById(R.id.list_recyclerView), tab.list.indexOfFirst { it.id == "u6" }, R.id.item_linear_one)
        val profile = nextActivity(main, LawyerProfileActivity::class.java)
        waitFor("the profile") { profile.findViewById<TextView>(R.id.lawyer_name).text.toString() == "刘律师" }
        assertEquals("在线", profile.findViewById<TextView>(R.id.lawyer_online).text.toString())
        assertEquals("金牌律师", profile.findViewById<TextView>(R.id.lawyer_card_name).text.toString())
        // The texts are searched across the whole window, whichever tab or view holds them.
        waitFor("the synopsis and the rewards") {
            texts(profile.window.decorView).containsAll(listOf("11101201810000001", "北京明理律师事务所", "8.8元", "5.0元", "很专业", "回复很快"))
        }

        profile.findViewById<View>(R.id.ic_reward_lawyers).performClick()
        val reward = popup().contentView
        // Picks an amount and WeChat payment, then confirms.
        reward.findViewById<View>(R.id.pop_eighty_eight).performClick()
        reward.findViewById<View>(R.id.wechat_payment).performClick()
        reward.findViewById<View>(R.id.confirm_the_reward).performClick()
        waitFor("the refusal") { lastToast() == "微信支付不可用，打赏未支付" }
        // After the refusal, the `rewardLawyer` table must hold exactly 2 rows.
        assertEquals(2, backend.store.table("rewardLawyer").size)
    }

    @Test
    fun contractIsDownloadedFromItsTypeListAndShown() {
        login()
        val main = open(StudentMainActivity::class.java)
        tab<StudenStewardFragment>(main, 1).requireView().findViewById<View>(R.id.ic_contract_download).performClick()
        val contracts = nextActivity(main, ContractDownloadActivity::class.java)
        val tabs = contracts.findViewById<TabLayout>(R.id.consultation_xTablayout)
        // Four type tabs are expected, with "全部" first.
        waitFor("the types") { tabs.tabCount == 4 }
        assertEquals(listOf("全部", "劳动合同", "租赁合同", "实习协议"), (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })
        val pages = contracts.supportFragmentManager.fragments.filterIsInstance<ContractFileFragment>()
        // Only two of the four pages exist as fragments at this point. Their lists are waited for
        // and must hold 3 and 1 contracts.
        waitFor("the lists") { pages.size == 2 && pages.all { it.list.isNotEmpty() } }
        assertEquals(listOf(3, 1), pages.map { it.list.size })

        // Downloading the first contract of the first page opens the file screen, which shows the
        // file's text and keeps the downloaded file.
        clickRow(pages[0].requireView().findViewById(R.id.recyclerView), 0, R.id.item_download)
        val display = nextActivity(contracts, FileDisplayActivity::class.java)
        waitFor("the file") { display.findViewById<TextView>(R.id.steward_file_content).text.startsWith("劳动合同范本") }
        assertTrue(display.file!!.exists())
        // After the download, the stored `downNum` of `cf1` must read "13".
        assertEquals("13", Store.str(backend.store.find("contractFile", "id", "cf1"), "downNum"))
    }

    @Test
    fun complaintIsReportedWithTypeAndPictureAndListedInTheRecords() {
        login()
        val main = open(StudentMainActivity::class.java)
        tab<StudenStewardFragment>(main, 1).requireView().findViewById<View>(R.id.ic_complaints_report).performClick()
        // The notice popup has to be acknowledged before the report screen opens.
        popup().contentView.findViewById<View>(R.id.i_understand).performClick()
        val report = nextActivity(main, ComplaintsReportActivity::class.java)
        waitFor("the types") { report.topicList.size == 3 }
        report.findViewById<View>(R.id.last_step_one).performClick()
        // Submitting the first step empty is refused, with the name prompt first.
        waitFor("the refusal") { lastToast() == "请输入姓名" }

        report.findViewById<View>(R.id.types_of_reports).performClick()
        // Report type row 2 is stored below as `reportType` "2".
        clickRow(popup().contentView.findViewById(R.id.pop_recyclerView), 2, R.id.item_name)
        report.findViewById<EditText>(R.id.user_name).setText("王某")
        report.findViewById<EditText>(R.id.describe_the_event).setText("食堂多收费")
        // The first picture slot opens a popup whose photo option starts a picker for a result.
        // The picker is answered with a three-byte PNG through `PictureSelector.putIntentResult`
        // and `RESULT_OK`.
        clickRow(report.findViewById(R.id.recyclerView), 0)
        popup().contentView.findViewById<View>(R.id.pop_photo).performClick()
        val picker = shadowOf(report).nextStartedActivityForResult
        val picture = File(report.cacheDir, "bill.png").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = picture.path; mimeType = "image/png" })))
        // The upload has finished once the screen holds an `imgUrl`, and the stored report must
        // carry the same value.
        waitFor("the upload") { report.imgUrl.isNotEmpty() }
        report.findViewById<View>(R.id.last_step_one).performClick()
        report.findViewById<View>(R.id.rescind_a_case_one).performClick()
        report.findViewById<View>(R.id.confirm_submission).performClick()
        waitFor("the report") { backend.store.table("complaintsReport").isNotEmpty() }
        // `single()` also checks that exactly one report was stored.
        val stored = backend.store.table("complaintsReport").single()
        assertEquals("2", Store.str(stored, "reportType"))
        assertEquals(report.imgUrl, Store.str(stored, "imgUrl"))

        // the mine tab's requests in hand (the picker's start, already answered, is passed over)
        while (shadowOf(main.application).nextStartedActivity != null) continue
        tab<StudenMineFragment>(main, 3).requireView().findViewById<View>(R.id.mien_accepting).performClick()
        val records = nextActivity(main, AcceptWorkOrderActivity::class.java)
        // The records screen holds one complaints page, and the new report's description must show
        // in it.
        val reports = records.supportFragmentManager.fragments.filterIsInstance<ComplaintsReportFragmnet>().single()
        waitFor("the report in hand") { texts(reports.requireView()).contains("食堂多收费") }
    }

    @Test
    fun mediationRequestReachesTheLawyersAndTheStudentsRecords() {
        login()
        val main = open(StudentMainActivity::class.java)
        tab<StudenStewardFragment>(main, 1).requireView().findViewById<View>(R.id.ic_judicial_mediation).performClick()
        val mediation = nextActivity(main, JudicialMediationActivity::class.java)
        waitFor("the types") { mediation.topicList.size == 3 }
        mediation.findViewById<View>(R.id.submit).performClick()
        // Submitting empty is refused, with the location prompt first.
        waitFor("the refusal") { lastToast() == "请输入事发地点" }

        mediation.findViewById<View>(R.id.burst_type).performClick()
        // Question type row 1 is stored below as `questionType` "2".
        clickRow(popup().contentView.findViewById(R.id.pop_recyclerView), 1, R.id.check_wechat_payment)
        val fields = mapOf(R.id.location_of_the_incident to "学校门口超市", R.id.user_name to "李同学", R.id.user_id to "110101200501010011",
            R.id.contact_information to "13800000001", R.id.please_describe to "买到过期食品，商家拒绝退款")
        for ((id, text) in fields) mediation.findViewById<EditText>(id).setText(text)
        mediation.findViewById<View>(R.id.submit).performClick()
        // Success shows the confirmation toast and closes the screen.
        waitFor("the confirmation") { lastToast() == "发布成功,等待处理" && mediation.isFinishing }
        // The request is found by the location it was given. Its `schoolName` is the logged-in
        // student's school.
        val stored = backend.store.find("judicialMediation", "mediation", "学校门口超市")
        assertEquals(listOf("2", "示范大学"), listOf(Store.str(stored, "questionType"), Store.str(stored, "schoolName")))

        // the student's requests in hand (mine tab), then the lawyers' mediation list
        tab<StudenMineFragment>(main, 3).requireView().findViewById<View>(R.id.mien_accepting).performClick()
        val records = nextActivity(main, AcceptWorkOrderActivity::class.java)
        val mine = records.supportFragmentManager.fragments.filterIsInstance<JudicialMediationFragmnet>().single()
        // The request also shows among the student's own mediation records.
        waitFor("the request in hand") { texts(mine.requireView()).contains("买到过期食品，商家拒绝退款") }
        login("lawyer1", 2)
        val lawyers = open(LawyerJudicialMediationActivity::class.java)
        waitFor("the request among the lawyers' mediations") {
            // Pages not yet created have no view, so they are skipped until one of them shows the
            // location.
            lawyers.supportFragmentManager.fragments.filterIsInstance<JudicialMediationAllFragment>()
                .any { it.view != null && texts(it.requireView()).contains("学校门口超市") }
        }
    }

    @Test
    fun similarCasesAllCasesAndCreditInquiryOpenTheirDetails() {
        login()
        // A fresh order's id is passed to the similar-cases list and comes back as `id_2` on the
        // details screen.
        val fresh = order(1, "宿舍被盗")
        val similar = open(SmilarCasesActivity::class.java, "id" to Store.str(fresh, "id"))
        waitFor("the similar cases") { similar.list.isNotEmpty() }
        clickRow(similar.findViewById(R.id.recyclerView), 0, R.id.item_linear)
        assertEquals(Store.str(fresh, "id"), nextActivity(similar, SmilarCasesDetailsActivity::class.java).id_2)
        // opened without an order's id, the list keeps an empty one
        assertEquals("", open(SmilarCasesActivity::class.java).id_2)

        val main = open(StudentMainActivity::class.java)
        tab<StudenStewardFragment>(main, 1).requireView().findViewById<View>(R.id.ic_legal_advice).performClick()
        val consultations = nextActivity(main, ConsultationActivity::class.java)
        consultations.findViewById<View>(R.id.ic_related_cases).performClick()
        val all = nextActivity(consultations, AllCasesActivity::class.java)
        // The list must hold only the case just created for the student.
        waitFor("the student's cases") { all.list == listOf("宿舍被盗") }
        clickRow(all.findViewById(R.id.recyclerView), 0, R.id.item_linear)
        nextActivity(all, CaseDetailsActivity::class.java)

        tab<StudenStewardFragment>(main, 1).requireView().findViewById<View>(R.id.ic_enterprise_redit_reference).performClick()
        val credit = nextActivity(main, EnterpriseReditReferenceActivity::class.java)
        credit.findViewById<View>(R.id.ic_enterprise_credit_inquiry).performClick()
        // The credit inquiry opens the web view with the Int extra "type" set to 2. A missing
        // extra would read as 0 and fail the check.
        assertEquals(2, nextActivity(credit, WebViewActivity::class.java).intent.getIntExtra("type", 0))
    }
}
