/*
 * Calls the WeChat callback activities' onResp and MyReceiver's notification handler directly,
 * then checks what follows: the event-bus message, the stored openId, the toast and whether the
 * screen finishes, or which activity is started with which extras.
 */
package com.galvolia.housekeeper

import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.wxapi.WXEntryActivity
import com.galvolia.basemodule.wxapi.WXPayEntryActivity
import com.galvolia.basemodule.zhifubao.MessageWrap
import com.galvolia.housekeeper.myreceiver.MyReceiver
import com.galvolia.wechat.WeChatActivity
import cn.jpush.android.api.NotificationMessage
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the app posts on the event bus for the screens waiting on a WeChat answer. */
class PostedEvents {
    val got = mutableListOf<MessageWrap>()

    /**
     * The default thread mode delivers on the posting thread before post returns, so got is filled
     * by the time onResp returns.
     */
    @Subscribe
    fun on(event: MessageWrap) {
        got.add(event)
    }
}

/** The WeChat SDK's callback screens and the push receiver. */
@RunWith(RobolectricTestRunner::class)
class EntryPointsTest : AppTest() {

    private val events = PostedEvents()

    /**
     * Registered per test and unregistered after it, since EventBus refuses to register the same
     * subscriber twice.
     */
    @Before
    fun listen() = EventBus.getDefault().register(events)

    @After
    fun stopListening() = EventBus.getDefault().unregister(events)

    @Test
    fun weChatLoginAndPayAnswersArePostedAndTheCallbackScreensClose() {
        Constant.WXSTATIC = 1
        val login = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        login.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "auth-code-1" })
        // The assertion compares the wrap's fields, so a new MessageWrap gives the expected event.
        assertEquals(MessageWrap(1, 0, "auth-code-1"), events.got.last())
        assertEquals("auth-code-1", MMKV.defaultMMKV().decodeString("openId"))
        assertTrue(login.isFinishing)

        val cancelled = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        cancelled.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals(MessageWrap(2, 1, ""), events.got.last())

        // a payment that is not made (the stand-ins answer unpaid): the payer cancels
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        pay.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals(MessageWrap(1, 4, ""), events.got.last())
        // The toast is polled through the looper, so one that is posted rather than shown at once
        // still counts.
        waitFor("the toast") { lastToast() == "您已取消付款!" }
        assertTrue(pay.isFinishing)
    }

    @Test
    fun anOpenedNotificationOpensTheScreenItsExtrasName() {
        val app = RuntimeEnvironment.getApplication()
        val message = NotificationMessage().apply {
            // path names the route to open; the other keys are expected to reach the started
            // screen as extras.
            notificationExtras = """{"path":"/wechat/WeChatActivity","type":1,"toUserId":"u6","toName":"刘律师"}"""
        }
        MyReceiver().onNotifyMessageOpened(app, message)
        var started: android.content.Intent? = null
        // also keeps the intent, since a second nextStartedActivity call would return the next one
        // instead.
        waitFor("the chat") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(WeChatActivity::class.java.name, started!!.component!!.className)
        assertEquals(1, started!!.getIntExtra("type", -1))
        assertEquals("u6", started!!.getStringExtra("toUserId"))

        MyReceiver().onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = "{}" })
        // An always-true condition still runs one looper turn, so anything the receiver posted has
        // run before the check that nothing started.
        waitFor("the looper") { true }
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
