/*
 * Drives the student mine tab and the screens it opens against an in-memory backend, and checks
 * both what the views show and what rows end up in `backend.store`. Each test signs in first,
 * opens the tab or a screen from it, then acts through real view clicks and popups. Network work
 * is asynchronous, so every result is awaited with `waitFor` before it is asserted. Several flows
 * cross screens: an activity result is handed back to its caller, or the next started activity is
 * taken, so the screens must be driven in the order written. One test signs in as a teacher to
 * cover the teacher mine tab, which opens the same information form.
 */
package com.galvolia.studentmodule

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.housekeeper.appui.main.select.SelectLandingChannelActivity
import com.galvolia.mainmodule.student.StudentMainActivity
import com.galvolia.mainmodule.student.login.StudentLoginActivity
import com.galvolia.mainmodule.teacher.TeacherMainActivity
import com.galvolia.studentmodule.ui.mine.security_center.SecurityCenterActivity
import com.galvolia.teachermodule.ui.mine.TeacherMineFragment
import com.galvolia.studentmodule.ui.mine.give_suggestion.GiveMeASuggestionActivity
import com.galvolia.studentmodule.ui.mine.modification_of_information.ModificationOfInformationActivity
import com.galvolia.studentmodule.ui.mine.personal_center.PersonalCenterActivity
import com.galvolia.studentmodule.ui.mine.personal_center.editors_consciousness.EditorsConsciousnessActivity
import com.galvolia.studentmodule.ui.mine.security_center.change_password.ChangePasswordActivity
import com.galvolia.studentmodule.ui.mine.set_up.SetUpActivity
import com.galvolia.studentmodule.ui.mine.set_up.system_settings.SystemSettingsActivity
import com.galvolia.studentmodule.ui.mine.set_up.version_information.VersionInformationActivity
import com.galvolia.studentmodule.ui.mine.using_help.UsingHelpActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

/** The student mine tab: profile, personal center, information, security, settings, suggestions. */
@RunWith(RobolectricTestRunner::class)
class StudentMineTest : MineAreaTest() {

    /**
     * Seeds one school, one topic by u1, one complaint by u1 and a second student's topic that u1
     * marks with operation type 2. The tab is then expected to show 1 for the care count and 1 for
     * the accepting count.
     */
    @Test
    fun mineTabShowsProfileCountsAndPointsAndANewAvatar() {
        signIn()
        val school = row("schoolRelation", "id" to "10000", "schoolName" to "示范大学", "level" to 1)
        row("topicCircle", "studentId" to "u1", "context" to "图书馆几点关门？", "schoolId" to "10000")
        row("complaintsReport", "userId" to "u1", "context" to "宿舍漏水", "state" to 1)
        val other = row("topicCircle", "studentId" to "s3", "context" to "周末一起去爬山吗？", "schoolId" to "10000")
        row("topicCircleOperation", "studentId" to "u1", "topicCircleId" to str(other, "id"), "type" to 2)
        val mine = mineTab()
        val tab = mine.requireView()
        // The published count is read from the store rather than fixed, so topics that u1 already
        // has in the seeded data count as well as the one added above.
        val published = backend.store.where("topicCircle") { str(it, "studentId") == "u1" }.size.toString()
        waitFor("the profile and counts") {
            tab.findViewById<TextView>(R.id.mie_integral_number).text == "120" &&
                tab.findViewById<TextView>(R.id.mine_published_number).text == published &&
                tab.findViewById<TextView>(R.id.mie_i_care_number).text == "1" &&
                tab.findViewById<TextView>(R.id.mien_accepting_number).text == "1" &&
                tab.findViewById<TextView>(R.id.mine_name).text == "李同学"
        }
        // Checked only after the wait, because the school name arrives with the same profile load.
        assertEquals(str(school, "schoolName"), tab.findViewById<TextView>(R.id.mmine_school).text)

        // the avatar is changed on the information screen (its picture picker) and shows on the tab
        val info = mine.tap(R.id.ic_mine_edite, ModificationOfInformationActivity::class.java)
        loaded(info)
        // Tapping the icon starts the picture picker for a result. The next line takes that exact
        // started intent, so the result can be delivered to the same request.
        info.findViewById<View>(R.id.personal_information_icon).performClick()
        val picker = shadowOf(info).nextStartedActivityForResult
        val photo = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        val picked = LocalMedia().apply { path = photo.path; realPath = photo.path }
        // The main screen is stopped while the result comes back and restarted afterwards, as when
        // another screen covers it. The avatar on the tab is only awaited after the resume.
        main.pause().stop()
        // `putIntentResult` packs the one picked file into the result intent that the picker would
        // return.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))
        waitFor("the avatar saved") { str(user(), "avatar").isNotEmpty() }
        // The upload is kept as an `ossFile` row keyed by the URL now stored as the user's avatar.
        // Its `data` is Base64, and decoding it must give back exactly bytes 7, 8, 9 from the temp
        // photo.
        val file = backend.store.find("ossFile", "url", str(user(), "avatar"))
        assertTrue(Base64.getDecoder().decode(str(file, "data")).contentEquals(byteArrayOf(7, 8, 9)))
        main.restart().resume()
        // Compares the model loaded into the tab's icon view with the saved avatar URL, so the tab
        // shows the new picture rather than the old one.
        waitFor("the new avatar shown") { glideModel(tab.findViewById(R.id.include_icon)) == str(user(), "avatar") }
    }

    /**
     * The first follow row makes s2 a fan of u1 and the second makes u1 follow s3, so both the
     * fans count and the follow count are expected to be 1.
     */
    @Test
    fun personalCenterShowsTopicsFansAndFollowsAndSavesTheSignature() {
        signIn()
        row("studentFollow", "studentId" to "s2", "accessStudentId" to "u1")
        row("studentFollow", "studentId" to "u1", "accessStudentId" to "s3")
        // Every topic of u1 in the store must appear as a row, and each row must carry the
        // student's name.
        val topics = backend.store.where("topicCircle") { str(it, "studentId") == "u1" }.map { str(it, "context") }
        val center = mineTab().tap(R.id.personal_data, PersonalCenterActivity::class.java)
        val list = center.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the topics and counts") {
            rows(list).size == topics.size && center.findViewById<TextView>(R.id.personal_center_fans).text == "1"
        }
        assertTrue(topics.all { t -> rows(list).any { it.contains(t) } })
        assertTrue(rows(list).all { it.contains("李同学") })
        assertEquals("1", center.findViewById<TextView>(R.id.personal_center_follow).text)

        center.findViewById<View>(R.id.personal_center_modify).performClick()
        val editor = nextActivity(center, EditorsConsciousnessActivity::class.java)
        editor.findViewById<EditText>(R.id.editors_consciousness).setText("天天向上")
        editor.findViewById<View>(R.id.consciousness_release).performClick()
        // Right after the tap the editor is still open. It finishes only once the save has
        // returned, which the next wait checks together with the stored `autograph`.
        assertFalse(editor.isFinishing)
        waitFor("the signature saved") { str(user(), "autograph") == "天天向上" && editor.isFinishing }
        // Hands the editor's result back to the personal center, which then shows the new
        // signature in place of the edit prompt.
        giveResult(center, editor)
        assertEquals("天天向上", center.findViewById<TextView>(R.id.personal_center_modify).text)
    }

    /**
     * Changes gender through the popup and birthday through the date picker, saves, then opens a
     * fresh copy of the form to check that the values come back from the backend.
     */
    @Test
    fun modifiedGenderAndBirthdayAreSavedAndShownOnReopening() {
        signIn()
        val mine = mineTab()
        val info = mine.tap(R.id.ic_mine_edite, ModificationOfInformationActivity::class.java)
        waitFor("the student's information") { shown(info.findViewById(R.id.nickname), "李同学") }
        info.findViewById<View>(R.id.user_model).performClick()
        popup().contentView.findViewById<View>(R.id.pop_famale).performClick()
        info.findViewById<View>(R.id.user_birth).performClick()
        pickDate(2002, 3, 15)
        assertTrue(shown(info.findViewById(R.id.user_birth), "2002-03-15"))
        info.findViewById<View>(R.id.preservation_of_information).performClick()
        waitFor("the information saved") { str(user(), "birthDay") == "2002-03-15" }
        // The female choice is stored as "0" (the teacher test stores male as "1").
        assertEquals("0", str(user(), "sex"))

        // A new form is opened from the tab instead of reusing the old one, so the shown values
        // must come from a reload.
        val again = mine.tap(R.id.ic_mine_edite, ModificationOfInformationActivity::class.java)
        waitFor("the saved values shown") {
            shown(again.findViewById(R.id.user_model), "女") && shown(again.findViewById(R.id.user_birth), "2002-03-15")
        }
    }

    /**
     * A teacher session opens the same information form from the teacher mine tab's personal data
     * row. The save must go through the teacher update path, and the call must carry the teacher's
     * id u3.
     */
    @Test
    fun teacherFormFromTheTeacherMineTabSavesThroughTheTeacherCall() {
        signIn("teacher1")
        val mine = mineTab<TeacherMineFragment>(TeacherMainActivity::class.java)
        val info = mine.tap(R.id.personal_data, ModificationOfInformationActivity::class.java)
        waitFor("the teacher's information") { shown(info.findViewById(R.id.user_name), "张老师") }
        info.findViewById<View>(R.id.user_model).performClick()
        popup().contentView.findViewById<View>(R.id.pop_male).performClick()
        info.findViewById<View>(R.id.preservation_of_information).performClick()
        waitFor("the teacher saved") { str(user("teacher1"), "sex") == "1" }
        // `calls` is copied with `toList` before it is searched, since backend calls may still be
        // arriving.
        assertTrue(backend.calls.toList().any { it.path == "/jeecg-boot/sys/teacher/updateByTeacher" && it.str("id") == "u3" })
        val again = mine.tap(R.id.personal_data, ModificationOfInformationActivity::class.java)
        waitFor("the saved gender shown") { shown(again.findViewById(R.id.user_model), "男") }
    }

    /**
     * A wrong original password is refused and leaves the stored one as "123456". The right one
     * saves the new password, clears the stored token and sends the user to the login screen,
     * where the new password signs u1 in again.
     */
    @Test
    fun passwordChangeChecksTheOldPasswordAndTheCodeAndTheNewOneLogsIn() {
        signIn()
        val security = mineTab().tap(R.id.security_center, SecurityCenterActivity::class.java)
        assertEquals("13800000001", security.findViewById<TextView>(R.id.security_phone).text.toString())
        val screen = security.tap(R.id.change_password, ChangePasswordActivity::class.java)
        // The original password is deliberately wrong here, while the new password and the code
        // are valid, so only the original check can cause the refusal.
        screen.findViewById<EditText>(R.id.plase_original_password).setText("111111")
        screen.findViewById<EditText>(R.id.password).setText("abc12345")
        screen.findViewById<View>(R.id.verification_code).performClick()
        waitFor("the code sent") { backend.store.find("smsCode", "phone", "13800000001") != null }
        // The code sent by SMS is read from the store's `smsCode` row for the account's phone and
        // typed into the `sure_password` field, which this screen uses for the code.
        screen.findViewById<EditText>(R.id.sure_password).setText(str(backend.store.find("smsCode", "phone", "13800000001"), "code"))
        screen.findViewById<View>(R.id.confirm_changes).performClick()
        toast("原密码错误")
        assertEquals("123456", str(user(), "passWord"))

        screen.findViewById<EditText>(R.id.plase_original_password).setText("123456")
        screen.findViewById<View>(R.id.confirm_changes).performClick()
        waitFor("the password changed") { str(user(), "passWord") == "abc12345" }
        waitFor("the stored login cleared") { MMKV.defaultMMKV().decodeString("token") == null }
        MMKV.defaultMMKV().encode("schoolId", "10000") // what the login screen's school chooser stores
        // Taken only after the school id is set, because the login screen reads it when it signs
        // in.
        val login = nextActivity(screen, StudentLoginActivity::class.java)
        login.findViewById<EditText>(R.id.student_login_id).setText("student1")
        login.findViewById<EditText>(R.id.student_login_password).setText("abc12345")
        login.findViewById<View>(R.id.student_login).performClick()
        nextActivity(login, StudentMainActivity::class.java)
        // The new token must map back to u1, which proves the login used the new password.
        assertEquals("u1", str(backend.store.userOfToken(MMKV.defaultMMKV().decodeString("token")), "userId"))
    }

    /**
     * The phone number flow reuses `ChangePasswordActivity`. Its first field is prefilled with the
     * current phone and its second takes the new number. The code still goes to the old phone.
     */
    @Test
    fun phoneChangeRefusesAWrongCodeAndTakesTheRightOne() {
        signIn()
        val security = mineTab().tap(R.id.security_center, SecurityCenterActivity::class.java)
        val screen = security.tap(R.id.phone_number, ChangePasswordActivity::class.java)
        assertEquals("13800000001", screen.findViewById<EditText>(R.id.plase_original_password).text.toString())
        screen.findViewById<EditText>(R.id.password).setText("13900000009")
        screen.findViewById<View>(R.id.verification_code).performClick()
        waitFor("the code sent") { backend.store.find("smsCode", "phone", "13800000001") != null }
        val code = str(backend.store.find("smsCode", "phone", "13800000001"), "code")
        // Builds a code that is surely wrong: the real one plus one, wrapped at a million and
        // padded to six digits. For example, 123456 becomes 123457 and 999999 becomes 000000.
        screen.findViewById<EditText>(R.id.sure_password).setText(String.format("%06d", (code.toInt() + 1) % 1000000))
        screen.findViewById<View>(R.id.confirm_changes).performClick()
        toast("验证码错误")
        assertEquals("13800000001", str(user(), "phone"))

        // The same screen is reused with the right code, and the phone changes only now.
        screen.findViewById<EditText>(R.id.sure_password).setText(code)
        screen.findViewById<View>(R.id.confirm_changes).performClick()
        waitFor("the phone changed") { str(user(), "phone") == "13900000009" }
    }

    /**
     * The settings screen stays open while other screens are opened from it and from the mine tab,
     * and it is used last to log out.
     */
    @Test
    fun settingsShowTheVersionHelpAndSystemSettingsAndLogOutToTheChannelScreen() {
        signIn()
        val mine = mineTab()
        val setUp = mine.tap(R.id.set_up, SetUpActivity::class.java)
        val version = setUp.tap(R.id.version_information, VersionInformationActivity::class.java)
        // the installed version (the main screen compares it with the backend's: AppUpdateTest)
        val installed = version.packageManager.getPackageInfo(version.packageName, 0).versionName
        // The label is the installed `versionName` read from the package manager, after the prefix
        // "当前版本: ".
        assertEquals("当前版本: $installed", version.findViewById<TextView>(R.id.version_number).text)

        // Opened from the mine tab rather than from the settings screen. Tapping help starts a
        // dial intent with a `tel:` number and does not place a call.
        val help = mine.tap(R.id.using_help, UsingHelpActivity::class.java)
        help.findViewById<View>(R.id.ic_mine_using_help).performClick()
        val dial = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:023-00000000", dial.data.toString())

        // The system settings entry opens the platform's app details settings page.
        val system = setUp.tap(R.id.system_settings, SystemSettingsActivity::class.java)
        system.findViewById<View>(R.id.settings).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(system).nextStartedActivity.action)

        // Logging out clears the stored token, opens the channel selection screen and finishes the
        // settings screen.
        setUp.findViewById<View>(R.id.exit_account).performClick()
        nextActivity(setUp, SelectLandingChannelActivity::class.java)
        assertNull(MMKV.defaultMMKV().decodeString("token"))
        assertTrue(setUp.isFinishing)
    }

    /**
     * An empty submission is refused with a toast and makes no publish call. A type picked from
     * the popup list and a typed text are then stored as the `title` and `context` of a
     * `studentSuggest` row, and the screen closes.
     */
    @Test
    fun suggestionIsPublishedWithItsTypeAndEmptyTextIsRefused() {
        signIn()
        val screen = mineTab().tap(R.id.give_me_a_suggestion, GiveMeASuggestionActivity::class.java)
        loaded(screen)
        screen.findViewById<View>(R.id.suggestion_submit).performClick()
        toast("请输入反馈内容，我们将不断改进")
        // Checks the backend's call log rather than the store, so even a failed publish request
        // would be caught.
        assertTrue(backend.calls.toList().none { it.path.endsWith("publishStudetSuggest") })

        screen.findViewById<View>(R.id.common_problem).performClick()
        val types = popup().contentView.findViewById<RecyclerView>(R.id.pop_recyclerView)
        waitFor("the suggestion types") { rows(types).contains("问题反馈") }
        // The type list loads asynchronously, so its row is clicked only after the wait has seen
        // "问题反馈" in it.
        rowView(types, "问题反馈").findViewById<View>(R.id.item_name).performClick()
        screen.findViewById<EditText>(R.id.please_input_the_feedback).setText("希望增加夜间模式")
        screen.findViewById<View>(R.id.suggestion_submit).performClick()
        waitFor("the suggestion stored") { backend.store.table("studentSuggest").isNotEmpty() }
        // Only one suggestion is submitted, so the first row of the table is the new one.
        val stored = backend.store.table("studentSuggest")[0]
        assertEquals("问题反馈", str(stored, "title"))
        assertEquals("希望增加夜间模式", str(stored, "context"))
        waitFor("the screen closed") { screen.isFinishing }
    }
}
