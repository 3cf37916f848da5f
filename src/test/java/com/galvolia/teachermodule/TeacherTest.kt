/*
 * Exercises the teacher's screens, and the leader's view of a teacher's report, against the test
 * backend. Each test logs in a seeded staff user, opens an activity directly, through a bottom
 * tab, through ARouter or by a click, waits with settle for the data to show, and then checks both
 * the views and the rows left in backend.store. The tab extension clicks a bottom radio button and
 * returns the one fragment of the asked type, while studentOrder and task insert rows shaped as
 * other screens would save them, so the teacher has something to list and handle.
 */
package com.galvolia.teachermodule

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.backend.Store
import com.galvolia.basemodule.common.ARouterPath
import com.galvolia.teachermodule.ui.workbench.mission_details.MissionDetailsActivity
import com.galvolia.teachermodule.ui.workbench.my_mission.MyMissionActivity
import com.galvolia.teachermodule.ui.workbench.my_mission.fragment.AllFragment
import com.galvolia.studentmodule.ui.mine.modification_of_information.ModificationOfInformationActivity
import org.robolectric.RuntimeEnvironment
import com.galvolia.leadermodule.ui.workbench.LeaderWorkbenchFragment
import com.galvolia.leadermodule.ui.workbench.event_details.EmergencyHandlingDetailsActivity
import com.galvolia.mainmodule.leader.LeaderMainActivity
import com.galvolia.mainmodule.teacher.TeacherMainActivity
import com.galvolia.teachermodule.ui.home.TeacherHomeFragment
import com.galvolia.teachermodule.ui.mine.TeacherMineFragment
import com.galvolia.teachermodule.ui.steward.TeacherStewardFragment
import com.galvolia.teachermodule.ui.workbench.TeacherWorkbenchFragment
import com.galvolia.teachermodule.ui.workbench.addnews.AddNewsActivity
import com.galvolia.teachermodule.ui.workbench.emergency.EmergencyActivity
import com.galvolia.teachermodule.ui.workbench.emergency_treatment.EmergencyTreatmentActivity
import com.galvolia.teachermodule.ui.workbench.incident_reporting.IncidentReportingActivity
import com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.SpecialLineForTeacherActivity
import com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.all_escalation.AllEscalationActivity
import com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.report_details.ReportDetailsActivity
import com.galvolia.teachermodule.ui.workbench.student_management.StudentManagementActivity
import com.google.gson.JsonObject
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The teacher's screens. */
@RunWith(RobolectricTestRunner::class)
class TeacherTest : StaffTest() {

    /**
     * Idling the main looper after the click lets the fragment switch complete; single() fails if
     * none or more than one fragment of type T is attached.
     */
    private inline fun <reified T> FragmentActivity.tab(index: Int): T {
        (findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(index) as RadioButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** A student's order as the student's work order screen stores it. */
    private fun studentOrder(title: String, lawyerId: String): JsonObject {
        // level and peopleNum are stored as numbers, and lawyerId chooses the lawyer that the
        // order's details screen must show.
        val order = JsonObject()
        order.addProperty("title", title)
        order.addProperty("context", "$title，请老师处理")
        order.addProperty("schoolId", "10000")
        order.addProperty("studentId", "u1")
        order.addProperty("level", 2)
        order.addProperty("typeName", "财物被盗")
        order.addProperty("lawyerId", lawyerId)
        order.addProperty("peopleNum", 3)
        return backend.store.insert("studentOrder", order)
    }

    @Test
    fun mainScreenTabsAndHomeBannerAndHotEvents() {
        logIn("teacher1")
        val main = open(TeacherMainActivity::class.java)
        val home = main.supportFragmentManager.fragments.filterIsInstance<TeacherHomeFragment>().single()
        val events = backend.store.where("schoolHotEvents") { Store.str(it, "schoolId") == "10000" }
        // Waiting on the list size first and then on a row title separates the data arriving from
        // the rows being bound.
        settle("the hot events") { home.list.size == events.size }
        settle("the rows") { texts(home.requireView()).contains(Store.str(events[0], "title")) }
        val banners = backend.store.where("homePageConfig") { Store.str(it, "type") == "1" }
        // Only homePageConfig rows of type "1" are expected as banner items.
        settle("the banner") { home.requireView().findViewById<Banner<*, *>>(R.id.home_banner).realCount == banners.size }

        val mine = main.tab<TeacherMineFragment>(3)
        assertTrue(mine.isVisible)
        assertFalse(home.isVisible)
    }

    @Test
    fun mineShowsTheTeacherAndPointsAndTheModifiedInformation() {
        logIn("teacher1")
        val main = open(TeacherMainActivity::class.java)
        val mine = main.tab<TeacherMineFragment>(3).requireView()
        settle("the teacher and the points") {
            // Both the points and the nickname come from the seeded teacher1 row.
            mine.findViewById<TextView>(R.id.mine_available_points).text == "35" && mine.findViewById<TextView>(R.id.mine_nickname).text == "张老师"
        }
        assertEquals("ID teacher1", mine.findViewById<TextView>(R.id.mine_id).text.toString())
        assertEquals("示范大学", mine.findViewById<TextView>(R.id.mine_school).text.toString())

        mine.findViewById<View>(R.id.personal_data).performClick()
        val info = nextActivity(main, ModificationOfInformationActivity::class.java)
        settle("the teacher's form") { texts(info.findViewById(R.id.user_name)).contains("张老师") }
        info.findViewById<View>(R.id.nickname).performClick()
        // The nickname editor is a popup window, reached through the application shadow's latest
        // popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        popup.findViewById<EditText>(R.id.pop_circle_editext).setText("张明老师")
        popup.findViewById<View>(R.id.pop_send).performClick()
        // The popup only sets the name on the form; the save button sends it, and the check reads
        // the stored user row.
        info.findViewById<View>(R.id.preservation_of_information).performClick()
        settle("the name saved") { Store.str(backend.store.find("users", "userName", "teacher1"), "nickName") == "张明老师" }
        // A pull to refresh must bring the saved name onto the mine tab.
        pull(mine.findViewById(R.id.smartRefreshLayout), "the new name on the mine tab") { mine.findViewById<TextView>(R.id.mine_nickname).text == "张明老师" }
    }

    @Test
    fun incidentReportIsSavedListedDetailedAndSeenByTheLeader() {
        logIn("teacher1")
        val report = open(IncidentReportingActivity::class.java)
        // Both the report types and the roles must be loaded before their popups have rows to
        // click.
        settle("the types and roles") { report.topicList.isNotEmpty() && report.list.isNotEmpty() }
        assertEquals("teacher1", report.findViewById<TextView>(R.id.reportperson).text.toString())
        report.findViewById<View>(R.id.reporting_type).performClick()
        // shown() lays the popup out so that clickIn can find the row with this type's text and
        // click its item_linear.
        clickIn(shown(report.workOrderTypePopupWindow), "财物被盗", R.id.item_linear)
        report.findViewById<View>(R.id.report_to).performClick()
        clickIn(shown(report.reportTheIncidentPopupWindow), "学校领导", R.id.item_linear)
        report.findViewById<AppCompatEditText>(R.id.report_content).setText("三号宿舍楼有学生财物被盗")
        report.findViewById<View>(R.id.preservation_of_information).performClick()
        settle("the report saved") { report.isFinishing }
        val saved = backend.store.table("teacherReport").single()
        // Neither level 4 nor roleType "3" is typed by the test, so both come from the chosen type
        // and recipient.
        assertEquals(4, saved.get("level").asInt)
        assertEquals("3", Store.str(saved, "roleType"))
        assertEquals("张老师", Store.str(saved, "reportName"))

        val all = open(AllEscalationActivity::class.java)
        settle("the report in all escalation") { shows(all, "三号宿舍楼有学生财物被盗") }
        assertTrue(shows(all, "学校领导") && shows(all, "财物被盗"))
        clickIn(all.window.decorView, "三号宿舍楼有学生财物被盗", R.id.item_see)
        val details = nextActivity(all, ReportDetailsActivity::class.java)
        settle("the details") { details.findViewById<TextView>(R.id.reportperson).text == "张老师" }
        assertEquals("财物被盗", details.findViewById<TextView>(R.id.report_details_type).text.toString())

        // Logging in again replaces the session, so the leader's workbench, tab index 2, must list
        // the teacher's report by the reporter's name.
        logIn("leader1")
        val leader = open(LeaderMainActivity::class.java)
        val workbench = leader.tab<LeaderWorkbenchFragment>(2)
        settle("the report in the leader's workbench") { texts(workbench.requireView()).contains("张老师的汇报") }
    }

    @Test
    fun reportNeedsContentAndSomeoneToReportTo() {
        logIn("teacher1")
        val report = open(IncidentReportingActivity::class.java)
        settle("the types and roles") { report.topicList.isNotEmpty() && report.list.isNotEmpty() }
        report.findViewById<View>(R.id.preservation_of_information).performClick()
        settle("the toast") { lastToast() == "请输入上报内容" }
        report.findViewById<View>(R.id.reporting_type).performClick()
        clickIn(shown(report.workOrderTypePopupWindow), "校园欺凌", R.id.item_linear)
        report.findViewById<AppCompatEditText>(R.id.report_content).setText("操场有人打架")
        report.findViewById<View>(R.id.preservation_of_information).performClick()
        settle("the refusal") { lastToast() == "请选择上报对象" }
        assertFalse(report.isFinishing)
        assertTrue(backend.store.table("teacherReport").isEmpty())
    }

    @Test
    fun allEscalationLoadsItsReportsPageByPage() {
        logIn("teacher1")
        // 31 reports give a full first page of 30 and one row for the second page; the counter
        // shows the total of 31 in parentheses.
        for (i in 1..31) {
            val row = JsonObject()
            row.addProperty("context", "第${i}次上报")
            row.addProperty("reportId", "u3")
            row.addProperty("reportTypeName", "校园欺凌")
            backend.store.insert("teacherReport", row)
        }
        val all = open(AllEscalationActivity::class.java)
        settle("the first page") { all.list.size == 30 }
        // the first refresh has finished, so the load-more runs
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        all.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout).autoLoadMore()
        settle("the second page") { all.list.size == 31 }
        // The last row is the report inserted first, so the list runs from newest to oldest.
        assertEquals("第1次上报", all.list.last().context)
        assertEquals("(31)", all.findViewById<TextView>(R.id.reported_number).text.toString())
    }

    @Test
    fun specialLineOpensIncidentReportingAndAllEscalation() {
        logIn("teacher1")
        // Both entries are clicked on the same screen, each checked against the activity it
        // starts.
        val line = open(SpecialLineForTeacherActivity::class.java)
        line.findViewById<View>(R.id.incident_reporting).performClick()
        nextActivity(line, IncidentReportingActivity::class.java)
        line.findViewById<View>(R.id.all_escalation).performClick()
        nextActivity(line, AllEscalationActivity::class.java)
    }

    @Test
    fun emergencyListsPendingOrdersAndHandlingOneMovesItToHandled() {
        logIn("teacher1")
        studentOrder("宿舍电脑被盗", "u6")
        val emergency = open(EmergencyActivity::class.java, "role" to 4)
        settle("the pending order") { shows(emergency, "宿舍电脑被盗，请老师处理") }
        clickIn(emergency.window.decorView, "宿舍电脑被盗，请老师处理", R.id.item_see)
        val details = nextActivity(emergency, EmergencyHandlingDetailsActivity::class.java)
        settle("the order's lawyer") { details.findViewById<TextView>(R.id.lawyer_name).text == "刘律师" }
        details.findViewById<View>(R.id.already_know).performClick()
        settle("the order handled") { details.isFinishing }
        assertEquals("1", Store.str(backend.store.table("studentOrderTeacher").single(), "type"))

        val again = open(EmergencyActivity::class.java, "role" to 4, "page" to 1)
        settle("the handled order") { shows(again, "宿舍电脑被盗，请老师处理") }
        // The two fragments are told apart by their type argument, read as -1 when missing, so a
        // fragment without it never matches.
        val pending = again.supportFragmentManager.fragments.single { it.arguments?.getInt("type", -1) == 0 }.requireView()
        assertFalse(texts(pending).contains("宿舍电脑被盗，请老师处理"))
        val handled = again.supportFragmentManager.fragments.single { it.arguments?.getInt("type", -1) == 1 }.requireView()
        assertEquals("已处理", handled.findViewById<TextView>(R.id.type_name).text.toString())
    }

    @Test
    fun workbenchOpensItsScreens() {
        logIn("teacher1")
        val main = open(TeacherMainActivity::class.java)
        val workbench = main.tab<TeacherWorkbenchFragment>(2)
        val view = workbench.requireView()
        view.findViewById<View>(R.id.emergency).performClick()
        nextActivity(main, EmergencyActivity::class.java)
        view.findViewById<View>(R.id.emergency_treatment).performClick()
        nextActivity(main, EmergencyTreatmentActivity::class.java)
        view.findViewById<View>(R.id.addnews_linear).performClick()
        assertEquals(View.GONE, nextActivity(main, AddNewsActivity::class.java).findViewById<View>(R.id.img_right).visibility)
        view.findViewById<View>(R.id.news_linear).performClick()
        val news = nextActivity(main, AddNewsActivity::class.java)
        news.findViewById<View>(R.id.img_right).performClick()
        shown(news.rightWechatPopupWindow).findViewById<View>(R.id.pop_incident_reporting).performClick()
        nextActivity(news, IncidentReportingActivity::class.java)
        view.findViewById<View>(R.id.student_management).performClick()
        nextActivity(main, StudentManagementActivity::class.java)
        view.findViewById<View>(R.id.special_line_for_leaders).performClick()
        nextActivity(main, SpecialLineForTeacherActivity::class.java)
    }

    /** A task a leader assigned with the teacher in charge, as the establish task screen saves it. */
    private fun task(details: String, type: Int): JsonObject {
        // Type 0 is a task still to do and type 1 one already done, as the to-do page and the
        // marking-done check below bear out; secondaryAssignor is an empty array.
        val task = JsonObject()
        task.addProperty("createTaskId", "u2")
        task.addProperty("createTaskName", "王校长")
        task.addProperty("mainAssignorId", "u3")
        task.addProperty("mainAssignorName", "张老师")
        task.addProperty("taskDetails", details)
        task.addProperty("overTime", "2027-01-15 17:00")
        task.add("secondaryAssignor", com.google.gson.JsonArray())
        task.addProperty("type", type)
        return backend.store.insert("taskAssignor", task)
    }

    @Test
    fun myMissionsListAllAndToDoAndOneIsOpenedAndMarkedDone() {
        logIn("teacher1")
        val task = task("月底前完成宿舍安全检查", 0)
        task("整理消防器材", 1)
        val main = open(TeacherMainActivity::class.java)
        ARouter.getInstance().build(ARouterPath.Mine.TEACHER_MY_MISSION_ACTIVITY).withInt("page", 1).navigation()
        val missions = nextActivity(main, MyMissionActivity::class.java)
        // The two AllFragment pages are sorted by type, so the destructuring gets the all page
        // first and the to-do page, type 2, second.
        val (all, toDo) = missions.supportFragmentManager.fragments.filterIsInstance<AllFragment>().sortedBy { it.type }.map { it.requireView() }
        settle("all the missions and those to do") {
            texts(all).containsAll(listOf("月底前完成宿舍安全检查", "整理消防器材", "(2)")) && texts(toDo).contains("月底前完成宿舍安全检查")
        }
        assertFalse(texts(toDo).contains("整理消防器材"))
        clickIn(toDo, "月底前完成宿舍安全检查", R.id.item_see)
        val details = nextActivity(missions, MissionDetailsActivity::class.java)
        // The mission source joins the assigning name and the deadline's date, with two spaces
        // between.
        settle("the mission") { details.findViewById<TextView>(R.id.teacher_mission_from).text == "王校长  2027-01-15" }
        assertEquals("月底前完成宿舍安全检查", details.findViewById<TextView>(R.id.teacher_mission_content).text.toString())
        details.findViewById<View>(R.id.suggestion_submit).performClick()
        settle("the mission done") { details.isFinishing }
        assertEquals(1, task.get("type").asInt)
        ARouter.getInstance().build(ARouterPath.Mine.TEACHER_MY_MISSION_ACTIVITY).navigation()
        val again = nextActivity(main, MyMissionActivity::class.java)
        val toDoNow = again.supportFragmentManager.fragments.filterIsInstance<AllFragment>().single { it.type == 2 }.requireView()
        // The to-do page is read on a newly opened screen, since its count of (0) must come from a
        // fresh load.
        settle("nothing left to do") { texts(toDoNow).contains("(0)") }
    }

    @Test
    fun stewardListsTheLawyers() {
        logIn("teacher1")
        val main = open(TeacherMainActivity::class.java)
        val steward = main.tab<TeacherStewardFragment>(1)
        // The steward tab's lists are loaded by starting a refresh on its SmartRefreshLayout.
        steward.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        settle("the lawyers") { steward.lawyerList.isNotEmpty() && steward.list.isNotEmpty() }
        settle("the rows") { texts(steward.requireView().findViewById<RecyclerView>(R.id.list_recyclerView)).contains("周律师") }
        steward.requireView().findViewById<View>(R.id.score).performClick()
        // After the score button the names must match this order exactly, so a lawyer listed twice
        // or out of order fails.
        settle("sorted by score, each lawyer once") { steward.list.map { it.name } == listOf("周律师", "刘律师", "孙律师") }
    }
}
