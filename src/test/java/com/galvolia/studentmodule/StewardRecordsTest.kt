package com.galvolia.studentmodule

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.backend.Store
import com.galvolia.basemodule.api.Api
import com.galvolia.studentmodule.ui.steward.complaints_report.ComplaintsReportActivity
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
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Lawyer profile, contracts, complaints, mediation and cases of the steward tab (issue 8). */
@RunWith(RobolectricTestRunner::class)
class StewardRecordsTest : StewardTestBase() {

    @Test
    fun contractIsDownloadedFromItsTypeListAndShown() {
        login()
        val contracts = open(ContractDownloadActivity::class.java)
        val tabs = contracts.findViewById<TabLayout>(R.id.consultation_xTablayout)
        waitFor("the types") { tabs.tabCount == 4 }
        assertEquals(listOf("全部", "劳动合同", "租赁合同", "实习协议"), (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })
        val pages = contracts.supportFragmentManager.fragments.filterIsInstance<ContractFileFragment>()
        waitFor("the lists") { pages.size == 2 && pages.all { it.list.isNotEmpty() } }
        assertEquals(listOf(3, 1), pages.map { it.list.size })

        clickRow(pages[0].requireView().findViewById(R.id.recyclerView), 0, R.id.item_download)
        val display = nextActivity(contracts, FileDisplayActivity::class.java)
        waitFor("the file") { display.findViewById<TextView>(R.id.steward_file_content).text.startsWith("劳动合同范本") }
        assertTrue(display.file!!.exists())
        assertEquals("13", Store.str(backend.store.find("contractFile", "id", "cf1"), "downNum"))
    }

    @Test
    fun similarCasesAllCasesAndCreditInquiryOpenTheirDetails() {
        login()
        val fresh = order(1, "宿舍被盗")
        val similar = open(SmilarCasesActivity::class.java, "id" to Store.str(fresh, "id"))
        waitFor("the similar cases") { similar.list.isNotEmpty() }
        clickRow(similar.findViewById(R.id.recyclerView), 0, R.id.item_linear)
        assertEquals(Store.str(fresh, "id"), nextActivity(similar, SmilarCasesDetailsActivity::class.java).id_2)

        val all = open(AllCasesActivity::class.java)
        waitFor("the student's cases") { all.list == listOf("宿舍被盗") }
        clickRow(all.findViewById(R.id.recyclerView), 0, R.id.item_linear)
        nextActivity(all, CaseDetailsActivity::class.java)

        val credit = open(EnterpriseReditReferenceActivity::class.java)
        credit.findViewById<View>(R.id.ic_enterprise_credit_inquiry).performClick()
        assertEquals(2, nextActivity(credit, WebViewActivity::class.java).intent.getIntExtra("type", 0))
    }
}
