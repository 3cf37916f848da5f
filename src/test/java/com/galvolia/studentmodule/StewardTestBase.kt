package com.galvolia.studentmodule

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.backend.Store
import com.galvolia.housekeeper.AppTest
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationActivity
import com.galvolia.studentmodule.ui.steward.consultation.appraisal_lawyer.AppraisalLawyerActivity
import com.galvolia.studentmodule.ui.steward.consultation.related_cases.case_details.CaseDetailsActivity
import com.galvolia.studentmodule.ui.steward.contract_download.superfileview.FileDisplayActivity
import com.galvolia.studentmodule.ui.steward.legal_advice.ConsultingHistoryActivity
import com.galvolia.studentmodule.ui.steward.lawyer_profile.LawyerProfileActivity
import com.galvolia.studentmodule.ui.steward.consultation.smilar_cases.SmilarCasesDetailsActivity
import com.galvolia.studentmodule.ui.webview.WebViewActivity
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowApplication

/** Steward screens' tests: a logged-in student, the steward routes, and small helpers. */
abstract class StewardTestBase : AppTest() {

    @Before
    fun routeStewardScreens() {
        // the studnet route group is registered app-wide once every student screen compiles;
        // until then the screens these tests go to are added here, as that group has them
        val routes = mapOf(
            "/studnet/steward/lawyer_profile/LawyerProfileActivity" to LawyerProfileActivity::class.java,
            "/studnet/steward/legal_advice/ConsultingHistoryActivity" to ConsultingHistoryActivity::class.java,
            "/studnet/steward/consultation/ConsultationActivity" to ConsultationActivity::class.java,
            "/studnet/home/consultationandnews/fragment/appraisal_lawyer/AppraisalLawyerActivity" to AppraisalLawyerActivity::class.java,
            "/studnet/ui/steward/consultation/smilar_cases/SmilarCasesDetailsActivity" to SmilarCasesDetailsActivity::class.java,
            "/studnet/steward/consultation/related_cases/case_details/CaseDetailsActivity" to CaseDetailsActivity::class.java,
            "/studnet/steward/contract_download/TBSActivity" to FileDisplayActivity::class.java,
            "/studnet/webview/WebViewActivity" to WebViewActivity::class.java
        )
        ARouter.getInstance().addRouteGroup { atlas ->
            for ((path, type) in routes) {
                atlas[path] = RouteMeta.build(RouteType.ACTIVITY, type, path.lowercase(), "studnet", null, -1, Int.MIN_VALUE)
            }
        }
    }

    /** What the student login screen stores, for a seeded user the backend has logged in. */
    fun login(userName: String = "student1") {
        val user = backend.store.find("users", "userName", userName)
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("token", backend.store.login(user))
        for (key in listOf("userId", "nickName", "phone", "schoolId", "userName", "avatar")) mmkv.encode(key, Store.str(user, key))
        mmkv.encode("userType", user.get("userType").asInt)
        mmkv.encode("ROLE", 1)
    }

    fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), type)
        for ((key, value) in extras) if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value.toString())
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A work order of student1 in the given state (as the lawyers' screens leave it). */
    fun order(state: Int, title: String = "宿舍被盗", lawyerId: String = ""): JsonObject {
        val row = JsonObject()
        row.addProperty("userId", "u1")
        row.addProperty("username", "李同学")
        row.addProperty("schoolId", "10000")
        row.addProperty("title", title)
        row.addProperty("context", "$title，请律师帮忙")
        row.addProperty("typeName", "财物被盗")
        row.addProperty("state", state)
        row.addProperty("publishOrNot", 0)
        row.addProperty("delFlag", 0)
        row.addProperty("lawyerId", lawyerId)
        row.addProperty("lawyerName", if (lawyerId.isEmpty()) "" else "刘律师")
        row.addProperty("lawAbout", "《治安管理处罚法》第四十九条")
        row.addProperty("lawyerReplay", "建议先报警并保留证据")
        return backend.store.insert("studentOrder", row)
    }

    fun popup(): PopupWindow = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow

    /** Clicks view [id] (or the whole row) in row [position] of the list. */
    fun clickRow(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null || layout(list) }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) row else row.findViewById<View>(id)).performClick()
    }

    private fun layout(list: RecyclerView): Boolean {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return false
    }

    fun calls(path: String) = backend.calls.filter { it.path == path }
}
