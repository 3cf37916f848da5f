/*
 * Drives a staff registration screen whose role comes from the routed "type" extra (1, 2 or 3).
 * init sets the title and styling for the role, and the listeners validate the form and pass it to
 * TeacherLoginPresenter. IsSuccess receives presenter results keyed by a flag: flag 1 starts a
 * 60-second resend countdown, and flag 0 carries a Login that is saved to mmkv before routing to a
 * role-specific main screen. The school choice returns through onActivityResult with request code
 * 2000, which fills schoolId and the school field.
 */
package com.galvolia.mainmodule.teacher.register

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.login.Login
import com.galvolia.mainmodule.R
import com.galvolia.mainmodule.teacher.TeacherLoginPresenter
import kotlinx.android.synthetic.main.activity_teacher_register.*

/**
 * 老师注册
 * **/
class TeacherRegisterActivity : BaseActivity<TeacherLoginPresenter>(),BaseContract.BaseView {
    // Held so onDestroy can cancel a countdown that is still running; it is replaced each time
    // flag 1 arrives.
    private var countDownTimer: CountDownTimer? = null

    /**
     * 1校领导2.老师3.心理咨询师
     * */
    @JvmField
    @Autowired
    var type = -1
    // Set only from the school picker result and empty until a school is chosen; it is sent in
    // both presenter calls on submit.
    var schoolId = ""
    var schoolName = ""
    var schoolIcon = ""
    // Request body for getRegisterTeacher. Because it is a field, keys from an earlier tap stay
    // and are overwritten on the next submit; with a type outside 1 to 3, no teacherType key is
    // written.
    var hashMap: HashMap<String, Any> = HashMap()

    override fun rootView(): Int = R.layout.activity_teacher_register

    override fun getPresenter(): TeacherLoginPresenter = TeacherLoginPresenter()

    override fun init() {
        // Must run first: it copies the "type" intent extra into type through the generated
        // injector. Without it, type stays -1 and no branch below matches.
        ARouter.getInstance().inject(this)
        // An unknown type keeps the layout's default title and styling.
        when (type) {
            1 -> {
                register_name.text = "校领导注册"
                // Only the leader role fetches roles at start, and it shows the loading dialog
                // that IsSuccess or showError dismisses.
                dialog.show()
                linear_register_selector.visibility = View.VISIBLE
                presenter.getSelectTeacherRole()
            }
            2 -> {
                register_name.text = "教师注册"
            }
            3 -> {
                register_name.text = "心理咨询师注册"
                register_backcolor.setBackgroundColor(resources.getColor(R.color.view_0F48B2))
            }
        }
        register_you_id.setTextColor(Color.parseColor("#73FFFFFF"))
    }

    override fun initListener() {
        // Started for a result with request code 2000, which onActivityResult matches.
        register_school.setOnClickListener {
            ARouter.getInstance()
                .build("/mainpath/chooseaschool/ChooseASchoolActivity")
                .navigation(this, 2000)
        }

        register_selector.setOnClickListener {

        }

        user_agreement.setOnClickListener {
            // Both agreement links open the same web view route with an empty path, differing only
            // in the type extra (13 here, 12 for privacy).
            ARouter.getInstance()
                .build("/studnet/webview/WebViewActivity")
                .withInt("type", 13)
                .withString("path", "")
                .navigation()
        }

        privcy_policy.setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/webview/WebViewActivity")
                .withInt("type", 12)
                .withString("path", "")
                .navigation()
        }

        //已有账号立即登录
        register_login.setOnClickListener {
            ARouter.getInstance()
                .build("/mainpath/teacher/login/TeacherLoginActivity")
                .withInt("type", type)
                .navigation()
            // Removes this screen after starting the login route, which receives the same type.
            this.removeActivity()
        }

        register_sure.setOnClickListener {

            // The checks run in on-screen order and stop at the first failure with its own toast;
            // the emptiness checks trim whitespace.
            if (TextUtils.isEmpty("${register_school.text}".trim())) {
                HousekeeperApp.showToast("请选择学校")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty("${register_id.text}".trim())) {
                HousekeeperApp.showToast("请输入工号")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty("${register_password.text}".trim())) {
                HousekeeperApp.showToast("请输入密码")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty("${register_surepassword.text}".trim())) {
                HousekeeperApp.showToast("请输入确认密码")
                return@setOnClickListener
            }

            // Compared untrimmed, so "abc" and "abc " count as different even though both pass the
            // emptiness checks.
            if ("${register_password.text}" != "${register_surepassword.text}") {
                HousekeeperApp.showToast("两次输入的密码不一致")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty("${register_phone.text}".trim())) {
                HousekeeperApp.showToast("请输入手机号码")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty("${register_codem.text}".trim())) {
                HousekeeperApp.showToast("请输入手机验证码")
                return@setOnClickListener
            }
            // Only the code is trimmed; jobNum, passwd and phone are sent as typed.
            hashMap["code"] = "${register_codem.text}".trim()
            hashMap["jobNum"] = "${register_id.text}"
            // The confirmation field is sent as the password; it was checked above to match the
            // first password field.
            hashMap["passwd"] = "${register_surepassword.text}"
            hashMap["phone"] = "${register_phone.text}"
            hashMap["schoolId"] = schoolId
            // Taken from the field text, which onActivityResult fills with the picked school name.
            hashMap["schoolName"] = "${register_school.text}"
            // Maps the screen role to the teacherType sent: 1 becomes 2, 2 becomes 3, and 3
            // becomes 5.
            when (type) {
                //校领导
                1 -> {
                    hashMap["teacherType"] = 2
                }
                //教师
                2 -> {
                    hashMap["teacherType"] = 3
                }
                //心理咨询师
                3 -> {
                    hashMap["teacherType"] = 5
                }

            }
            // Runs whenever validation passes, before and regardless of the agreement checkbox.
            presenter.getTeacherSearchRegist(
                "${register_id.text}",
                "${register_phone.text}",
                schoolId
            )

            // The registration request is sent only when the agreement box is checked; the dialog
            // stays up until a result or error arrives.
            if (register_box.isChecked) {
                dialog.show()
                presenter.getRegisterTeacher(hashMap)
            } else {
                HousekeeperApp.showToast("请同意用户协议和隐私政策")

            }
        }

        //获取验证码开始倒数
        register_vcode.setOnClickListener {

            // Only an empty phone is rejected before requesting a code; getSend receives the
            // untrimmed text and the constant 1.
            if (TextUtils.isEmpty("${register_phone.text}".trim())) {
                HousekeeperApp.showToast("请输入手机号码")
                return@setOnClickListener
            }
            dialog.show()
            presenter.getSend("${register_phone.text}", 1)
        }

    }

    // Every result dismisses the dialog first, even flags that have no branch.
    override fun IsSuccess(flag: Int, data: Any?) {
        dialog.dismiss()
        when (flag) {
            1 -> {
                // 倒数期间禁止重复获取验证码
                register_vcode.isEnabled = false
                // 60000 ms in total with a tick every 1000 ms; integer division truncates, so
                // 59980 ms left shows "59 s".
                countDownTimer = object : CountDownTimer(60 * 1000.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // The grey background is set on each tick and is not restored in onFinish.
                        register_vcode.setBackgroundColor(resources.getColor(R.color.view_DBDBDB))
                        register_vcode.text = "${millisUntilFinished / 1000} s"
                    }

                    override fun onFinish() {
                        register_vcode.isEnabled = true
                        register_vcode.text = "获取验证码"
                    }
                }
                countDownTimer?.start()
            }
            4 -> {
                (data as Data).code
            }

            0 -> {
                data as Login
                // Only code 200 saves the session; any other code shows the server message and
                // leaves the user on this screen.
                if (data.code == 200) {
                    // Session fields are written to mmkv before any navigation starts.
                    mmkv.encode("token", data.result.token)
                    mmkv.encode("schoolId", data.result.userInfo.schoolId)
                    mmkv.encode("userId", data.result.userInfo.userId)
                    mmkv.encode("phone", data.result.userInfo.phone)
                    mmkv.encode("userType", data.result.userInfo.userType)
                    mmkv.encode("nickName", data.result.userInfo.nickName)

                    // The destination depends on this screen's type, not on the returned userType.
                    when (type) {
                        //校领导
                        1 -> {
                            ARouter.getInstance()
                                .build("/mainpath/leader/LeaderMainActivity")
                                .navigation()
                        }
                        //教师
                        2 -> {
                            ARouter.getInstance()
                                .build("/mainpath/teachermodule/teacher/TeacherMainActivity")
                                .navigation()
                        }
                        //心理咨询师
                        3 -> {
                            ARouter.getInstance()
                                .build("/mainpath/psychology/PsychologyMainActivity")
                                .navigation()
                        }
                    }
                } else {
                    HousekeeperApp.showToast(data.message)
                }

            }
        }
    }

    // Errors only close the dialog: no message is shown and no countdown starts.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {

    }
    // Only request 2000 is handled, and resultCode is not checked, so any returned intent updates
    // the school. A missing extra becomes the text "null" through the string template.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            2000 -> {
                data?.let {
                    schoolId = "${data.getStringExtra("id")}"
                    schoolName = "${data.getStringExtra("schoolName")}"
                    schoolIcon = "${data.getStringExtra("schoolIcon")}"
                    register_school.setText(schoolName)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so its callbacks no longer touch this screen's views after it
        // is destroyed.
        countDownTimer?.cancel()
    }
}
