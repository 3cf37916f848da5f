/*
 * Robolectric tests that drive the account screens (school chooser, student and staff
 * registration, login and password reset) and check the results in the backend's store and in the
 * MMKV default store. Each test opens a screen with `open`, fills fields through the
 * `click`/`type`/`text` helpers, and follows the screens it starts with `nextActivity` or
 * `started`. Both of these take entries from the application's started-activity queue, so every
 * start a test does not care about must still be taken before a later `started` can see the next
 * one. `chooseSchool` runs the chooser and hands its result back to the calling screen. Some tests
 * write to MMKV directly or clear it, so the screens see a known login state.
 */
package com.galvolia.mainmodule

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.backend.Store
import com.galvolia.basemodule.api.Constant
import com.galvolia.housekeeper.AppTest
import com.galvolia.housekeeper.appui.main.select.SelectLandingChannelActivity
import com.galvolia.mainmodule.chooseaschool.ChooseASchoolActivity
import com.galvolia.mainmodule.lawyer.LawyerMainActivity
import com.galvolia.mainmodule.leader.LeaderMainActivity
import com.galvolia.mainmodule.psychology.PsychologyMainActivity
import com.galvolia.mainmodule.student.StudentMainActivity
import com.galvolia.mainmodule.teacher.TeacherMainActivity
import com.galvolia.mainmodule.lawyer.login.LawyerLoginActivity
import com.galvolia.mainmodule.student.forget.ForgetPasswordActivity
import com.galvolia.mainmodule.student.login.StudentLoginActivity
import com.galvolia.mainmodule.student.register.StudentRegisterActivity
import com.galvolia.mainmodule.teacher.login.TeacherLoginActivity
import com.galvolia.mainmodule.teacher.register.TeacherRegisterActivity
import com.galvolia.studentmodule.ui.webview.WebViewActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Accounts: choosing a school, registration, login and password reset of each channel. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest : AppTest() {

    /**
     * Read again on each use, so the tests see the same default store that the screens under test
     * write to.
     */
    private val mmkv get() = MMKV.defaultMMKV()

    /**
     * Only Int extras can be passed. `setup()` takes the activity through create, start and
     * resume, so its views exist when it is returned.
     */
    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Int>): T {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), type)
        for ((key, value) in extras) intent.putExtra(key, value)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * These helpers only look views up by id, so each id must exist in the activity's layout or
     * the call fails.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Waits for the screen the app starts next and checks which it is (not opened here). */
    private fun started(from: Activity, type: Class<out Activity>) {
        // `nextStartedActivity` removes the intent it returns, so the lambda keeps the one it
        // finds. Polling again would lose it.
        var intent: Intent? = null
        waitFor("a screen started from ${from.javaClass.simpleName}") { shadowOf(from.application).nextStartedActivity?.also { intent = it } != null }
        // Only the component's class name is compared. The started screen is never built.
        assertEquals(type.name, intent!!.component!!.className)
    }

    private fun rows(activity: Activity): RecyclerView = activity.findViewById(R.id.recyclerView)

    private fun toast(text: String) = waitFor("the toast $text") { lastToast() == text }

    /** The SMS code the stand-in sent to the phone (its log is the only place it shows). */
    private fun smsCode(phone: String): String {
        // Waits until the store holds an `smsCode` row for the phone, then reads its `code` field.
        waitFor("a code for $phone") { backend.store.find("smsCode", "phone", phone) != null }
        return Store.str(backend.store.find("smsCode", "phone", phone), "code")
    }

    /**
     * Returns null while no user has that `userName`, which the `assertNull` checks rely on.
     */
    private fun user(name: String) = backend.store.find("users", "userName", name)

    /** Picks the school at that row of the chooser the screen opened, and hands the choice back. */
    private fun chooseSchool(from: Activity, open: Int, row: Int) {
        from.click(open)
        val choose = nextActivity(from, ChooseASchoolActivity::class.java)
        // `findViewHolderForAdapterPosition` stays null until the row is laid out, so the wait
        // needs both the five schools and a bound holder before the click.
        waitFor("the schools") { rows(choose).adapter!!.itemCount == 5 && rows(choose).findViewHolderForAdapterPosition(row) != null }
        rows(choose).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.item_linear).performClick()
        // The chooser's result is not passed back by itself. `receiveResult` gives the result code
        // and data to the caller's `onActivityResult`, matching the start request by an intent
        // with the same component.
        shadowOf(from).receiveResult(Intent(from, ChooseASchoolActivity::class.java), shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
    }

    @Test
    fun chooseASchoolSearchNarrowsTheListAndTheStudentLoginKeepsTheChoice() {
        val login = open(StudentLoginActivity::class.java)
        login.click(R.id.login_school_linear)
        val choose = nextActivity(login, ChooseASchoolActivity::class.java)
        waitFor("the schools") { rows(choose).adapter!!.itemCount == 5 }
        // typed fast: the answer to the first keystroke comes too late to be listed
        choose.type(R.id.ic_search, "师")
        choose.type(R.id.ic_search, "师范")
        // Waits until the answer for "师范" has narrowed the list to one bound row.
        waitFor("the search") { rows(choose).adapter!!.itemCount == 1 && rows(choose).findViewHolderForAdapterPosition(0) != null }
        // Sleeps, then runs whatever is queued on the main looper, so a late answer to the first
        // keystroke would already have been shown. The count of 1 then shows that it did not
        // replace the narrower list.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, rows(choose).adapter!!.itemCount)
        rows(choose).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_linear).performClick()
        // Picking a row finishes the chooser.
        assertTrue(choose.isFinishing)
        shadowOf(login).receiveResult(Intent(login, ChooseASchoolActivity::class.java), shadowOf(choose).resultCode, shadowOf(choose).resultIntent)

        assertEquals("滨江师范学院", login.text(R.id.student_login_school_name))
        // The choice is kept in MMKV under `schoolId` and `school`, as well as in the login
        // screen's label.
        assertEquals("10001", mmkv.decodeString("schoolId"))
        assertEquals("滨江师范学院", mmkv.decodeString("school"))
    }

    @Test
    fun theSchoolListPagesOnLoadMore() {
        // `Constant.SIZE` is a shared static page size. With 2 per page the five schools arrive as
        // 2, then 4, then 5 rows.
        Constant.SIZE = 2
        try {
            val choose = open(ChooseASchoolActivity::class.java)
            val refresh = choose.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            // The first page loads when the screen opens, and each later page only after
            // `autoLoadMore`. Waiting for `RefreshState.None` makes sure one load has ended before
            // the next is asked for.
            for (shown in listOf(2, 4, 5)) {
                if (shown > 2) refresh.autoLoadMore()
                waitFor("$shown schools") { rows(choose).adapter!!.itemCount == shown && refresh.state == RefreshState.None }
            }
        } finally {
            // Puts both statics back to 30 and 1, so later tests in the same JVM do not page
            // differently.
            Constant.SIZE = 30
            Constant.PAGEADD = 1
        }
    }

    @Test
    fun aStudentRegistersWithAnSmsCodeOnceTheFieldsAndTheAgreementAreThere() {
        val register = open(StudentRegisterActivity::class.java)
        // Submitting before anything is filled in is refused with the school prompt first.
        register.click(R.id.register_sure)
        toast("请选择学校")
        register.click(R.id.user_agreement)
        // This takes the agreement's web view start from the queue, so `started` further down sees
        // the main screen and not this start.
        nextActivity(register, WebViewActivity::class.java)

        // Row 0 of the chooser is the school with id 10000, as the `schoolId` assertion below
        // checks.
        chooseSchool(register, R.id.register_school, 0)
        assertEquals("示范大学", register.text(R.id.register_school))
        register.type(R.id.register_name, "周同学")
        register.type(R.id.register_id, "20260001")
        register.type(R.id.register_phone, "13900000001")
        register.type(R.id.register_password, "abcd1234")
        register.type(R.id.register_surepassword, "abcd1234")
        register.click(R.id.register_sure)
        // All fields are filled except the code, and that is what the refusal names.
        toast("请输入手机验证码")

        register.click(R.id.register_vcode)
        register.type(R.id.register_codem, smsCode("13900000001"))
        // A countdown label ending in " s" shows the code request went through.
        waitFor("the countdown") { register.text(R.id.register_vcode).endsWith(" s") }
        register.click(R.id.register_sure)
        toast("请同意用户协议和隐私政策")
        // Without the agreement ticked, no user row is written.
        assertNull(user("20260001"))

        register.findViewById<CheckBox>(R.id.register_box).isChecked = true
        register.click(R.id.register_sure)
        // The registered student goes straight to the main screen. Its row keeps the phone and
        // school, and MMKV gets `userType` 1 and the new `userId`.
        started(register, StudentMainActivity::class.java)
        val user = user("20260001")!!
        assertEquals("13900000001", Store.str(user, "phone"))
        assertEquals("10000", Store.str(user, "schoolId"))
        assertEquals(1, mmkv.decodeInt("userType"))
        assertEquals(Store.str(user, "userId"), mmkv.decodeString("userId"))
        assertTrue(register.isFinishing)
    }

    @Test
    fun aWrongSmsCodeIsRefusedWithTheBackendsMessage() {
        val register = open(StudentRegisterActivity::class.java)
        chooseSchool(register, R.id.register_school, 0)
        register.type(R.id.register_name, "周同学")
        register.type(R.id.register_id, "20260001")
        register.type(R.id.register_phone, "13900000001")
        register.type(R.id.register_password, "abcd1234")
        register.type(R.id.register_surepassword, "abcd1234")
        register.click(R.id.register_vcode)
        val code = smsCode("13900000001")
        // Picks a code certain to differ from the one sent: if the sent code is "000000", the
        // wrong one is "111111".
        register.type(R.id.register_codem, if (code == "000000") "111111" else "000000")
        register.findViewById<CheckBox>(R.id.register_box).isChecked = true
        register.click(R.id.register_sure)
        // The backend's error text is shown as the toast. No user is stored and the screen stays
        // open.
        toast("验证码错误")
        assertNull(user("20260001"))
        assertFalse(register.isFinishing)
    }

    /** The student login screen, at the school that the chooser stored. */
    private fun studentLogin(id: String, password: String): StudentLoginActivity {
        // Sets the school directly in MMKV instead of going through the chooser.
        mmkv.encode("schoolId", "10000")
        val login = open(StudentLoginActivity::class.java)
        login.type(R.id.student_login_id, id)
        login.type(R.id.student_login_password, password)
        login.click(R.id.student_login)
        return login
    }

    @Test
    fun aStudentLogsInAndAWrongPasswordStaysOnTheScreen() {
        val wrong = studentLogin("student1", "654321")
        toast("用户名或密码错误")
        assertFalse(wrong.isFinishing)
        // A failed login leaves no `token` in MMKV.
        assertNull(mmkv.decodeString("token"))

        val login = studentLogin("student1", "123456")
        started(login, StudentMainActivity::class.java)
        assertEquals(1, mmkv.decodeInt("userType"))
        assertEquals("student1", mmkv.decodeString("userName"))
        // The stored token maps back to user `u1` in the backend's store.
        assertEquals("u1", Store.str(backend.store.userOfToken(mmkv.decodeString("token")), "userId"))
        assertTrue(login.isFinishing)
    }

    @Test
    fun aForgottenPasswordIsResetWithAnSmsCodeAndOnlyTheNewOneLogsIn() {
        // The phone 13800000001 belongs to `student1`, whose stored password the asserts below
        // follow.
        val forget = open(ForgetPasswordActivity::class.java, "type" to 1)
        forget.type(R.id.forget_phone, "13800000001")
        forget.click(R.id.forget_getcode)
        forget.type(R.id.forget_code, smsCode("13800000001"))
        forget.type(R.id.forget_password, "newpass88")
        forget.type(R.id.forget_surepassword, "newpass89")
        forget.click(R.id.forget_setting)
        // Confirmations that differ are refused before anything is changed, so the stored password
        // is still "123456".
        toast("两次输入的密码不一致")
        assertFalse(forget.isFinishing)
        assertEquals("123456", Store.str(user("student1"), "passWord"))
        forget.type(R.id.forget_surepassword, "newpass88")
        forget.click(R.id.forget_setting)
        // The screen finishing marks the end of the reset.
        waitFor("the reset") { forget.isFinishing }
        assertEquals("newpass88", Store.str(user("student1"), "passWord"))

        // After the reset the old password is refused and only the new one reaches the main
        // screen.
        studentLogin("student1", "123456")
        toast("用户名或密码错误")
        started(studentLogin("student1", "newpass88"), StudentMainActivity::class.java)
    }

    @Test
    fun eachStaffChannelRegistersLogsInAndLaterStartsAtItsMainScreen() {
        // `type` is the extra given to the register and login screens, `userType` the value stored
        // for the account, `main` the expected screen and `card` the landing chooser's view. For
        // example, type 2 gives userType 3 and the teacher main screen.
        class Channel(val type: Int, val userType: Int, val main: Class<out Activity>, val card: Int)
        val channels = listOf(
            Channel(1, 2, LeaderMainActivity::class.java, R.id.school_leadership_channel),
            Channel(2, 3, TeacherMainActivity::class.java, R.id.school_teacher_channel),
            Channel(3, 5, PsychologyMainActivity::class.java, R.id.school_counselor_channel))
        for (channel in channels) {
            val type = channel.type
            val main = channel.main
            /**
             * Cleared for each channel, so the previous channel's login does not carry over.
             */
            mmkv.clearAll()
            /**
             * One phone per channel: type 3 gives "13900000003".
             */
            val phone = "1390000000$type"
            val register = open(TeacherRegisterActivity::class.java, "type" to type)
            if (type == 1) {
                // the leader channel asks for the roles and shows their choice
                waitFor("the roles") { backend.calls.any { it.path.endsWith("selectTeacherRole") } && !register.dialog.isShowing }
                assertEquals(View.VISIBLE, register.findViewById<View>(R.id.linear_register_selector).visibility)
            }
            chooseSchool(register, R.id.register_school, 0)
            register.type(R.id.register_id, "T$type")
            register.type(R.id.register_phone, phone)
            register.click(R.id.register_vcode)
            register.type(R.id.register_codem, smsCode(phone))
            register.type(R.id.register_password, "pw$type")
            register.type(R.id.register_surepassword, "pw$type")
            register.findViewById<CheckBox>(R.id.register_box).isChecked = true
            register.click(R.id.register_sure)
            started(register, main)
            /**
             * The stored `userType` is a string, so it is parsed before comparing.
             */
            assertEquals(channel.userType, Store.str(user("T$type"), "userType").toInt())

            val login = open(TeacherLoginActivity::class.java, "type" to type)
            login.type(R.id.teacher_login_id, "T$type")
            login.type(R.id.teacher_login_password, "pw$type")
            login.click(R.id.teacher_login)
            started(login, main)
            assertEquals(channel.userType, mmkv.decodeInt("userType"))

            /**
             * With the login kept in MMKV, the landing chooser's card for the channel leads to
             * that channel's main screen.
             */
            val select = open(SelectLandingChannelActivity::class.java)
            select.click(channel.card)
            started(select, main)
        }
    }

    @Test
    fun anAccountIsRefusedOnAnotherChannel() {
        mmkv.encode("schoolId", "10000")
        val login = open(TeacherLoginActivity::class.java, "type" to 2)
        login.type(R.id.teacher_login_id, "student1")
        login.type(R.id.teacher_login_password, "123456")
        login.click(R.id.teacher_login)
        // `student1` is refused on the teacher channel (type 2), and no token is stored.
        toast("该账号不能从此通道登录")
        assertNull(mmkv.decodeString("token"))
    }

    @Test
    fun aLawyerLogsInByPasswordAndBySmsCode() {
        val login = open(LawyerLoginActivity::class.java)
        login.type(R.id.lawyer_login_id, "lawyer1")
        login.type(R.id.student_login_password, "123456")
        login.click(R.id.lawyer_login)
        started(login, LawyerMainActivity::class.java)
        // A lawyer login stores `userType` 6.
        assertEquals(6, mmkv.decodeInt("userType"))

        // Cleared so the code login starts with no stored login.
        mmkv.clearAll()
        val sms = open(LawyerLoginActivity::class.java)
        sms.click(R.id.verification_code_login)
        // Switching to code login shows the code row.
        assertEquals(View.VISIBLE, sms.findViewById<View>(R.id.linear_code).visibility)
        sms.type(R.id.lawyer_login_id, "13800000006")
        sms.click(R.id.lawyer_vcode)
        sms.type(R.id.lawyer_login_code, smsCode("13800000006"))
        sms.click(R.id.lawyer_login)
        // The code login is refused until `login_check` is ticked.
        toast("请同意用户协议和隐私政策")
        sms.findViewById<CheckBox>(R.id.login_check).isChecked = true
        sms.click(R.id.lawyer_login)
        started(sms, LawyerMainActivity::class.java)
        // The token belongs to `u6`, the user with phone 13800000006.
        assertEquals("u6", Store.str(backend.store.userOfToken(mmkv.decodeString("token")), "userId"))
    }
}
