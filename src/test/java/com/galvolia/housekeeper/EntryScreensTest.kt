/*
 * Drives the launch, channel and login screens against the test backend. Whether the launch screen
 * treats a run as the first comes from the firstrun shared preferences, and the channel cards read
 * the stored userType from MMKV, so each test writes only the value it needs before building the
 * screen.
 */
package com.galvolia.housekeeper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.galvolia.basemodule.api.Constant
import com.galvolia.housekeeper.appui.main.launch.LaunchActivity
import com.galvolia.housekeeper.appui.main.login.LoginActivity
import com.galvolia.housekeeper.appui.main.select.SelectLandingChannelActivity
import com.galvolia.studentmodule.ui.webview.WebViewActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launch screen, the login channel screen and the login screen. */
@RunWith(RobolectricTestRunner::class)
class EntryScreensTest : AppTest() {

    @Test
    fun firstRunShowsTheNoticeWhoseLinksAndAgreeLeadOn() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Robolectric starts every test with empty shared preferences, so without a first flag
        // this is a first run and the notice popup appears.
        waitFor("the notice") { launch.popupWindow?.isShowing == true }
        val content = launch.popupWindow!!.contentView
        val notice = content.findViewById<TextView>(R.id.pop_content).text as Spannable
        val links = notice.getSpans(0, notice.length, ClickableSpan::class.java)
        // The first clickable span opens the agreement page, checked by the URL the shadow WebView
        // loaded last.
        links.first().onClick(content)
        val agreement = nextActivity(launch, WebViewActivity::class.java)
        assertEquals(Constant.USER_AGREEMENT, shadowOf(agreement.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)

        content.findViewById<TextView>(R.id.pop_sure).performClick()
        val asked = shadowOf(launch).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.CAMERA))
        // Granting in the shadow app and then calling onRequestPermissionsResult by hand plays the
        // system dialog's answer; a zero-filled array means all granted, as PERMISSION_GRANTED is
        // 0.
        shadowOf(launch.application).grantPermissions(*asked.requestedPermissions)
        launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size))
        nextActivity(launch, SelectLandingChannelActivity::class.java)
    }

    @Test
    fun laterRunCountsDownFromTheBackendConfigToTheChannelScreen() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the launch screen built next reads first as false.
        app.getSharedPreferences("firstrun", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val skip = launch.findViewById<TextView>(R.id.stb_view)
        // The wait ends once the skip label shows its countdown text, which begins with the skip
        // word and ends in s.
        waitFor("the countdown") { skip.text.startsWith("跳过") && skip.text.endsWith("s") }
        assertTrue(backend.calls.any { it.path == "/jeecg-boot/sys/app/appConfig" })
        // Four seconds of looper time let the countdown run out without real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        nextActivity(launch, SelectLandingChannelActivity::class.java)
    }

    @Test
    fun skipGoesOnAtOnce() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        launch.findViewById<TextView>(R.id.stb_view).performClick()
        nextActivity(launch, SelectLandingChannelActivity::class.java)
        assertTrue(launch.isFinishing)
    }

    @Test
    fun channelCardsOpenTheLoginScreenOrTheStoredRolesMainScreen() {
        val select = Robolectric.buildActivity(SelectLandingChannelActivity::class.java).setup().get()
        // With no userType stored, the lawyer card opens the lawyer login; classes from other
        // modules are matched by name as a string.
        select.findViewById<android.view.View>(R.id.school_lawyer_channel).performClick()
        waitFor("the lawyer login screen") {
            shadowOf(select.application).nextStartedActivity?.component?.className ==
                "com.galvolia.mainmodule.lawyer.login.LawyerLoginActivity"
        }
        // With userType 6 stored, even the student card opens the lawyer main screen, so the
        // stored role decides.
        MMKV.defaultMMKV().encode("userType", 6)
        select.findViewById<android.view.View>(R.id.student_access).performClick()
        waitFor("the lawyer main screen") {
            shadowOf(select.application).nextStartedActivity?.component?.className ==
                "com.galvolia.mainmodule.lawyer.LawyerMainActivity"
        }
    }

    @Test
    fun loginRefusesEmptyFieldsAndPostsAValidLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val button = login.findViewById<android.view.View>(R.id.login_btn)
        button.performClick()
        // Each empty field is refused with a toast before any request, as the empty backend.calls
        // confirms.
        waitFor("the toast") { lastToast() == "请输入账号" }
        login.findViewById<AppCompatEditText>(R.id.login_phone).setText("student1")
        button.performClick()
        waitFor("the toast") { lastToast() == "请输入验证码" }
        assertTrue(backend.calls.isEmpty())

        login.findViewById<AppCompatEditText>(R.id.login_password).setText("123456")
        button.performClick()
        // The wait needs the login dialog hidden again, so the answer has been handled when the
        // call is checked.
        waitFor("the login answer") { backend.calls.isNotEmpty() && !login.dialog.isShowing }
        val call = backend.calls.single()
        assertEquals("/jeecg-boot/sys/commonLogin", call.path)
        assertEquals("student1", call.str("userName"))
        assertEquals("10000", call.str("schoolId"))
    }
}
