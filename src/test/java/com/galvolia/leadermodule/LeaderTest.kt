/*
 * Runs the leader's screens under Robolectric against the test backend, building on the staff test
 * base. Tests seed rows straight into the store, either as teacher reports through the report
 * helper or as orders and tasks. They then wait with settle, or with pull for a pull-to-refresh,
 * until the screen reflects those rows, and compare the result with the store. The home charts,
 * the workbench with order handling, task creation with its validation, the special line, news and
 * mine are each covered. Some flows then switch login to the teacher side, to see a task reach the
 * teacher it was assigned to.
 */
package com.galvolia.leadermodule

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
import com.galvolia.backend.Store
import com.galvolia.basemodule.common.view.chart.BarChartNew
import com.galvolia.basemodule.common.view.chart.HollowPieNewChart
import com.galvolia.leadermodule.ui.home.LeaderHomeFragment
import com.galvolia.leadermodule.ui.home.case_inquiry.CaseInquiryActivity
import com.galvolia.leadermodule.ui.home.statistical_chart.StatisticalChartActivity
import com.galvolia.leadermodule.ui.home.statistical_chart.fragment.StatisticalChartFragment
import com.galvolia.studentmodule.ui.webview.WebViewActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.aroutepath.leader
import com.galvolia.leadermodule.ui.mine.LeaderMineFragment
import com.galvolia.leadermodule.ui.news.LeaderNewsFragment
import com.galvolia.leadermodule.ui.workbench.LeaderWorkbenchFragment
import com.galvolia.leadermodule.ui.workbench.establish_task.EstablishTaskActivity
import com.galvolia.leadermodule.ui.workbench.event_details.EmergencyHandlingDetailsActivity
import com.galvolia.leadermodule.ui.workbench.leader_task_allocation.LeaderTaskAllocationActivity
import com.galvolia.leadermodule.ui.workbench.leader_task_allocation.allocate_all.AllocateAllActivity
import com.galvolia.leadermodule.ui.workbench.leader_task_allocation.details.AllocateAllDetailsActivity
import com.galvolia.leadermodule.ui.workbench.more_list.MoreListActivity
import com.galvolia.leadermodule.ui.workbench.set_up_tasks.SetUpTasksActivity
import com.galvolia.leadermodule.ui.workbench.special_line_for_leaders.SpecialLineForLeadersActivity
import com.galvolia.leadermodule.ui.workbench.special_line_for_leaders.incident_reporting.IncidentReportingActivity
import com.galvolia.leadermodule.ui.workbench.special_line_for_leaders.select_report.SelectReportActivity
import com.galvolia.mainmodule.leader.LeaderMainActivity
import com.galvolia.mainmodule.teacher.TeacherMainActivity
import com.galvolia.teachermodule.StaffTest
import com.galvolia.teachermodule.ui.workbench.TeacherWorkbenchFragment
import com.galvolia.teachermodule.ui.workbench.latest_tasks.LatestTasksActivity
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galvolia.teachermodule.ui.workbench.incident_reporting.IncidentReportingActivity as TeacherReporting

/** The leader's screens. */
@RunWith(RobolectricTestRunner::class)
class LeaderTest : StaffTest() {

    /**
     * Clicks the bottom radio button at index, idles the main looper so the fragment switch
     * completes, and returns the one fragment of type T; single() fails when there is none or
     * several.
     */
    private inline fun <reified T> FragmentActivity.tab(index: Int): T {
        (findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(index) as RadioButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** A teacher's report to the leaders as the report screen saves it (its type has the level). */
    private fun report(context: String, level: Int, type: String, createTime: String? = null): JsonObject {
        // Fields are set as a teacher's report to the leaders, with role type 3, reporter "u3",
        // school "10000" and state 0, so that the leader screens count it.
        val row = JsonObject()
        row.addProperty("context", context)
        row.addProperty("roleType", 3)
        row.addProperty("teacherName", "学校领导")
        row.addProperty("reportTypeName", type)
        row.addProperty("level", level)
        row.addProperty("reportId", "u3")
        row.addProperty("reportName", "张老师")
        row.addProperty("schoolId", "10000")
        row.addProperty("state", 0)
        backend.store.insert("teacherReport", row)
        // createTime is added only when given, and only after the insert call.
        if (createTime != null) row.addProperty("createTime", createTime)
        return row
    }

    /**
     * Reads the hollow pie's slices as whole numbers, in the chart's order.
     */
    private fun pie(activity: View) =
        activity.findViewById<HollowPieNewChart>(R.id.mPieChart).dataList.map { it.value.toInt() }

    @Test
    fun homeChartsCountTheLevelsOfTheYear() {
        logIn("leader1")
        val main = open(LeaderMainActivity::class.java)
        val home = main.supportFragmentManager.fragments.filterIsInstance<LeaderHomeFragment>().single()
        // The home list holds one entry per level, five in all.
        settle("the level counts") { home.list.size == 5 }
        val before = pie(home.requireView())
        // The pie shows the same counts, in the same order, as the home list.
        assertEquals(home.list.map { it.num }, before)

        report("教学楼玻璃被砸", 2, "校园欺凌")
        report("实验室设备被盗", 2, "财物被盗")
        // This third report carries a 2020 time, and the check below expects level two to grow by
        // two. Only the two undated reports are counted toward the year.
        report("去年的旧事", 2, "校园欺凌", "2020-01-01 08:00:00")
        // Pulls the home refresh until the level-two slice, index 1, equals its earlier value plus
        // two.
        pull(home.requireView().findViewById(R.id.smartRefreshLayout), "the new counts") { pie(home.requireView()).getOrNull(1) == before[1] + 2 }
        settle("the level rows") { texts(home.requireView()).contains("风险二级") }

        // the refresh's own type request (level three) may answer after the click's: click until level two's types show
        settle("the types of level two") {
            // The click is repeated on each check until the level-two types are loaded, because an
            // older type request can overwrite them.
            clickIn(home.requireView(), "风险二级", R.id.item_linear)
            home.list1.any { it.typeName == "财物被盗" }
        }
        assertEquals("风险二级类型", home.requireView().findViewById<TextView>(R.id.type_title).text.toString())

        home.requireView().findViewById<View>(R.id.home_more).performClick()
        val chart = nextActivity(main, StatisticalChartActivity::class.java)
        settle("the bar chart") { chart.findViewById<BarChartNew>(R.id.bar_chart).data.size == 5 }
        // The bar chart repeats the home counts per level, and the total line is their sum.
        assertEquals(home.list.map { it.num }, chart.findViewById<BarChartNew>(R.id.bar_chart).data.map { it.value.toInt() })
        assertEquals("总数：${home.list.sumOf { it.num }}条", chart.findViewById<TextView>(R.id.total_number).text.toString())
        // The statistics pager has one page per level, five in all.
        assertEquals(5, chart.findViewById<ViewPager>(R.id.consultation_viewpage).adapter!!.count)
        // "view all": the pages per level; the page of level two counts that level's reports by type
        chart.findViewById<View>(R.id.view_all_of_data).performClick()
        settle("the types on the level two page") {
            chart.supportFragmentManager.fragments.filterIsInstance<StatisticalChartFragment>()
                .any { it.levelId == home.list[1].levelId && texts(it.requireView()).containsAll(listOf("财物被盗", "校园欺凌")) }
        }

        // case inquiry: the judgement documents site, in the app's web view
        home.requireView().findViewById<View>(R.id.case_inquiry).performClick()
        var web: android.content.Intent? = null
        // Each call to nextStartedActivity takes the next started intent off the shadow's queue,
        // so the first non-null one is kept in web.
        settle("the web view started") { web = shadowOf(main.application).nextStartedActivity; web != null }
        assertEquals(WebViewActivity::class.java.name, web!!.component!!.className)
        // The path extra carries the address the web view opens.
        assertEquals("https://wenshu.court.gov.cn", web!!.getStringExtra("path"))
        // The inquiry screen is also opened directly, to check that it shows the site's name.
        val inquiry = open(CaseInquiryActivity::class.java)
        assertTrue(shows(inquiry, "中国裁判文书网"))
    }

    @Test
    fun workbenchShowsReportsAndOrdersAndAnOrderIsHandled() {
        logIn("leader1")
        // A level-3 report and a level-3 order held by "u6" are seeded, and both must show on the
        // workbench.
        report("图书馆发生争执", 3, "校园欺凌")
        val order = JsonObject()
        order.addProperty("title", "宿舍漏水纠纷")
        order.addProperty("context", "宿舍漏水，与宿管发生纠纷")
        order.addProperty("schoolId", "10000")
        order.addProperty("level", 3)
        order.addProperty("lawyerId", "u6")
        order.addProperty("peopleNum", 2)
        backend.store.insert("studentOrder", order)

        val main = open(LeaderMainActivity::class.java)
        // Index 2 of the bottom radio group is the workbench.
        val workbench = main.tab<LeaderWorkbenchFragment>(2)
        settle("the report and the order") { texts(workbench.requireView()).containsAll(listOf("张老师的汇报", "宿舍漏水纠纷")) }
        clickIn(workbench.requireView(), "宿舍漏水纠纷", R.id.item_linear)
        val details = nextActivity(main, EmergencyHandlingDetailsActivity::class.java)
        settle("the order's details") { details.findViewById<TextView>(R.id.lawyer_name).text == "刘律师" }
        // peopleNum 2 is shown as "2人", and level 3 is shown as "三级".
        assertEquals("2人", details.findViewById<TextView>(R.id.people_involved).text.toString())
        assertEquals("宿舍漏水纠纷", details.findViewById<TextView>(R.id.handling_order_title).text.toString())
        assertEquals("三级", details.findViewById<TextView>(R.id.handling_order_level).text.toString())
        details.findViewById<View>(R.id.already_know).performClick()
        settle("the order handled") { details.isFinishing }
        // Acknowledging the order stores exactly one studentOrderTeacher row, whose teacherId is
        // "u2".
        assertEquals("u2", Store.str(backend.store.table("studentOrderTeacher").single(), "teacherId"))

        // After a pull refresh, the handled order no longer appears on the workbench.
        pull(workbench.requireView().findViewById(R.id.smartRefreshLayout), "the handled order gone") { !texts(workbench.requireView()).contains("宿舍漏水纠纷") }

        workbench.requireView().findViewById<View>(R.id.new_report_more).performClick()
        val more = nextActivity(main, MoreListActivity::class.java)
        // The more list has two pages, pending and handled, read through the pager adapter's
        // titles.
        assertEquals(listOf("待处理", "已处理"), more.findViewById<ViewPager>(R.id.viewpage).adapter!!.let { a -> (0 until a.count).map { a.getPageTitle(it).toString() } })
    }

    @Test
    fun anEstablishedTaskIsListedAndReachesTheChosenTeacher() {
        logIn("leader1")
        val establish = open(EstablishTaskActivity::class.java)
        // The teacher list loads first, since the assignor popup is built from it.
        settle("the teachers") { establish.topicList.isNotEmpty() }
        establish.findViewById<View>(R.id.assignor_linear).performClick()
        clickIn(shown(establish.establishTaskPopupWindow), "张老师", R.id.item_linear)
        assertEquals("张老师", establish.findViewById<TextView>(R.id.assignor).text.toString())
        // The time is written to the field directly, skipping the date picker.
        establish.time = "2027-01-15 17:00"
        establish.findViewById<EditText>(R.id.report_content).setText("月底前完成宿舍安全检查")
        establish.findViewById<View>(R.id.risk_focus).performClick()
        val rows = establish.findViewById<RecyclerView>(R.id.risk_focus_recyclerview)
        // Tapping risk focus adds a second task row, so the test waits for two.
        settle("the second task row") { rows.childCount == 2 }
        for ((row, task, teacher) in listOf(Triple(0, "检查宿舍", "张老师"), Triple(1, "检查食堂", "赵老师"))) {
            rows.getChildAt(row).findViewById<EditText>(R.id.item_edtext).setText(task)
            rows.getChildAt(row).findViewById<View>(R.id.item_assigned_to_name).performClick()
            // Each row's teacher picker is the popup window shown most recently.
            clickIn(shown(shadowOf(establish.application).latestPopupWindow), teacher, R.id.item_linear)
        }
        establish.findViewById<View>(R.id.confirm_initiation).performClick()
        settle("the task saved") { backend.store.table("taskAssignor").isNotEmpty() }
        val task = backend.store.table("taskAssignor").single()
        // The main assignor is the id of the teacher picked at the top.
        assertEquals("u3", Store.str(task, "mainAssignorId"))
        // one secondary assignor per row, each with its own teacher
        assertEquals(listOf("检查宿舍" to "u3", "检查食堂" to "u4"),
            task.getAsJsonArray("secondaryAssignor").map { it.asJsonObject }.map { Store.str(it, "taskDeatils") to Store.str(it, "teacherId") })
        // The stored time is overwritten so that the list's time text can be checked against
        // "09:45".
        backend.store.table("taskAssignor").single().addProperty("time", "2026-03-01 09:45:00")

        val allocation = open(LeaderTaskAllocationActivity::class.java)
        settle("the task in task allocation") { shows(allocation, "月底前完成宿舍安全检查") }
        assertTrue(shows(allocation, "09:45"))
        // One task is counted as in hand.
        assertEquals("(1)", allocation.findViewById<TextView>(R.id.hang_in_number).text.toString())
        clickIn(allocation.window.decorView, "月底前完成宿舍安全检查", R.id.item_see)
        val details = nextActivity(allocation, AllocateAllDetailsActivity::class.java)
        settle("the details") { details.findViewById<TextView>(R.id.assignor_name).text == "张老师" }
        // The initiation time shows only the date part of the time typed before saving.
        assertEquals("2027-01-15", details.findViewById<TextView>(R.id.initiation_time).text.toString())
        allocation.findViewById<View>(R.id.cardview_allocate_all).performClick()
        val all = nextActivity(allocation, AllocateAllActivity::class.java)
        settle("the task in allocate all") { shows(all, "月底前完成宿舍安全检查") }
        allocation.findViewById<View>(R.id.assign_tasks).performClick()
        nextActivity(allocation, EstablishTaskActivity::class.java)
        // Navigating to leader.SET_UP_TASKS through ARouter must start SetUpTasksActivity.
        ARouter.getInstance().build(leader.SET_UP_TASKS).navigation()
        nextActivity(allocation, SetUpTasksActivity::class.java)

        // Switching to the teacher's login shows the same task from the assigned teacher's side.
        logIn("teacher1")
        val teacher = open(TeacherMainActivity::class.java)
        val workbench = teacher.tab<TeacherWorkbenchFragment>(2)
        // The teacher's workbench is pulled to refresh until the new task is listed among the
        // latest tasks.
        pull(workbench.requireView().findViewById(R.id.smartRefreshLayout), "the task among the teacher's latest tasks") { texts(workbench.requireView()).contains("月底前完成宿舍安全检查") }
        clickIn(workbench.requireView(), "月底前完成宿舍安全检查", R.id.item_see)
        nextActivity(teacher, LatestTasksActivity::class.java)
    }

    @Test
    fun aTaskNeedsATimeAndATeacherInCharge() {
        logIn("leader1")
        val establish = open(EstablishTaskActivity::class.java)
        settle("the teachers") { establish.topicList.isNotEmpty() }
        establish.findViewById<EditText>(R.id.report_content).setText("检查消防通道")
        establish.findViewById<View>(R.id.confirm_initiation).performClick()
        // The time is checked first: with content but no time, the refusal concerns the time.
        settle("the toast") { lastToast() == "请选择时间" }
        establish.time = "2027-02-01 09:00"
        establish.findViewById<View>(R.id.confirm_initiation).performClick()
        // With a time set but no teacher in charge, the next refusal concerns the teacher.
        settle("the refusal") { lastToast() == "请选择负责人" }
        // Neither refused attempt stores a task.
        assertTrue(backend.store.table("taskAssignor").isEmpty())
    }

    @Test
    fun specialLineReportsAnIncidentAndChoosesWhoToReportTo() {
        logIn("leader1")
        val line = open(SpecialLineForLeadersActivity::class.java)
        // The all-escalation card is hidden for this screen.
        assertEquals(View.GONE, line.findViewById<View>(R.id.cardview_all_escalation).visibility)
        val lineRefresh = line.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // The initial refresh must end before autoLoadMore is tried; autoLoadMore returns true
        // when it starts a load, and that load must then end too.
        settle("the refresh ended") { lineRefresh.state == RefreshState.None }
        assertTrue(lineRefresh.autoLoadMore())
        settle("the load-more ended") { lineRefresh.state == RefreshState.None }
        line.findViewById<View>(R.id.incident_reporting).performClick()
        // The special line's incident button opens the teacher module's reporting screen, imported
        // here as TeacherReporting.
        nextActivity(line, TeacherReporting::class.java)

        val reporting = open(IncidentReportingActivity::class.java)
        // The leader's reporting screen fills in the reporter's name in advance.
        assertEquals("王校长", reporting.findViewById<TextView>(R.id.report_person).text.toString())
        reporting.findViewById<View>(R.id.submit).performClick()
        // Submitting without details is refused with a request to describe the event.
        settle("the toast") { lastToast() == "描述上报事件详情" }
        reporting.findViewById<View>(R.id.report_to).performClick()
        nextActivity(reporting, SelectReportActivity::class.java)
    }

    @Test
    fun newsShowsTheChatsAndMineTheLeader() {
        logIn("leader1")
        val main = open(LeaderMainActivity::class.java)
        val news = main.tab<LeaderNewsFragment>(1)
        settle("the chats") { texts(news.requireView()).contains("张老师：上报的事件已收到") }
        news.requireView().findViewById<View>(R.id.img_right).performClick()
        // The more button shows a popup that contains a history entry.
        assertTrue(find(shown(news.newsMorePopupwindow), "历史消息") != null)

        val mine = main.tab<LeaderMineFragment>(3)
        assertEquals("王校长", mine.requireView().findViewById<TextView>(R.id.mine_name).text.toString())
        mine.requireView().findViewById<View>(R.id.updated_version).performClick()
        // Tapping update counts as done once the backend has seen at least two getAppNoticeMsgList
        // calls and the mine dialog is no longer showing.
        settle("the version answer") { backend.calls.count { it.path.endsWith("getAppNoticeMsgList") } >= 2 && !mine.dialog.isShowing }
    }
}
