/*
 * Drives the chat screen under Robolectric against `backend` and a second socket client. Before
 * each test, a student is logged in through MMKV and the lawyer's Peer connects. openChat binds a
 * real JWebSocketClientService for the screen, then opens the screen by its route. One test opens
 * each role's list and checks the chat Intent that a tapped row starts. The other test sends text
 * with an emoji, then a picture, then a voice clip, checking what the peer receives, what the
 * Store keeps and what the list shows. closeSockets closes the peer, and closes the service only
 * when openChat has created it.
 */
package com.galvolia.wechat

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.backend.Store
import com.galvolia.basemodule.api.Constant
import com.galvolia.housekeeper.AppTest
import com.galvolia.mainmodule.lawyer.LawyerMainActivity
import com.galvolia.mainmodule.leader.LeaderMainActivity
import com.galvolia.mainmodule.psychology.PsychologyMainActivity
import com.galvolia.mainmodule.student.StudentMainActivity
import com.galvolia.studentmodule.ui.home.news.NewsActivity
import com.galvolia.wechat.voice.RecordButton
import com.galvolia.wechat.websocket.JWebSocketClientService
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import com.tencent.mmkv.MMKV
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** The chat: a student (u1) talks with a lawyer (u6), who is on the other socket. */
@RunWith(RobolectricTestRunner::class)
class WeChatTest : AppTest() {

    /** Another user's side: a plain socket client that keeps what it receives. */
    private class Peer(userId: String) : WebSocketClient(URI(Constant.ws + userId)) {
        /**
         * onMessage writes to this list on the socket's own thread, while the test thread reads it
         * inside waitFor, so it is a concurrent list.
         */
        val received = CopyOnWriteArrayList<String>()
        /**
         * The handshake, the close and any errors are ignored; the tests look only at received.
         */
        override fun onOpen(handshake: ServerHandshake) {}
        override fun onMessage(message: String) {
            received.add(message)
        }
        override fun onClose(code: Int, reason: String, remote: Boolean) {}
        override fun onError(ex: Exception) {}
    }

    /**
     * JUnit makes a new test instance for each test, so each test connects its own Peer for u6.
     */
    private val lawyer = Peer("u6")

    /**
     * Only openChat sets this, and the news-list test never calls it, so closeSockets checks
     * isInitialized first.
     */
    private lateinit var service: JWebSocketClientService
    /**
     * Kept so that the second test can take the screen through pause, stop and destroy at its end.
     */
    private lateinit var chatScreen: ActivityController<WeChatActivity>

    @Before
    fun loggedInStudentAndTheLawyerOnline() {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("userId", "u1")
        // The token is the one backend.store.login gives for u1's users row, stored beside the
        // userId the chat screens read.
        mmkv.encode("token", backend.store.login(backend.store.find("users", "userId", "u1")))
        // connectBlocking gives false when the handshake does not finish within 5 seconds, which
        // fails the setup before any test body runs.
        assertTrue(lawyer.connectBlocking(5, TimeUnit.SECONDS))
    }

    @After
    fun closeSockets() {
        lawyer.closeBlocking()
        if (::service.isInitialized) service.onDestroy()
    }

    /** The chat with the lawyer, opened by its route; the system runs the socket service it binds. */
    private fun openChat(): WeChatActivity {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric builds the service but does not bind it by itself; the next two lines make a
        // bind of this component return this instance's binder, so the screen and the test share
        // one service.
        service = Robolectric.buildService(JWebSocketClientService::class.java).create().get()
        val component = ComponentName(app, JWebSocketClientService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(component), component, service.onBind(null))
        // ARouter starts the Activity through the application; Robolectric only records the
        // started Intent, so the Intent is fetched below and built by hand.
        ARouter.getInstance().build("/wechat/WeChatActivity").withInt("type", 1)
            .withString("toUserId", "u6").withString("toName", "刘律师").navigation()
        var started: Intent? = null
        // nextStartedActivity removes the Intent it returns from the queue, so the first one seen
        // is kept in started.
        waitFor("the chat") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        // setup runs create, start, postCreate, resume and visible, with the route's extras taken
        // from the captured Intent.
        chatScreen = Robolectric.buildActivity(WeChatActivity::class.java, started).setup()
        val chat = chatScreen.get()
        // Sending needs the service's socket to be open and the screen's client to be set, so both
        // are awaited.
        waitFor("the socket") { service.client?.isOpen == true && chat.client != null }
        return chat
    }

    private fun shown(chat: Activity): List<String> = texts(chat.findViewById<RecyclerView>(R.id.recyclerView))

    /** What the login screens store for a seeded user, and that role's main screen on the tab at [tab]. */
    private fun <T : FragmentActivity> main(userName: String, type: Class<T>, tab: Int): T {
        val user = backend.store.find("users", "userName", userName)
        MMKV.defaultMMKV().encode("token", backend.store.login(user))
        for (key in listOf("userId", "nickName", "schoolId")) MMKV.defaultMMKV().encode(key, Store.str(user, key))
        // The main screen is fully set up before its tab is clicked; tab is the child index in
        // home_radio_group, so 2 picks the third button.
        val main = Robolectric.buildActivity(type).setup().get()
        (main.findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(tab) as RadioButton).performClick()
        return main
    }

    /** Taps [target] in the row showing [name] of the shown list [listId]: the chat's type, toUserId and toName. */
    private fun chatFrom(screen: FragmentActivity, listId: Int, name: String, target: Int): List<Any?> {
        var row: View? = null
        waitFor("the row of $name") {
            // The list sits in the visible fragment when there is one, or otherwise in the
            // Activity's own view tree, as on the news screen.
            val root = screen.supportFragmentManager.fragments.firstOrNull { it.isVisible }?.view ?: screen.window.decorView
            val list = root.findViewById<RecyclerView>(listId)
            // Without a measure and layout pass the RecyclerView has no child rows; a box 1080 by
            // 5000 pixels gives it room to bind them.
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 1080, 5000)
            // The first child row whose texts contain name; list!! cannot fail, because childCount
            // is taken as 0 when list is null, so map never runs.
            row = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(name) } }
            row != null
        }
        // target is the clickable view inside the row, and it differs by screen: item_linear,
        // item_name or item_wechat.
        row!!.findViewById<View>(target).performClick()
        var chat: Intent? = null
        waitFor("the chat") { shadowOf(screen.application).nextStartedActivity?.also { chat = it } != null }
        assertEquals(WeChatActivity::class.java.name, chat!!.component!!.className)
        // -1 stands for a missing type extra, so a row that passes no type fails the comparison
        // with 1.
        return listOf(chat!!.getIntExtra("type", -1), chat!!.getStringExtra("toUserId"), chat!!.getStringExtra("toName"))
    }

    @Test
    fun theNewsListsOpenTheChatWithTheTappedRowsParty() {
        val student = main("student1", StudentMainActivity::class.java, 0)
        // performClick returns true only once the icon exists and has a click listener, so this
        // also waits for the home tab to load.
        waitFor("the home tab") { student.findViewById<View>(R.id.ic_student_news)?.performClick() == true }
        val news = nextActivity(student, NewsActivity::class.java)
        // In each list the chat opens with type 1 and with the userId and name of the tapped row's
        // party; every case logs in a different seeded user against one Store.
        assertEquals(listOf(1, "u5", "陈老师"), chatFrom(news, R.id.consultation_recyclerView, "陈老师", R.id.item_linear))
        val leader = main("leader1", LeaderMainActivity::class.java, 1)
        assertEquals(listOf(1, "u3", "张老师"), chatFrom(leader, R.id.recyclerView, "张老师", R.id.item_name))
        val psychologist = main("counsellor1", PsychologyMainActivity::class.java, 1)
        assertEquals(listOf(1, "u1", "李同学"), chatFrom(psychologist, R.id.recyclerView, "李同学", R.id.item_name))
        val lawyer = main("lawyer1", LawyerMainActivity::class.java, 2)
        assertEquals(listOf(1, "u7", "王同学"), chatFrom(lawyer, R.id.recyclerView, "王同学", R.id.item_wechat))
    }

    @Test
    fun theStudentSendsTextAndAnEmojiReceivesTheAnswerOnceAndSendsAPictureAndAVoiceClip() {
        val chat = openChat()
        val input = chat.findViewById<AppCompatEditText>(R.id.chat_content)
        // An empty input is refused with a toast, so nothing reaches the peer, which the later
        // check of exactly one copy relies on.
        chat.findViewById<View>(R.id.chat_send).performClick()
        waitFor("the refusal") { lastToast() == "请输入消息" }

        input.setText("你好")
        chat.findViewById<View>(R.id.ic_expression).performClick()
        val pages = chat.findViewById<ViewPager>(R.id.vp_emoji)
        // Each emoji page is a RecyclerView inside the ViewPager, and its first key exists only
        // once the page is bound.
        waitFor("the emoji keys") { (pages.getChildAt(0) as RecyclerView?)?.findViewHolderForAdapterPosition(0) != null }
        (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping key 0 appends the first emoji, two UTF-16 chars, after the typed text.
        assertEquals("你好\uD83D\uDE00", input.text.toString())
        chat.findViewById<View>(R.id.chat_send).performClick()
        // The peer is the only other socket for u6, so one send gives exactly one copy.
        waitFor("the lawyer's copy") { lawyer.received.size == 1 }
        val got = JsonParser.parseString(lawyer.received[0]).asJsonObject
        assertEquals("你好\uD83D\uDE00", got["text"].asString)
        // clientId is the sender's userId, u1, as it was stored in MMKV.
        assertEquals("u1", got["clientId"].asString)
        assertTrue(shown(chat).contains("你好\uD83D\uDE00"))
        assertEquals("", input.text.toString())
        // The send also stores a chatRecord row, and its userId is u6, the other party of the
        // chat, not the sender.
        assertEquals("u6", Store.str(backend.store.table("chatRecord")[0], "userId"))

        lawyer.send("{\"clientId\":\"u6\",\"date\":\"2026-12-14 10:00:00\",\"text\":\"您好，请讲\",\"to\":\"u1\"}")
        waitFor("the lawyer's answer") { shown(chat).contains("您好，请讲") }
        // Counting in chatlist, rather than in the shown texts, catches a message that was added
        // twice.
        assertEquals(1, chat.chatlist.count { it.text == "您好，请讲" })
        // the counsellor's message to u1 belongs to another chat
        val other = Peer("u5").apply { assertTrue(connectBlocking(5, TimeUnit.SECONDS)) }
        other.send("{\"clientId\":\"u5\",\"date\":\"2026-12-14 10:01:00\",\"text\":\"在吗\",\"to\":\"u1\"}")
        // The service passes socket messages on as broadcasts with a message extra; waiting for
        // this one makes sure it arrived before the check that the chat ignored it.
        waitFor("its delivery") { shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.getStringExtra("message")?.contains("在吗") == true } }
        // Runs the pending main-thread work, so the chat's receiver has handled the broadcast
        // before chatlist is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(chat.chatlist.none { it.text == "在吗" })
        other.closeBlocking()

        chat.findViewById<View>(R.id.ic_img).performClick()
        // The image button starts the picker for a result; the test answers that request itself
        // instead of running the picker.
        val picker = shadowOf(chat).nextStartedActivityForResult
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // path and compressPath both point at the temp file, so the upload reads these four bytes
        // whichever field the screen uses.
        val media = LocalMedia().apply { path = photo.path; compressPath = photo.path }
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        waitFor("the upload") { backend.store.table("ossFile").isNotEmpty() }
        // The single upload call carries exactly one file.
        assertEquals(1, backend.calls.single { it.path.endsWith("/oss/file/upload") }.files.size)
        val url = Store.str(backend.store.table("ossFile")[0], "url")
        // The picture goes out as a second message whose text is the uploaded file's URL.
        waitFor("the lawyer's picture") { lawyer.received.size == 2 }
        assertEquals(url, JsonParser.parseString(lawyer.received[1]).asJsonObject["text"].asString)
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 2 follows the text at 0 and the answer at 1.
        waitFor("the picture shown") { list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.item_img) != null }
        assertEquals(url, chat.chatlist[2].imgUrl)
        // a tap some time after the picker opened, not one its double-tap guard drops
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.item_img).performClick()
        val preview = shadowOf(chat).nextStartedActivity
        // The preview gets a one-item list whose path is the picture's URL, and it starts at
        // position 0.
        assertEquals(listOf(url), preview.getParcelableArrayListExtra<LocalMedia>(PictureConfig.EXTRA_PREVIEW_SELECT_LIST)!!.map { it.path })
        assertEquals(0, preview.getIntExtra(PictureConfig.EXTRA_POSITION, -1))

        chat.findViewById<View>(R.id.ic_voice).performClick()
        val talk = chat.findViewById<RecordButton>(R.id.chat_recordButton)
        // The button's file is read only after ACTION_DOWN, once the recording has begun.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        ReflectionHelpers.getField<File>(talk, "file").writeBytes(byteArrayOf(5, 6, 7)) // what the microphone records
        // Releasing the button uploads the clip and sends its URL as the third message.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        waitFor("the lawyer's voice clip") { lawyer.received.size == 3 }
        // Of the uploaded files, only the clip's name ends in .amr, which tells it apart from the
        // photo.
        val voice = Store.str(backend.store.table("ossFile").single { Store.str(it, "fileName").endsWith(".amr") }, "url")
        assertEquals(voice, JsonParser.parseString(lawyer.received[2]).asJsonObject["text"].asString)
        // Position 3 follows the picture at 2.
        waitFor("the voice clip shown") { list.findViewHolderForAdapterPosition(3)?.itemView?.findViewById<View>(R.id.ivAudio) != null }
        assertEquals(voice, chat.chatlist[3].voiceUrl)

        // closed, the chat no longer listens for the socket's messages
        chatScreen.pause().stop().destroy()
        // A receiver declared inside WeChatActivity has it as its enclosing class; none of these
        // may remain registered after destroy.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.none { it.broadcastReceiver.javaClass.enclosingClass == WeChatActivity::class.java })
    }
}
