/*
 * Login screen for the lawyer side that switches between password login and phone-plus-SMS-code
 * login, sending each request through LawyerPresenter. The click handlers check the inputs, fill
 * the shared hashMap and call the presenter. Results come back through IsSuccess, keyed by flag:
 * flags 0 and 2 carry a Login, which on code 200 is written to mmkv before LawyerMainActivity
 * opens. Flag 1 carries a Data, which starts a 60-second resend countdown. loginType decides which
 * fields are visible and which request the login button builds, and EventBus registration follows
 * onStart and onStop.
 */
package com.galvolia.mainmodule.lawyer.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.login.Login
import com.galvolia.basemodule.zhifubao.MessageWrap
import com.galvolia.mainmodule.R
import com.galvolia.mainmodule.lawyer.LawyerMainActivity
import com.galvolia.mainmodule.lawyer.LawyerPresenter
import kotlinx.android.synthetic.main.activity_lawyer_login.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawyerLoginActivity : BaseActivity<LawyerPresenter>(), BaseContract.BaseView {

    /**
     * Request parameters shared by both login paths. Keys are written in place before each
     * presenter call, so the map keeps any keys set by earlier attempts.
     */
    var hashMap: HashMap<String,Any> =HashMap()
    /**
     * 2 means account-and-password mode and 1 means phone-and-code mode. It starts at 2 and only
     * the verification_code_login click changes it.
     */
    var loginType :Int = 2
    /**
     * Kept as a field so a new countdown can cancel the running one, and so onDestroy can stop it.
     */
    private var countDownTimer: CountDownTimer? = null //验证码倒计时
    override fun rootView(): Int = R.layout.activity_lawyer_login

    override fun getPresenter(): LawyerPresenter = LawyerPresenter()

    override fun init() {


        // Each branch flips loginType and swaps the labels, hint and visible fields together. The
        // fields on screen then match the ones that the lawyer_login handler reads for that mode.
        verification_code_login.setOnClickListener {
            when(loginType){
                1 ->{
                    loginType = 2
                    lawyer_login.text = "登录"
                    verification_code_login.text = "手机验证码登陆"
                    lawyer_login_id.hint = "请输入账号"
                    lawyer_login_id.maxEms= 11
                    login_password.visibility = View.VISIBLE
                    linear_code.visibility = View.GONE
                }
                2 ->{
                    loginType = 1
                    lawyer_login.text = "登录及注册"
                    verification_code_login.text = "密码登陆"
                    lawyer_login_id.hint = "请输入手机号码"
                    login_password.visibility = View.GONE
                    linear_code.visibility = View.VISIBLE
                }
            }
        }

        // Prefills the account and password fields from the mmkv keys that the password branch of
        // the login button writes.
        if(mmkv.decodeString("lawyer_login_id")!=null){
            lawyer_login_id.setText(mmkv.decodeString("lawyer_login_id").toString())
        }

        if(mmkv.decodeString("student_login_password")!=null){
            student_login_password.setText(mmkv.decodeString("student_login_password").toString())
        }

    }

    override fun initListener() {
        // When checked, the field is masked with class text plus the password variation. When
        // unchecked, it uses the visible-password variation.
        student_selector_password.setOnCheckedChangeListener { _, _ ->
            if(student_selector_password!= null){
                if(student_selector_password.isChecked){
                    student_login_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }else{
                    student_login_password.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
            }
        }

        // Picks the request by loginType: 1 sends phone and code to getMessageLogin, and 2 sends
        // account and password to getLogin.
        lawyer_login.setOnClickListener {
                when(loginType){
                    1 ->{
                        //登录
                        if(login_check.isChecked){
                            if(TextUtils.isEmpty(lawyer_login_id.text.toString().trim())){
                                HousekeeperApp.showToast("请输入手机号码")
                                return@setOnClickListener
                            }
                            if(TextUtils.isEmpty(lawyer_login_code.text.toString().trim())){
                                HousekeeperApp.showToast("请输入验证码")
                                return@setOnClickListener
                            }
                            // Emptiness is tested on trimmed text, but the untrimmed text is
                            // stored. For example, " 138" passes the check and is sent with its
                            // leading space.
                            hashMap["phone"] =  lawyer_login_id.text.toString()
                            hashMap["code"] = lawyer_login_code.text.toString()
                            // The progress dialog is dismissed in IsSuccess or showError,
                            // whichever the presenter calls.
                            dialog.show()
                            presenter.getMessageLogin(hashMap)
                        }else{
                            HousekeeperApp.showToast("请同意用户协议和隐私政策")
                        }
                    }
                    2 ->{
                        if(TextUtils.isEmpty(lawyer_login_id.text.toString().trim())){
                        HousekeeperApp.showToast("请输入账号")
                        return@setOnClickListener
                        }
                        if(TextUtils.isEmpty(student_login_password.text.toString().trim())){
                        HousekeeperApp.showToast("请输入密码")
                        return@setOnClickListener
                        }
                        // Each password login sends type 6 and schoolId "1" as fixed values,
                        // alongside the typed account and password.
                        hashMap["type"] =  6
                        hashMap["userName"] =  lawyer_login_id.text.toString()
                        hashMap["passworld"] =  student_login_password.text.toString()
                        hashMap["schoolId"] =  "1"
                        presenter.getLogin(hashMap)
                        // The credentials are written right after the request is issued, before
                        // any reply arrives. init reads them back on the next launch.
                        mmkv.encode("lawyer_login_id", lawyer_login_id.text.toString())
                        mmkv.encode("student_login_password", student_login_password.text.toString())
                    }
                }

    }

        // Requires a non-empty phone field before asking the presenter to send a code; 2 is passed
        // as the second argument.
        lawyer_vcode.setOnClickListener {
            if(TextUtils.isEmpty(lawyer_login_id.text.toString().trim())){
                HousekeeperApp.showToast("请输入手机号码")
                return@setOnClickListener
            }

            dialog.show()
            presenter.getSend(lawyer_login_id.text.toString(),2)

        }

        login_wechat.setOnClickListener {

        }

      login_check.setOnCheckedChangeListener{_, _ ->
          login_check.setChecked(login_check.isChecked)

      }
        // Both links open the same web view route with an empty path; only the int type differs,
        // 13 here and 12 for the privacy policy.
        user_agreement.setOnClickListener {
            ARouter.getInstance().build("/studnet/webview/WebViewActivity").withInt("type", 13).withString("path","").navigation()
        }
        privcy_policy.setOnClickListener {
            ARouter.getInstance().build("/studnet/webview/WebViewActivity").withInt("type", 12).withString("path","").navigation()
        }
    }

    /**
     * 接收事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageWrapEventBus(message: MessageWrap){
        if(message.number == 0){
            if( Constant.WXSTATIC != 0){

            }
        }
    }
    /**
     * The dialog is dismissed first, so it closes for every flag, including a reply whose code is
     * not 200.
     */
    override fun IsSuccess(flag: Int, s: Any?) {
        dialog.dismiss()
        when(flag){
            0 -> {
                //登录
                val data = s as  Login
               // Only code 200 saves the session and moves on; any other code leaves the screen as
               // it is, with no message shown.
               if(data.code == 200){
                  mmkv.encode("token", data.result.token)
                  mmkv.encode("schoolId", data.result.userInfo.schoolId)
                  mmkv.encode("userId", data.result.userInfo.userId)
                  mmkv.encode("phone", data.result.userInfo.phone)
                  mmkv.encode("avatar", data.result.userInfo.avatar)
                  mmkv.encode("userType", data.result.userInfo.userType)
                  mmkv.encode("nickName", data.result.userInfo.nickName)
                  // Opens the main screen, then calls removeActivity for this one.
                  intent = Intent(this, LawyerMainActivity::class.java)
                   startActivity(intent)
                   removeActivity()
                }
            }
            1 -> {
               //验证码
                val data = s as  Data
               if(data.code == 200){
                   // Cancels any running timer so two countdowns never update the button at once.
                   // The button stays disabled until onFinish.
                   countDownTimer?.cancel()
                   lawyer_vcode.isEnabled = false
                   // Runs 60000 ms, ticking every 1000 ms. Each tick shows the whole seconds left
                   // using integer division, so 42500 ms shows "42 s". onFinish re-enables the
                   // button and restores its text.
                   countDownTimer =  object : CountDownTimer(60000,1000){
                        override fun onFinish() {
                           lawyer_vcode.isEnabled = true
                            lawyer_vcode.text = "获取验证码"
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            lawyer_vcode.setBackgroundColor(resources.getColor(R.color.view_DBDBDB))
                            lawyer_vcode.text = (millisUntilFinished/1000).toString()+ " s"
                        }
                   }
                   countDownTimer?.start()
                }
            }
            // Handled the same way as flag 0: the session is stored in the same mmkv keys, then
            // the main screen opens.
            2 -> {
              //登录
                val data = s as  Login
               if(data.code==200){
                  mmkv.encode("token", data.result.token)
                  mmkv.encode("schoolId", data.result.userInfo.schoolId)
                  mmkv.encode("userId", data.result.userInfo.userId)
                  mmkv.encode("phone", data.result.userInfo.phone)
                   mmkv.encode("avatar", data.result.userInfo.avatar)
                   mmkv.encode("userType", data.result.userInfo.userType)
                   mmkv.encode("nickName", data.result.userInfo.nickName)

                   intent = Intent(this, LawyerMainActivity::class.java)
                   startActivity(intent)
                   removeActivity()
               }
            }
        }
    }

    /**
     * On any error, only the dialog is closed, and the entered input stays in place for a retry.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }



    override fun onStart() {
        super.onStart()
        // The isRegistered guard stops a second register call, which EventBus rejects with an
        // exception, when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    /**
     * Cancelling the countdown stops ticks from updating lawyer_vcode after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        countDownTimer?.cancel()

    }
}
