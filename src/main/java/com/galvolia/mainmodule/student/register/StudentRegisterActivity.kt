/*
 * Runs the student sign-up screen. A school is picked in a separate chooser activity whose reply
 * arrives in onActivityResult, then the confirm button checks the form fields in order and sends
 * them through the presenter as a map. The presenter answers through IsSuccess with a flag: flag 1
 * carries a Login whose session fields are saved to mmkv before opening the student main screen,
 * and flag 2 carries a Data that starts a 60 second countdown on the code button. The loading
 * dialog is shown before requests and dismissed in both IsSuccess and showError.
 */
package com.galvolia.mainmodule.student.register

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.login.Login
import com.galvolia.mainmodule.R
import com.galvolia.mainmodule.student.StudentLoginPresenter
import kotlinx.android.synthetic.main.activity_student_register.*

class StudentRegisterActivity : BaseActivity<StudentLoginPresenter>(), BaseContract.BaseView {

    // Stays empty until onActivityResult fills it from the chooser, and is sent unchanged in the
    // request map.
    var schoolId = ""

    var schoolName = ""

    var schoolIcon = ""

    // Request body reused across taps; each confirm tap overwrites the same seven keys before
    // sending.
    var  haaMap : HashMap<String,Any> = HashMap()

    override fun rootView(): Int {
        return R.layout.activity_student_register
    }

    override fun getPresenter(): StudentLoginPresenter {
        return StudentLoginPresenter()
    }


    override fun init() {
        register_you_id.setTextColor(Color.parseColor("#73FFFFFF"))

    }

    override fun initListener() {
        register_login.setOnClickListener {
            // Navigating first and then calling removeActivity replaces this screen, so going back
            // does not return here.
            ARouter.getInstance().build("/mainpath/student/login/StudentLoginActivity").navigation()
            removeActivity()
        }

        register_school.setOnClickListener {
            // Request code 2000 must match the check in onActivityResult, or the picked school is
            // ignored.
            ARouter.getInstance().build("/mainpath/chooseaschool/ChooseASchoolActivity").navigation(this, 2000)
        }

        user_agreement.setOnClickListener {
            // Same WebView route as the privacy link, told apart only by type 13 here versus 12
            // there, with an empty path.
            ARouter.getInstance().build("/studnet/webview/WebViewActivity").withInt("type",13).withString("path","").navigation()
        }

        privcy_policy.setOnClickListener {
            ARouter.getInstance().build("/studnet/webview/WebViewActivity").withInt("type",12).withString("path","").navigation()
        }

        // Checks run in a fixed order and the first failure shows a toast and returns, so later
        // fields are not checked; for example, the password "abc" passes the empty check but stops
        // at the length check of 8.
        register_sure.setOnClickListener {
            var school = register_school.text.toString().trim()
            if(TextUtils.isEmpty(school)){
                HousekeeperApp.showToast("请选择学校")
                return@setOnClickListener
            }
    
            var name = register_name.text.toString().trim()
            if(TextUtils.isEmpty(name)){
                HousekeeperApp.showToast("请输入姓名")
                return@setOnClickListener
            }

            var studentId = register_id.text.toString()
            if(studentId.trim().length < 8){
                HousekeeperApp.showToast("密码过短")
                return@setOnClickListener
            }

            var password = register_password.text.toString().trim()
            if(TextUtils.isEmpty(password)){
                HousekeeperApp.showToast("请输入密码")
                return@setOnClickListener
            }
    
            var password2 = register_password.text.toString()
            if(password2.trim().length < 8){
                HousekeeperApp.showToast("密码过短")
                return@setOnClickListener
            }

            var surePassword = register_surepassword.text.toString().trim()
            if(TextUtils.isEmpty(surePassword)){
                HousekeeperApp.showToast("请输入确认密码")
                return@setOnClickListener
            }
            // Both sides are trimmed, so "secret12 " and "secret12" count as equal.
            if(surePassword != password){
                HousekeeperApp.showToast("两次输入的密码不一致")
                return@setOnClickListener
            }

            var code = register_codem.text.toString().trim()
            if(TextUtils.isEmpty(code)){
                HousekeeperApp.showToast("请输入手机验证码")
                return@setOnClickListener
            }

            // Values are read again untrimmed from the fields rather than reused from the checked
            // variables; the phone number is not checked on this path.
            haaMap["mp"] = register_phone.text.toString()

            haaMap["name"] = register_name.text.toString()

            // The confirm field is sent as the password; the checks above require it to be
            // non-empty and equal to register_password after trimming.
            haaMap["passwd"] = register_surepassword.text.toString()

            haaMap["schoolId"] = schoolId

            haaMap["schoolName"] = register_school.text.toString()

            haaMap["studentNum"] = register_id.text.toString()

            haaMap["code"] = register_codem.text.toString()

            // Runs on every tap that passes the checks, whether or not the box is ticked, while
            // getRegister and the dialog happen only when it is ticked.
            presenter.getStudentSearchRegist(register_phone.text.toString(),schoolId, register_id.text.toString())
            if (register_box.isChecked){
                dialog.show()
                presenter.getRegister(haaMap)
            }else{
                HousekeeperApp.showToast("请同意用户协议和隐私政策")
            }

        }

        // Only requires a non-empty phone number, then asks the presenter to send a code with type
        // 1.
        register_vcode.setOnClickListener {
            var code = register_phone.text.toString().trim()
            if(TextUtils.isEmpty(code)){
                HousekeeperApp.showToast("请输入手机号码")
                return@setOnClickListener
            }

            dialog.show()
            presenter.getSend(register_phone.text.toString(),1)
        }


    }

    override fun complete(flag: Int) {

    }

    override fun IsSuccess(flag: Int, `object`: Any?) {
        dialog.dismiss()
        when (flag) {
            1 -> {
                // The cast relies on the presenter passing a Login with flag 1; any other type
                // throws.
                val login = `object` as Login
                if (login.code == 200) {
                    // Session values are stored before navigation so the main screen can read them
                    // from mmkv.
                    mmkv.encode("token", login.result.token)
                    mmkv.encode("schoolId",  login.result.userInfo.schoolId)
                    mmkv.encode("userId", login.result.userInfo.userId)
                    mmkv.encode("phone", login.result.userInfo.phone)
                    mmkv.encode("avatar", login.result.userInfo.avatar)
                    mmkv.encode("userType", login.result.userInfo.userType)
                    mmkv.encode("nickName", login.result.userInfo.nickName)
                    ARouter.getInstance().build("/mainpath/student/StudentMainActivity").navigation()
                    removeActivity()
                } else {
                    HousekeeperApp.showToast(login.message)
                }
            }

            2 -> {
                val data = `object` as Data
                if (data.code == 200) {
                    // Cancelling any earlier timer keeps two countdowns from updating the button
                    // at once.
                    countDownTimer?.cancel()
                    register_vcode.isEnabled = false
                    // Counts down 60000 ms, ticking every 1000 ms; integer division truncates, so
                    // 42500 ms left shows "42 s".
                    countDownTimer = object : CountDownTimer(60000, 1000) {
                        override fun onFinish() {
                            register_vcode.isEnabled = true
                            register_vcode.text = "获取验证码"
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // The grey background is set on each tick but not restored in
                            // onFinish.
                            register_vcode.setBackgroundColor(resources.getColor(R.color.view_DBDBDB))
                            register_vcode.text =
                                (millisUntilFinished / 1000).toString() + " s"
                        }
                    }
                    countDownTimer!!.start()
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the school chooser started from register_school
        if (requestCode == 2000 && data != null) {
            // A missing extra gives null, which toString turns into the text "null".
            schoolId = data.getStringExtra("id").toString()
            schoolName = data.getStringExtra("schoolName").toString()
            schoolIcon = data.getStringExtra("schoolIcon").toString()
            register_school.text = schoolName
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks do not touch the views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }
}
