/*
 * Exercises the student home tab and the screens it opens under Robolectric: hot events with
 * filters, event comments, likes and replies, news and notifications, university events and
 * emergency reports. Each test logs in through StudentAreaTest and usually reaches a screen by
 * clicking from the home tab, then follows the next activity. Results are checked in two places:
 * the rows a list lays out, read through rows(), and the backend store's tables, read through
 * ops() or table().
 */
package com.galvolia.studentmodule

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.aroutepath.Studnet
import com.galvolia.basemodule.common.adapter.BannerImageAdapter
import com.galvolia.mainmodule.student.StudentMainActivity
import com.galvolia.studentmodule.ui.home.StudenHomeFragment
import com.galvolia.studentmodule.ui.home.hot_events.HotEventsActivity
import com.galvolia.studentmodule.ui.home.hot_news.HotNewsActivity
import com.galvolia.studentmodule.ui.home.news.NewsActivity
import com.galvolia.studentmodule.ui.home.news.interactive_notification.InteractiveNotificationActivity
import com.galvolia.studentmodule.ui.home.reward_task.RewardTaskActivity
import com.galvolia.studentmodule.ui.home.reward_task.emergency_report.EmergencyReportActivity
import com.galvolia.studentmodule.ui.home.university_events.UniversityEventsActivity
import com.galvolia.studentmodule.ui.mine.StudenMineFragment
import com.galvolia.studentmodule.ui.mine.accept_work_order.AcceptWorkOrderActivity
import com.galvolia.studentmodule.ui.mine.accept_work_order.fragment.BountyMissionFragmnet
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The student home tab and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // a tall screen: every row of the short seeded lists is laid out
class StudentHomeTest : StudentAreaTest() {

    @Test
    fun mainScreenOpensOnTheHomeTabWithTheBannerAndTheSchoolsHotEvents() {
        login()
        val main = open(StudentMainActivity::class.java)
        val tabs = main.findViewById<RadioGroup>(R.id.home_radio_group)
        // The main screen has four tabs in this order; other tests click index 3 by position.
        assertEquals(listOf("首页", "管家", "话题圈", "我的"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as RadioButton).text.toString() })
        // The main screen starts on the home tab, so its fragment appears without a click.
        val home = shown<StudenHomeFragment>(main)
        val events = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The student's school has three hot events. The pinned one is first, and another school's
        // event is left out.
        waitFor("the school's hot events") { rows(events).size == 3 }
        assertTrue(rows(events)[0].contains("新学期开学典礼")) // pinned first
        assertFalse(rows(events).any { it.contains("校运动会报名开始") }) // another school's
        val banner = home.requireView().findViewById<Banner<String, BannerImageAdapter>>(R.id.home_banner)
        waitFor("the banner") { banner.adapter != null }
        // realCount counts only the banner's data items. The images shown must include both stored
        // type-1 page configs.
        val images = (0 until banner.realCount).map { banner.adapter.getData(it) }.toSet()
        val stored = backend.store.where("homePageConfig") { it.get("type").asInt == 1 }.map { it.get("imgUrl").asString }
        assertEquals(2, stored.size)
        assertTrue(images.containsAll(stored))
    }

    @Test
    fun withNoVersionPublishedTheMainScreenStillShowsTheHomeTab() {
        // With the version table empty, both version checks get no record. crashesDuring collects
        // any throwable, and that list must stay empty.
        backend.store.table("appVersion").clear()
        val crashes = crashesDuring {
            val home = homeTab()
            // the main screen's and the home tab's version checks both answered with no record
            waitFor("the version checks") { backend.calls.count { it.path.endsWith("getAppNoticeMsgList") } == 2 }
            waitFor("the school's hot events") { rows(events(home)).size == 3 }
            // settle lets delayed work run after the lists arrive, so a late failure is still
            // caught.
            settle()
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The main screen after login, on its home tab. */
    private fun homeTab(): StudenHomeFragment {
        login()
        return shown(open(StudentMainActivity::class.java))
    }

    /** Clicks a view of a tab and gives the screen it opens. */
    private fun <T : Activity> openFrom(tab: Fragment, id: Int, type: Class<T>): T {
        tab.requireView().findViewById<View>(id).performClick()
        // The clicked view must start a screen of the given type.
        return nextActivity(tab.requireActivity(), type)
    }

    private fun events(home: StudenHomeFragment) = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /** Opens a hot event from the home tab's list. */
    private fun openEvent(home: StudenHomeFragment, title: String): HotNewsActivity {
        waitFor("the event $title listed") { rows(events(home)).any { it.contains(title) } }
        // The row's item_linear view is the tap target that opens the event.
        rowView(events(home), title).findViewById<View>(R.id.item_linear).performClick()
        return nextActivity(home.requireActivity(), HotNewsActivity::class.java)
    }

    @Test
    fun hotEventsFilterByTypeAndDates() {
        val hot = openFrom(homeTab(), R.id.hot_events, HotEventsActivity::class.java)
        val list = hot.findViewById<RecyclerView>(R.id.recyclerView)
        // Four rows: every school's events, newest first.
        waitFor("every school's events, newest first") { rows(list).size == 4 }
        assertTrue(rows(list)[0].contains("图书馆延长开放时间"))
        hot.findViewById<View>(R.id.time).performClick()
        // The time filter asks for two dates in turn, a start and an end, and two events fall
        // between them.
        pickDate(2026, 3, 3)
        pickDate(2026, 3, 31)
        waitFor("the events between the dates") { rows(list).size == 2 }
        assertTrue(rows(list)[1].contains("校运动会报名开始"))

        hot.findViewById<View>(R.id.topic_type).performClick()
        // The type chips live in a popup held by the screen. Picking one leaves a single matching
        // event, which opens on tap.
        val types = hot.topicTypePopupWindow!!.contentView.findViewById<RecyclerView>(R.id.pop_recyclerView)
        waitFor("the type chips") { rows(types).contains("生活服务") }
        rowView(types, "生活服务").findViewById<View>(R.id.item_name).performClick()
        waitFor("the events of that type") { rows(list).size == 1 && rows(list)[0].contains("食堂新增夜宵窗口") }
        list.getChildAt(0).performClick()
        val news = nextActivity(hot, HotNewsActivity::class.java)
        waitFor("the event opened") { news.byIdData?.title == "食堂新增夜宵窗口" }
    }

    /** Sets the date picker dialog's wheels and confirms. */
    private fun pickDate(year: Int, month: Int, day: Int) {
        // Waits for the dialog to show so that its wheels exist.
        waitFor("the date picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val wheels = mutableListOf<NumberPicker>()
        val buttons = mutableListOf<Button>()
        fun walk(v: View) {
            // NumberPicker is a ViewGroup, so it is checked first and its own children are never
            // walked. A Button also ends that branch of the walk.
            if (v is NumberPicker) wheels.add(v) else if (v is Button) buttons.add(v)
            else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        // Assumes the wheels are found in year, month, day order.
        wheels[0].value = year
        wheels[1].value = month
        wheels[2].value = day
        // The confirm button is found by its text.
        buttons.first { it.text == "确定" }.performClick()
    }

    @Test
    fun hotNewsCommentLikeCollectAndReplyAreStoredAndShownOnReopening() {
        val home = homeTab()
        val news = openEvent(home, "新学期开学典礼")
        waitFor("the event") { news.findViewById<TextView>(R.id.title_content).text == "新学期开学典礼" }
        // The event body is loaded as data into the WebView, and the shadow keeps the last data
        // loaded.
        assertTrue(shadowOf(news.findViewById<WebView>(R.id.hot_news_webview)).lastLoadDataWithBaseURL.data.contains("大礼堂"))
        val others = news.findViewById<RecyclerView>(R.id.more_recyclerView)
        // Two other events of the same school are recommended, never the one that is open.
        waitFor("the school's other events recommended") { rows(others).size == 2 && rows(others).none { it.contains("新学期开学典礼") } }
        val comment = news.findViewById<EditText>(R.id.hot_comment)
        comment.setText("好消息")
        // The keyboard's send action submits the comment; no button is clicked.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val comments = news.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the comment listed") { rows(comments).any { it.contains("好消息") } }
        news.findViewById<View>(R.id.ic_give_the).performClick()
        // agreeResult and careResult turn to 1 once the like and the collection are stored.
        waitFor("the like") { news.byIdData?.agreeResult == 1 }
        news.findViewById<View>(R.id.ic_collection_one).performClick()
        waitFor("the collection") { news.byIdData?.careResult == 1 }

        rowView(comments, "好消息").findViewById<View>(R.id.item_reply).performClick()
        // The reply box is in the popup that the row's reply view opens. A sent reply becomes a
        // type-1 row of the comment operation table.
        val reply = news.popupWindow!!.contentView.findViewById<EditText>(R.id.hot_comment_expression)
        reply.setText("同意")
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor("the reply stored") { ops("hotEventsCommentOperation", 1).size == 1 }

        val again = openEvent(home, "新学期开学典礼")
        // Reopening the event loads the like and the collection back from the store, and a second
        // like is refused by a toast.
        waitFor("the like and collection shown") { again.byIdData?.agreeResult == 1 && again.byIdData?.careResult == 1 }
        again.findViewById<View>(R.id.ic_give_the).performClick()
        waitFor("the refusal") { lastToast() == "已经点赞" }
        val list = again.findViewById<RecyclerView>(R.id.recyclerView)
        // The comment row then shows its reply count, and its reply view lists the stored reply.
        waitFor("the comment with its reply count") { rows(list).any { it.contains("好消息") && it.contains("1 回复") } }
        rowView(list, "好消息").findViewById<View>(R.id.item_reply).performClick()
        val replies = again.popupWindow!!.contentView.findViewById<RecyclerView>(R.id.pop_recyclerView)
        waitFor("the reply shown") { rows(replies).any { it.contains("同意") } }
    }

    @Test
    fun emptyCommentIsRefused() {
        login()
        val news = open(HotNewsActivity::class.java, "id" to "she1")
        waitFor("the event") { news.byIdData != null }
        val comment = news.findViewById<EditText>(R.id.hot_comment)
        // A comment of spaces only counts as empty. It is refused by a toast, and no operation row
        // is stored.
        comment.setText("   ")
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor("the refusal") { lastToast() == "说点什么...." }
        assertTrue(ops("hotEventsOperation", 1).isEmpty())
    }

    @Test
    fun newsShowsChatRecordsAndTheTopicCircleCounts() {
        val news = openFrom(homeTab(), R.id.ic_student_news, NewsActivity::class.java)
        val chats = news.findViewById<RecyclerView>(R.id.consultation_recyclerView)
        // The chat list shows the lawyer's conversation with its last message. The count line
        // shows how many comments the student's posts received.
        waitFor("the conversation") { rows(chats).any { it.contains("刘律师") && it.contains("合同的问题已经回复您了") } }
        waitFor("the counts") { news.findViewById<TextView>(R.id.interaction_number).text == "有2人评论了你的动态" }

        news.findViewById<View>(R.id.interactive_notification).performClick()
        val notices = nextActivity(news, InteractiveNotificationActivity::class.java)
        val topics = notices.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the student's topic") { rows(topics).any { it.contains("这学期的选修课大家选了什么？") } }
        // Tapping the follow view stores a type-2 operation, and tapping it again removes it, so
        // the count goes from 1 back to 0.
        topics.getChildAt(0).findViewById<View>(R.id.item_collection_text).performClick()
        waitFor("the follow stored") { ops("topicCircleOperation", 2).size == 1 }
        topics.getChildAt(0).findViewById<View>(R.id.item_collection_text).performClick()
        waitFor("the follow taken back") { ops("topicCircleOperation", 2).isEmpty() }
    }

    @Test
    fun universityEventsListTheSchoolsOrders() {
        val home = homeTab()
        // no screen links to it: it is opened by its route
        ARouter.getInstance().build(Studnet.UNIVERSITY_EVENTS).navigation()
        val events = nextActivity(home.requireActivity(), UniversityEventsActivity::class.java)
        val orders = events.findViewById<RecyclerView>(R.id.hot_recyclerView)
        // pull refreshes until both of the school's orders show, in the order asserted next.
        pull(events.findViewById(R.id.smartRefreshLayout), "the orders") { rows(orders).size == 2 }
        assertEquals(listOf("校外租房合同纠纷", "宿舍被盗求助"), rows(orders))
    }

    @Test
    fun emergencyReportIsPublishedAndListedAsTheStudentsRewardTask() {
        val home = homeTab()
        val tasks = openFrom(home, R.id.reward_task, RewardTaskActivity::class.java)
        val kinds = tasks.findViewById<RecyclerView>(R.id.emergency_recyclerView)
        // Both kind lists load in this order: three emergency kinds and two hidden-trouble kinds.
        waitFor("the emergency kinds") { rows(kinds) == listOf("火灾", "打架斗殴", "突发疾病") }
        waitFor("the hidden trouble kinds") { rows(tasks.findViewById(R.id.hidden_recyclerView)) == listOf("设施损坏", "用电隐患") }

        rowView(kinds, "打架斗殴").findViewById<View>(R.id.item_name).performClick()
        val report = nextActivity(tasks, EmergencyReportActivity::class.java)
        // The clicked kind is carried to the report screen as its type label.
        assertEquals("打架斗殴", report.findViewById<TextView>(R.id.burst_type).text.toString())
        report.findViewById<EditText>(R.id.location_of_the_incident).setText("三号宿舍楼")
        report.findViewById<EditText>(R.id.emergency_report_editext).setText("楼道有人打架")
        // Child 0 of the picture grid is the add cell, and its popup's gallery entry starts the
        // picker.
        report.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick() // the add cell: the gallery
        shadowOf(report.application).latestPopupWindow.contentView.findViewById<View>(R.id.pop_photo).performClick()
        val picture = File(report.cacheDir, "fight.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The result is delivered for the last started intent, the picker's, in PictureSelector's
        // own format.
        shadowOf(report).receiveResult(shadowOf(report.application).nextStartedActivity, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = picture.path; mimeType = "image/png" })))
        waitFor("the upload") { report.imgUrl.contains("/jeecg-boot/sys/oss/file/view/") }
        report.findViewById<View>(R.id.updata_btn).performClick()
        // The screen finishes only after the report is sent. The single stored row then holds the
        // place and the uploaded image URLs.
        waitFor("the report sent") { report.isFinishing }

        assertEquals("三号宿舍楼", backend.store.table("offerReward").single().get("address").asString)
        assertEquals(report.imgUrl, backend.store.table("offerReward").single().get("imgUrl").asString)

        // the mine tab's "in progress" work orders list it among the reward tasks
        val main = home.requireActivity()
        (main.findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(3) as RadioButton).performClick()
        // Tab index 3 is the mine tab. Its accepting entry opens the work-order screen, whose
        // bounty fragment must list the new task with its kind.
        val accepting = openFrom(shown<StudenMineFragment>(main), R.id.mien_accepting, AcceptWorkOrderActivity::class.java)
        val mine = accepting.supportFragmentManager.fragments.filterIsInstance<BountyMissionFragmnet>().single()
        val list = mine.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the task listed") { rows(list).any { it.contains("楼道有人打架") && it.contains("打架斗殴") } }
    }

    @Test
    fun emergencyReportNeedsThePlaceAndTheDescription() {
        login()
        // Opened by intent with the extras the reward task screen would pass; type is an Int
        // extra.
        val report = open(EmergencyReportActivity::class.java, "context" to "突发报备", "type" to 1, "value" to "1", "title" to "火灾")
        report.findViewById<View>(R.id.updata_btn).performClick()
        // The place is checked before the description. Each refusal is a toast, and no report row
        // is stored.
        waitFor("the place asked for") { lastToast() == "请输入事发地点" }
        report.findViewById<EditText>(R.id.location_of_the_incident).setText("食堂")
        report.findViewById<View>(R.id.updata_btn).performClick()
        waitFor("the description asked for") { lastToast() == "请输入事件描述" }
        assertTrue(backend.store.table("offerReward").isEmpty())
    }
}
