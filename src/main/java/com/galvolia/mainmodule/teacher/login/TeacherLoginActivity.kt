/*
 * Runs the login screen for three staff roles, chosen by the routed type extra, where 1, 2 or 3
 * picks the heading, the type code sent to the server and the main screen opened afterwards. init
 * refills the form from values the mmkv store kept from the last attempt. The school card opens a
 * picker whose result lands in onActivityResult. The login button checks the school id and both
 * fields, fills hashMap and hands it to the presenter. The answer comes back in IsSuccess or
 * showError, and IsSuccess saves the returned user data to mmkv and opens the role's main screen.
 */
package com.galvolia.mainmodule.teacher.login

import android.content.Intent
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.login.Login
import com.galvolia.mainmodule.R
import com.galvolia.mainmodule.teacher.TeacherLoginPresenter

@Route(path = "/mainpath/teacher/login/TeacherLoginActivity")
class TeacherLoginActivity : BaseActivity<TeacherLoginPresenter>(), BaseContract.BaseView {
    /**
     * Filled by ARouter.inject in init from the route's "type" extra, so the inject call must run
     * before anything reads it. It stays -1 when the extra is absent, and then none of the role
     * branches in this class match.
     */
    @Autowired
    @JvmField
    var type = -1
    /**
     * Set from mmkv in init or from the picker result, and an empty value blocks login.
     */
    var schoolId = ""
    /**
     * schoolName and schoolIcon are assigned only in onActivityResult. init shows the stored ones
     * in the views but leaves these fields as they are.
     */
    var schoolName = ""
    var schoolIcon = ""
    /**
     * The request parameters are reused on every click. The same keys are put each time, so
     * earlier values are overwritten rather than piling up.
     */
    var hashMap = HashMap<String, Any>()
    override fun rootView(): Int {
        return R.layout.activity_teacher_login
    }

    override fun getPresenter(): TeacherLoginPresenter {
        return TeacherLoginPresenter()
    }

    override fun init() {
        // Must come first so that type holds the routed value before the when below reads it.
        ARouter.getInstance().inject(this)
        // For example, type 3 sets its heading and also switches the background colour, while the
        // other types keep the layout's colour.
        when (type) {
            1 -> findViewById<TextView>(R.id.teacher_name).text = "校领导登录通道"
            2 -> findViewById<TextView>(R.id.teacher_name).text = "教师登录通道"
            3 -> {
                findViewById<TextView>(R.id.teacher_name).text = "心理咨询师登录通道"
                findViewById<ConstraintLayout>(R.id.teacher_backcolor).setBackgroundColor(resources.getColor(R.color.view_0F48B2));
            }
        }
        // Each stored value is read twice, once to test for null and once to use it. A missing key
        // leaves the view as the layout set it.
        if (mmkv.decodeString("userName") != null) {
            findViewById<AppCompatEditText>(R.id.teacher_login_id).setText(mmkv.decodeString("userName").toString())
        }
        if (mmkv.decodeString("passworld") != null) {
            findViewById<AppCompatEditText>(R.id.teacher_login_password).setText(mmkv.decodeString("passworld").toString())
        }
        // Only schoolId is copied into a field, which lets a returning user pass the school check
        // without picking a school again.
        if (mmkv.decodeString("schoolId") != null) {
            schoolId = mmkv.decodeString("schoolId").toString()
        }
        if (mmkv.decodeString("schoolName") != null) {
            findViewById<TextView>(R.id.teacher_login_school_name).setText(mmkv.decodeString("schoolName").toString())
        }
        if (mmkv.decodeString("schoolIcon") != null) {
            Glide.with(this).load(mmkv.decodeString("schoolIcon")).into(findViewById<ImageView>(R.id.teacher_login_school_img))
        }
    }

    override fun initListener() {
        // Clicking the toolbar opens the role's main screen directly, using the same route mapping
        // that IsSuccess uses after a successful login.
        findViewById<Toolbar>(R.id.toolbar).setOnClickListener {
            when (type) {
                1 -> ARouter.getInstance().build("/mainpath/leader/LeaderMainActivity").navigation()
                2 -> ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").navigation()
                3 -> ARouter.getInstance().build("/mainpath/psychology/PsychologyMainActivity").navigation()
            }
        }

        // When checked, the password is hidden. When unchecked, the field switches to the
        // visible-password variation so the typed text shows.
        findViewById<CheckBox>(R.id.teacher_selector_password).setOnCheckedChangeListener { compoundButton, b ->
            if (findViewById<CheckBox>(R.id.teacher_selector_password) != null) {
                if (findViewById<CheckBox>(R.id.teacher_selector_password).isChecked) {
                    findViewById<AppCompatEditText>(R.id.teacher_login_password).inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    findViewById<AppCompatEditText>(R.id.teacher_login_password).inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
            }
        }
        findViewById<CardView>(R.id.teacher_login_school).setOnClickListener {
            // Request code 2000 is matched in onActivityResult to read the chosen school.
            ARouter.getInstance().build("/mainpath/chooseaschool/ChooseASchoolActivity").navigation(this@TeacherLoginActivity, 2000)
        }
        findViewById<CheckBox>(R.id.teacher_selector_password).setOnClickListener {

        }
        findViewById<SuperButton>(R.id.teacher_login).setOnClickListener {
            // Checks run in order: school, then account, then password. The first one that fails
            // shows a toast and nothing is sent. Entries made only of whitespace count as empty,
            // because trim removes every char <= ' '.
            if (TextUtils.isEmpty(schoolId)) {
                HousekeeperApp.showToast("请选择学校")
            } else if (TextUtils.isEmpty("${findViewById<AppCompatEditText>(R.id.teacher_login_id).text}".trim { it <= ' ' })) {
                HousekeeperApp.showToast("清输入学号或手机号码")
            } else if (TextUtils.isEmpty("${findViewById<AppCompatEditText>(R.id.teacher_login_password).text}".trim { it <= ' ' })) {
                HousekeeperApp.showToast("清输入密码")
            } else {
                // The type sent to the server differs from the screen's type: screen 1 sends 2,
                // screen 2 sends 3 and screen 3 sends 5. The account and password go out
                // untrimmed.
                when (type) {
                    1 -> {
                        hashMap.put("userName", "${findViewById<AppCompatEditText>(R.id.teacher_login_id).text}")
                        hashMap.put("passworld", "${findViewById<AppCompatEditText>(R.id.teacher_login_password).text}")
                        hashMap.put("type", 2)
                        hashMap.put("schoolId", schoolId)
                    }
                    2 -> {
                        hashMap.put("userName", "${findViewById<AppCompatEditText>(R.id.teacher_login_id).text}")
                        hashMap.put("passworld", "${findViewById<AppCompatEditText>(R.id.teacher_login_password).text}")
                        hashMap.put("schoolId", schoolId)
                        hashMap.put("type", 3)
                    }
                    3 -> {
                        // the account typed in (a fixed account was sent here, so no registered
                        // counsellor could log in)
                        hashMap.put("passworld", "${findViewById<AppCompatEditText>(R.id.teacher_login_password).text}")
                        hashMap.put("schoolId", schoolId)
                        hashMap.put("type", 5)
                        hashMap.put("userName", "${findViewById<AppCompatEditText>(R.id.teacher_login_id).text}")
                    }
                }
                // The form values are written to mmkv right after the request is handed off,
                // whatever its outcome, so init can refill them next time.
                presenter.getLogin(hashMap)
                mmkv.encode("userName", "${findViewById<AppCompatEditText>(R.id.teacher_login_id).text}")
                mmkv.encode("passworld", "${findViewById<AppCompatEditText>(R.id.teacher_login_password).text}")
                mmkv.encode("type", type)
                mmkv.encode("schoolId", schoolId)
                mmkv.encode("schoolName", schoolName)
                mmkv.encode("schoolIcon", schoolIcon)
            }
        }
        //忘记密码
        findViewById<TextView>(R.id.teacher_login_forget).setOnClickListener {
            // Passes the role type on to the target screen, as the register link below also does.
            ARouter.getInstance().build("/mainpath/student/forget/ForgetPasswordActivity").withInt("type", type).navigation()
        }
        findViewById<TextView>(R.id.teacher_login_register).setOnClickListener {
            ARouter.getInstance().build("/mainpath/teacher/register/TeacherRegisterActivity").withInt("type", type).navigation()
        }
        findViewById<CheckBox>(R.id.login_check).setOnCheckedChangeListener { compoundButton, b ->
            findViewById<CheckBox>(R.id.login_check).setChecked(findViewById<CheckBox>(R.id.login_check).isChecked)
        }

        findViewById<TextView>(R.id.user_agreement).setOnClickListener {
            // Both links open the same web view route with an empty path and differ only in the
            // int extra.
            ARouter.getInstance().build("/studnet/webview/WebViewActivity").withInt("type", 13).withString("path", "").navigation()
        }
        findViewById<TextView>(R.id.privcy_policy).setOnClickListener {
            ARouter.getInstance().build("/studnet/webview/WebViewActivity").withInt("type", 12).withString("path", "").navigation()
        }

    }

    override fun complete(flag: Int) {
    }

    /**
     * Only flag 3 is handled, and its obj is cast to Login. A code other than 200 shows the server
     * message and stays on this screen. On 200 the token and user info are saved under their keys,
     * and userName replaces the value that was saved from the form.
     */
    override fun IsSuccess(flag: Int, obj: Any?) {
        dialog.dismiss()
        if (flag == 3) {
            val login = obj as Login
            if (login.code == 200) {
                mmkv.encode("token", login.result.token)
                mmkv.encode("avatare", login.result.userInfo.avatar)
                mmkv.encode("nickName", login.result.userInfo.nickName)
                mmkv.encode("passWorde", login.result.userInfo.passWord)
                mmkv.encode("phonee", login.result.userInfo.phone)
                mmkv.encode("roleNamee", login.result.userInfo.roleName)
                mmkv.encode("roleType", login.result.userInfo.roleType)
                mmkv.encode("schoolIde", login.result.userInfo.schoolId)
                mmkv.encode("userId", login.result.userInfo.userId)
                mmkv.encode("userName", login.result.userInfo.userName)
                mmkv.encode("userType", login.result.userInfo.userType)
                // Uses the same role-to-route mapping as the toolbar click.
                when (type) {
                    1 -> ARouter.getInstance().build("/mainpath/leader/LeaderMainActivity").navigation()
                    2 -> ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").navigation()
                    3 -> ARouter.getInstance().build("/mainpath/psychology/PsychologyMainActivity").navigation()
                }
            } else {
                HousekeeperApp.showToast(login.message)
            }
        }
    }

    /**
     * A failure only closes the dialog and shows no message.
     */
    override fun showError(flag: Int, `object`: Throwable?) {
        dialog.dismiss()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2000 -> {
                // A null data leaves the school unchanged. Each extra goes through a string
                // template, so a missing one becomes the text "null" rather than an empty string.
                if (data != null) {
                    schoolId = "${data.getStringExtra("id")}"
                    schoolName = "${data.getStringExtra("schoolName")}"
                    schoolIcon = "${data.getStringExtra("schoolIcon")}"
                    Glide.with(this).load(schoolIcon).into(findViewById<ImageView>(R.id.teacher_login_school_img))
                    findViewById<TextView>(R.id.teacher_login_school_name).text = schoolName
                }
            }
        }
    }
}
