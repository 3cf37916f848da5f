/*
 * Student login screen. On start it restores the last user name, password and chosen school from
 * mmkv storage. The user picks a school through a route that returns its result to
 * onActivityResult. The login request sends the user name, password, school id and a fixed type to
 * the presenter. On success, the returned token and profile are written to mmkv and the student
 * main screen opens. A school id is required before any request is sent, either restored from
 * storage or returned by the chooser. Other links open forgot-password, registration and two web
 * pages.
 */
package com.galvolia.mainmodule.student.login

import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.login.Login
import com.galvolia.mainmodule.R
import com.galvolia.mainmodule.student.StudentLoginPresenter

/**
 * description 学生登录
 *
 */
class StudentLoginActivity : BaseActivity<StudentLoginPresenter>(), BaseContract.BaseView {

    /**
     * This stays empty until it is restored in init or returned by the chooser, and the login
     * click refuses to proceed while it is empty.
     */
    var schoolId: String = ""
    var schoolName: String = ""
    var schoolIcon: String = ""

    var hashMap = HashMap<String, Any>()

    override fun rootView(): Int {
        return R.layout.activity_student_login
    }

    override fun getPresenter(): StudentLoginPresenter {
        return StudentLoginPresenter()
    }

    override fun init() {
        // Each key is checked for null before use, so on a first launch the fields keep their
        // layout defaults.
        if (mmkv.decodeString("userName") != null) {
            findViewById<AppCompatEditText>(R.id.student_login_id).setText(mmkv.decodeString("userName").toString())
        }
        if (mmkv.decodeString("passworld") != null) {
            findViewById<AppCompatEditText>(R.id.student_login_password).setText(mmkv.decodeString("passworld").toString())
        }
        if (mmkv.decodeString("school") != null) {
            findViewById<TextView>(R.id.student_login_school_name).text = mmkv.decodeString("school")
        }
        if (mmkv.decodeString("schoolId") != null) {
            // Only the id feeds the login request. The stored name and icon go straight to the
            // views, so schoolName and schoolIcon stay empty until a chooser result arrives.
            schoolId = mmkv.decodeString("schoolId")
        }
        if (mmkv.decodeString("schoolIcon") != null) {
            Glide.with(this).load(mmkv.decodeString("schoolIcon")).into(findViewById<ImageView>(R.id.student_login_school_img))
        }
    }

    override fun initListener() {
        // A tap anywhere on the toolbar opens the student main screen, whether or not a login has
        // happened.
        findViewById<Toolbar>(R.id.toolbar).setOnClickListener { ARouter.getInstance().build("/mainpath/student/StudentMainActivity").navigation() }
        // 选择密码是否可见
        findViewById<CheckBox>(R.id.student_selector_password).setOnCheckedChangeListener { _, _ ->
            if (findViewById<CheckBox>(R.id.student_selector_password) != null) {
                //选中 隐藏密码
                if (findViewById<CheckBox>(R.id.student_selector_password).isChecked) {
                    // The checked branch combines the text class with the password variation to
                    // mask input, while the unchecked branch sets only the visible-password
                    // variation.
                    findViewById<AppCompatEditText>(R.id.student_login_password).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    findViewById<AppCompatEditText>(R.id.student_login_password).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
            }
        }
        //选择学校
        findViewById<LinearLayout>(R.id.login_school_linear).setOnClickListener { ARouter.getInstance().build("/mainpath/chooseaschool/ChooseASchoolActivity").navigation(this, 2000) }
        //登录
        findViewById<SuperButton>(R.id.student_login).setOnClickListener {
            // The school check runs first, so an unselected school is reported even when both text
            // fields are blank.
            if (TextUtils.isEmpty(schoolId)) {
                HousekeeperApp.showToast("请选择学校")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.student_login_id).text.toString().trim())) {
                HousekeeperApp.showToast("请输入学号或手机号码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.student_login_password).text.toString().trim())) {
                HousekeeperApp.showToast("请输入密码")
                return@setOnClickListener
            }
            // These trimmed values are what gets sent; the same trimmed text is saved below for
            // the next launch.
            hashMap["userName"] = findViewById<AppCompatEditText>(R.id.student_login_id).text.toString().trim()
            hashMap["passworld"] = findViewById<AppCompatEditText>(R.id.student_login_password).text.toString().trim()
            hashMap["schoolId"] = schoolId
            hashMap["type"] = 1
            dialog.show()
            presenter.getLogin(hashMap)
            // These values are saved right after the request is dispatched, so they are remembered
            // whether or not the login succeeds.
            mmkv.encode("userName", findViewById<AppCompatEditText>(R.id.student_login_id).text.toString().trim())
            mmkv.encode("passworld", findViewById<AppCompatEditText>(R.id.student_login_password).text.toString().trim())
        }
        //忘记密码
        findViewById<TextView>(R.id.student_login_forget).setOnClickListener {
            // The forgot-password screen receives a type extra of 1.
            ARouter.getInstance().build("/mainpath/student/forget/ForgetPasswordActivity").withInt("type", 1).navigation()
        }
        // 注册
        findViewById<TextView>(R.id.student_login_register).setOnClickListener {
            ARouter.getInstance().build("/mainpath/student/register/StudentRegisterActivity").navigation()
        }
        // 用户协议
        findViewById<TextView>(R.id.user_agreement).setOnClickListener {
            // Both links open the same web view route with an empty path and differ only in the
            // type extra: 13 here, 12 below.
            ARouter.getInstance().build("/studnet/webview/WebViewActivity").withInt("type", 13).withString("path", "").navigation()
        }
        // 隐私政策
        findViewById<TextView>(R.id.privcy_policy).setOnClickListener {
            ARouter.getInstance().build("/studnet/webview/WebViewActivity").withInt("type", 12).withString("path", "").navigation()
        }

    }

    /**
     * Only flag 0 is handled, by casting the result to Login. With code 200 the token and every
     * profile field are persisted, and then the main screen opens. Any other code shows the server
     * message.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            0 -> {
                val login = o as Login
                if (login.code == 200) {
                    // The server's password goes under the key "passWord", which is separate from
                    // the "passworld" key that init restores. The login field therefore keeps
                    // showing the typed password.
                    mmkv.encode("token", login.result.token)
                    mmkv.encode("avatar", login.result.userInfo.avatar)
                    mmkv.encode("nickName", login.result.userInfo.nickName)
                    mmkv.encode("passWord", login.result.userInfo.passWord)
                    mmkv.encode("phone", login.result.userInfo.phone)
                    mmkv.encode("roleName", login.result.userInfo.roleName)
                    mmkv.encode("roleType", login.result.userInfo.roleType)
                    // The server's schoolId and userName overwrite the values saved from the
                    // chooser and the input field. The next init restores these instead.
                    mmkv.encode("schoolId", login.result.userInfo.schoolId)
                    mmkv.encode("userId", login.result.userInfo.userId)
                    mmkv.encode("userName", login.result.userInfo.userName)
                    mmkv.encode("userType", login.result.userInfo.userType)
                    ARouter.getInstance().build("/mainpath/student/StudentMainActivity").navigation()
                    removeActivity()
                } else HousekeeperApp.showToast(login.message)
            }
        }
    }

    /**
     * A failed request only closes the dialog, leaving the typed input in place.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2000 matches the school chooser navigation. The result code is not checked,
        // so any returned intent with data is applied.
        if (requestCode == 2000 && data != null) {
            schoolId = data.getStringExtra("id").toString()
            schoolName = data.getStringExtra("schoolName").toString()
            schoolIcon = data.getStringExtra("schoolIcon").toString()
            // The choice is persisted under the same keys init reads, so the next launch shows it
            // without picking again.
            mmkv.encode("school", schoolName)
            mmkv.encode("schoolId", schoolId)
            mmkv.encode("schoolIcon", schoolIcon)
            Glide.with(this).load(schoolIcon).into(findViewById<ImageView>(R.id.student_login_school_img))
            findViewById<TextView>(R.id.student_login_school_name).text = schoolName
        }

    }

    /**
     * Nothing runs when a request completes; the dialog is closed only in IsSuccess and showError.
     */
    override fun complete(flag: Int) {

    }

}
