/*
 * Drives the student topic circle tab on the main screen, including its hot, newest and follow
 * pages, labels, publishing, and topic details. Private helpers open the tab, wait for the visible
 * child page of a given type, switch pages with the tab's radio group, and open screens from its
 * buttons. Tests act through view clicks and activity results, await backend effects with
 * `waitFor`, and then check the store's `topicCircle` and `topicCircleOperation` rows. The tall
 * screen qualifier keeps every row of the short lists laid out, so rows can be found by their
 * text.
 */
package com.galvolia.studentmodule

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.donkingliang.labels.LabelsView
import com.galvolia.mainmodule.student.StudentMainActivity
import com.galvolia.studentmodule.ui.topic_circle.StudenTopicCircleFragment1
import com.galvolia.studentmodule.ui.topic_circle.fragment.FollowFragment
import com.galvolia.studentmodule.ui.topic_circle.fragment.HotspotFragment
import com.galvolia.studentmodule.ui.topic_circle.fragment.NewestFragment
import com.galvolia.studentmodule.ui.topic_circle.topic_text.TopicTextActivity
import com.galvolia.studentmodule.ui.topic_circle.want_to_say.WantToSayActivity
import com.galvolia.studentmodule.ui.topic_circle.want_to_say.label.LabelActivity
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The student topic circle tab and its screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // a tall screen: every row of the short seeded lists is laid out
class TopicCircleTest : StudentAreaTest() {

    /** The main screen's topic circle tab. */
    private fun tab(): StudenTopicCircleFragment1 {
        // The topic circle is the third button of the main radio group. `shown` returns the
        // fragment that the click brings up.
        val main = open(StudentMainActivity::class.java)
        (main.findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(2) as RadioButton).performClick()
        return shown(main)
    }

    /**
     * Waits until a visible child fragment of type F exists on the tab and returns the first one.
     * `found` is filled inside the wait, so the `!!` is reached only after the condition has held.
     */
    private inline fun <reified F : Fragment> page(tab: StudenTopicCircleFragment1): F {
        var found: F? = null
        waitFor("the ${F::class.java.simpleName} page") {
            found = tab.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isVisible }
            found != null
        }
        return found!!
    }

    /** Clicks a view of the tab and gives the screen it opens. */
    private fun <T : Activity> openFrom(tab: StudenTopicCircleFragment1, id: Int, type: Class<T>): T {
        // The screen is started from the tab's host activity, so the next activity is taken from
        // that activity.
        tab.requireView().findViewById<View>(id).performClick()
        return nextActivity(tab.requireActivity(), type)
    }

    private fun list(page: Fragment) = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Looks among the first three buttons of the tab's group for the one whose label matches.
     * `first` throws if no button has that text.
     */
    private fun select(tab: StudenTopicCircleFragment1, text: String) =
        (0..2).map { tab.requireView().findViewById<RadioGroup>(R.id.include_topiccircle_group).getChildAt(it) as RadioButton }
            .first { it.text == text }.performClick()

    /**
     * With 3 seeded topics plus 32 older ones, there are 35 in all. A page holds 30, so load-more
     * adds 5, and a pull refresh goes back to 30 with the newest topic in front.
     */
    @Test
    fun hotspotNewestAndFollowListsWithPaging() {
        login()
        for (i in 1..32) { // older topics of the school, enough for a second page
            val t = JsonObject()
            for ((k, v) in listOf("context" to "旧话题$i", "studentId" to "s2", "name" to "周同学", "schoolId" to "10000", "topicType" to "2")) t.addProperty(k, v)
            // These rows are added to the table directly, with their own ids and January times.
            // The day is i % 28 + 1, so i = 27 gives day 28 and i = 28 wraps to day 1. Every one
            // of them is older than the three seeded topics.
            backend.store.table("topicCircle").add(t.also { it.addProperty("id", "old$i"); it.addProperty("createTime", "2026-01-%02d 08:00:00".format(i % 28 + 1)) })
        }
        val tab = tab()
        val hot = page<HotspotFragment>(tab)
        waitFor("the hottest topics first") { hot.list.size == 30 }
        // The hot order puts stc1 before stc2, while the newest order below puts stc2 first. The
        // two lists rank the same three topics differently.
        assertEquals(listOf("stc3", "stc1", "stc2"), hot.list.take(3).map { it.id })

        select(tab, "最新")
        val newest = page<NewestFragment>(tab)
        waitFor("the newest topics first") { newest.list.size == 30 }
        assertEquals(listOf("stc3", "stc2", "stc1"), newest.list.take(3).map { it.id })
        // Triggers a load-more as a scroll to the end would. The list then grows to 35.
        newest.requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoLoadMore()
        waitFor("the second page") { newest.list.size == 35 }
        backend.store.insert("topicCircle", JsonObject().apply { // another student publishes meanwhile
            for ((k, v) in listOf("context" to "新话题", "studentId" to "s2", "name" to "周同学", "schoolId" to "10000", "topicType" to "2")) addProperty(k, v)
        })
        settle() // the load-more has finished its animation
        // Refreshing replaces the 35 loaded rows with the first 30 again, led by the topic
        // inserted after the first load.
        pull(newest.requireView().findViewById(R.id.smartRefreshLayout), "the first page again, the new topic leading") { newest.list.size == 30 && newest.list[0].context == "新话题" }

        select(tab, "关注")
        val follow = page<FollowFragment>(tab)
        // The follow page is awaited by its request rather than its rows, because an empty result
        // draws no rows to wait for.
        waitFor("the follow list asked for") { backend.calls.any { it.path.endsWith("getCareTopicCircle") } }
        settle()
        assertTrue(follow.list.isEmpty())
    }

    /**
     * Liking the topic stores operation type 1 and raises its count from 1 to 2. Tapping again
     * removes the operation and brings the count back to 1. Following stores type 2, lists the
     * topic on the follow page, and unfollowing there removes it.
     */
    @Test
    fun likeAndFollowAndTheirCancelAreStoredAndCounted() {
        login()
        val tab = tab()
        select(tab, "最新")
        val newest = page<NewestFragment>(tab)
        val rows = list(newest)
        waitFor("the topics") { rows(rows).size == 3 }
        // A lambda rather than a value, so each use finds the row again after the list has rebound
        // its views.
        val row = { rowView(rows, "周末一起去图书馆自习吗") }
        row().findViewById<View>(R.id.item_give_the_linear).performClick()
        // `ops` gives the operation rows of a type. The like counts as stored only once one of
        // them belongs to u1.
        waitFor("the like stored") { ops("topicCircleOperation", 1).any { it.get("studentId").asString == "u1" } }
        assertEquals("2", row().findViewById<TextView>(R.id.item_give_the).text.toString())
        row().findViewById<View>(R.id.item_give_the_linear).performClick()
        waitFor("the like taken back") { ops("topicCircleOperation", 1).none { it.get("studentId").asString == "u1" } }
        assertEquals("1", row().findViewById<TextView>(R.id.item_give_the).text.toString())

        row().findViewById<View>(R.id.item_collection_text).performClick()
        waitFor("the follow stored") { ops("topicCircleOperation", 2).size == 1 }
        assertEquals("已关注", row().findViewById<TextView>(R.id.item_ic_collection_text).text.toString())
        select(tab, "关注")
        val follow = page<FollowFragment>(tab)
        waitFor("the followed topic listed") { rows(list(follow)).size == 1 }
        rowView(list(follow), "周末一起去图书馆自习吗").findViewById<View>(R.id.item_collection_text).performClick()
        waitFor("the follow taken back") { ops("topicCircleOperation", 2).isEmpty() }
    }

    /**
     * The label screen lists labels with their participant counts. A label chip on the tab fills
     * the quick publish field and publishes it, and the stored row carries the school name. Then a
     * post with an uploaded image is published from the image button and leads the newest page
     * with the same URL.
     */
    @Test
    fun labelsAndPublishingWithAnImage() {
        login()
        val tab = tab()
        val labels = openFrom(tab, R.id.ic_topiccircle_tag, LabelActivity::class.java)
        waitFor("the labels with their topic counts") {
            // The first label row is expected to read exactly "#学习交流 置顶 2人参与", which is its name,
            // a pinned marker and a count of 2 participants.
            rows(labels.findViewById(R.id.recyclerView)).firstOrNull() == "#学习交流 置顶 2人参与"
        }
        val chips = tab.requireView().findViewById<LabelsView>(R.id.item_labels)
        waitFor("the label chips") { chips.childCount == 3 }
        // The second of the three chips is tapped, and its text "校园生活" goes into the tab's input
        // field.
        chips.getChildAt(1).performClick()
        assertEquals("校园生活", tab.requireView().findViewById<EditText>(R.id.topiccircle_editext).text.toString())
        tab.requireView().findViewById<View>(R.id.topiccircle_release).performClick() // the tab's own quick publish
        waitFor("the label's topic published") { tab.requireView().findViewById<EditText>(R.id.topiccircle_editext).text.isEmpty() }
        // The assertion expects the newly published row at the front of the `topicCircle` table.
        assertEquals("校园生活", backend.store.table("topicCircle").first().get("context").asString)
        assertEquals("示范大学", backend.store.table("topicCircle").first().get("schoolName").asString)

        // The image button opens the post screen, and that screen starts the picker itself. The
        // picker request is therefore taken from the post screen straight away.
        val say = openFrom(tab, R.id.ic_topiccircle_img, WantToSayActivity::class.java)
        val picker = shadowOf(say).nextStartedActivityForResult
        val image = File.createTempFile("topic", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picked files are returned under the "extra_result_media" key as a list of
        // `LocalMedia`.
        val picked = Intent().putParcelableArrayListExtra("extra_result_media", arrayListOf(LocalMedia().apply { path = image.path }))
        shadowOf(say).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        // `imgUrl` fills only after the upload has returned, so publishing waits for it.
        waitFor("the image uploaded") { say.imgUrl.isNotEmpty() }
        say.findViewById<EditText>(R.id.want_to_say_editext).setText("图书馆的新座位很舒服")
        say.findViewById<View>(R.id.want_to_say_release).performClick()
        waitFor("the topic published") { say.isFinishing }

        select(tab, "最新")
        val newest = page<NewestFragment>(tab)
        waitFor("the new topic first") { newest.list.firstOrNull()?.context == "图书馆的新座位很舒服" }
        assertEquals(say.imgUrl, newest.list.first().imgUrl)
    }

    /**
     * Two pictures are picked, so the grid shows them plus the add cell, three children in all.
     * Deleting the child at index 1 removes the second picture, leaving the first picture and the
     * add cell.
     */
    @Test
    fun aSecondPickedPictureIsDeletedAndTheFirstStays() {
        login()
        val say = openFrom(tab(), R.id.ic_topiccircle_img, WantToSayActivity::class.java)
        val picker = shadowOf(say).nextStartedActivityForResult
        val pictures = (1..2).map { n -> LocalMedia().apply { path = File.createTempFile("topic$n", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path } }
        shadowOf(say).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_media", ArrayList(pictures)))
        waitFor("the pictures uploaded") { say.imgUrl.isNotEmpty() }
        val grid = say.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("both pictures and the add cell shown") { grid.childCount == 3 }
        grid.getChildAt(1).findViewById<View>(R.id.iv_delete).performClick()
        waitFor("the first picture and the add cell shown") { grid.childCount == 2 }
        // The screen's own image list must keep only the first picture's path, not just the grid.
        assertEquals(listOf(pictures[0].path), say.images.map { it.path })
    }

    /**
     * The post screen is opened directly with a topic type, and publishing with no text is
     * refused.
     */
    @Test
    fun emptyTopicIsRefused() {
        login()
        val say = open(WantToSayActivity::class.java, "topicType" to 2)
        say.findViewById<View>(R.id.want_to_say_release).performClick()
        waitFor("the refusal") { lastToast() == "说点什么..." }
        // The table still holds 4 rows, the count it had before the tap, so nothing was inserted.
        assertEquals(4, backend.store.table("topicCircle").size)
    }

    /**
     * Forwarding a topic stores operation type 4 and opens the share targets, and picking the
     * messaging target is refused because its app is absent. The detail screen shows the topic and
     * its share count of 1. An empty comment is refused and a typed one is listed. The forward
     * list shows the student who forwarded it.
     */
    @Test
    fun topicTextShowsDetailsCommentsAndForwards() {
        login()
        val tab = tab()
        select(tab, "最新")
        val newest = page<NewestFragment>(tab)
        waitFor("the topics") { rows(list(newest)).size == 3 }
        rowView(list(newest), "周末一起去图书馆自习吗").findViewById<View>(R.id.item_share_linear).performClick()
        waitFor("the forward stored") { ops("topicCircleOperation", 4).size == 1 }
        // the post has no picture: it goes without a thumbnail (WeChat is not installed here)
        waitFor("the share targets") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        // The popup is taken from the application's latest popup, because the share targets are
        // not tied to a known view.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(R.id.shape_wechat).performClick()
        waitFor("the share refused") { lastToast() == "您还没有安装微信" }

        rowView(list(newest), "周末一起去图书馆自习吗").findViewById<View>(R.id.item_content).performClick()
        val text = nextActivity(tab.requireActivity(), TopicTextActivity::class.java)
        waitFor("the details") { text.findViewById<TextView>(R.id.item_content).text == "周末一起去图书馆自习吗？" }
        assertEquals("周同学", text.findViewById<TextView>(R.id.item_name).text.toString())
        // The share count of 1 comes from the forward stored at the start of this test.
        assertEquals("1", text.findViewById<TextView>(R.id.item_share).text.toString())
        text.findViewById<View>(R.id.let_me_comment).performClick()
        // The comment popup belongs to the detail screen and is reused for both sends.
        val popup = text.secondaryPopupWindow!!.contentView
        popup.findViewById<View>(R.id.pop_send).performClick()
        waitFor("an empty comment refused") { lastToast() == "说点什么。。。" }
        settle() // the screen's first refresh has finished, so the one after the comment runs
        popup.findViewById<EditText>(R.id.pop_circle_editext).setText("我也去")
        popup.findViewById<View>(R.id.pop_send).performClick()
        val comments = text.findViewById<RecyclerView>(R.id.comment_recyclerView)
        waitFor("the comment listed") { rows(comments).any { it.contains("我也去") } }

        // Switches the detail screen to its forward list. Its single row is the name of the
        // student who forwarded the topic above.
        text.findViewById<View>(R.id.share_linear).performClick()
        val forwards = text.findViewById<RecyclerView>(R.id.givethe_recyclerView)
        waitFor("the forward list") { rows(forwards) == listOf("李同学") }
    }
}
