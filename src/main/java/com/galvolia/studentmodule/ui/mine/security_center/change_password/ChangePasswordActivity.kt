/*
 * One screen serves two modes, chosen by the injected "type": 1 changes the phone number and 2
 * changes the password. init relabels a shared set of fields for the chosen mode. The code button
 * calls presenter.getSend for the stored phone with 6 or 5, and the confirm button validates the
 * fields and calls getUpdateUserPhone or getUpdatePassWord with hashMap. Replies arrive in
 * IsSuccess. Flag 8 with code 200 starts a 60-second countdown on the code button. Flags 9 and 10
 * with code 200 open the login screen, clear mmkv and call removeActivity. onDestroy cancels any
 * running countdown.
 */
package com.galvolia.studentmodule.ui.mine.security_center.change_password

import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.StudenMinePresenter

@Route(path = "/studnet/mine/security_center/change_password/ChangePasswordActivity")
class ChangePasswordActivity : BaseActivity<StudenMinePresenter>(), BaseContract.BaseView {
    @JvmField
    var type = -1    //   1 更改手机号码  2 更改密码
    /**
     * At most one countdown exists at a time; it is cancelled before being replaced and again in
     * onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    @JvmField
    var role = -1

    /**
     * Shared request body, reused across taps. Type 1 only sets "passWord" and "verificationCode",
     * while type 2 also sets "oldPassWord".
     */
    var hashMap = HashMap<String, Any>()
    override fun rootView(): Int = R.layout.activity_change_password

    override fun getPresenter() = StudenMinePresenter()

    override fun init() {
        ARouter.getInstance().inject(this)
        // Masks the stored phone by keeping its first three and its eighth to eleventh characters,
        // so "12345678901" becomes "123****8901". substring(7, 11) throws unless the stored value
        // has at least 11 characters.
        findViewById<TextView>(R.id.code_phone).setText("验证码将发送至${mmkv.decodeString("phone").substring(0, 3)}****${mmkv.decodeString("phone").substring(7, 11)}")
        // With type still -1, neither branch runs and the layout's own labels stay.
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.title_content).setText("更改手机号码")
                findViewById<TextView>(R.id.original_password).setText("原手机号码")
                // Shows the current number and, through the two focusable flags below, blocks
                // editing by both keyboard and touch.
                findViewById<AppCompatEditText>(R.id.plase_original_password).setText(mmkv.decodeString("phone").toString())
                findViewById<AppCompatEditText>(R.id.plase_original_password).isFocusable = false
                findViewById<AppCompatEditText>(R.id.plase_original_password).setTextColor(resources.getColor(R.color.view_333333))
                findViewById<AppCompatEditText>(R.id.plase_original_password).textSize = 16f
                findViewById<AppCompatEditText>(R.id.plase_original_password).isFocusableInTouchMode = false
                findViewById<AppCompatEditText>(R.id.password).setHint("请输入您绑定的手机号码")
                findViewById<AppCompatEditText>(R.id.sure_password).setHint("请输入验证码")
                findViewById<TextView>(R.id.phone_number).setText("新手机号码")
                findViewById<TextView>(R.id.code_number).setText("验证码")
                findViewById<SuperButton>(R.id.confirm_changes).setText("确定修改")
            }
            2 -> {
                findViewById<TextView>(R.id.title_content).setText("更改密码")
                findViewById<TextView>(R.id.original_password).setText("原密码")
                findViewById<AppCompatEditText>(R.id.plase_original_password).setHint("请输入原密码")
                findViewById<AppCompatEditText>(R.id.password).setHint("请输入英文和数字组合的密码")
                findViewById<AppCompatEditText>(R.id.sure_password).setHint("请输入以上相同的密码")
                findViewById<TextView>(R.id.phone_number).setText("新密码")
                findViewById<TextView>(R.id.code_number).setText("验证码")
                findViewById<SuperButton>(R.id.confirm_changes).setText("修改密码")
            }
        }
    }

    override fun initListener() {
        findViewById<SuperButton>(R.id.verification_code).setOnClickListener {
            when (type) {
                1 -> {
                    // Type 1 only checks that the new-number field is not empty; the code itself
                    // is requested for the stored phone.
                    if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.password).text.toString())) {
                        HousekeeperApp.showToast("请输入您绑定的手机号码")
                        return@setOnClickListener
                    }
                    // Closed by IsSuccess or showError.
                    dialog.show()
                    presenter.getSend(mmkv.decodeString("phone"), 6)
                }
                2 -> {
                    dialog.show()
                    // Type 2 requests a code with no field check.
                    presenter.getSend(mmkv.decodeString("phone"), 5)
                }

            }
        }
        findViewById<SuperButton>(R.id.confirm_changes).setOnClickListener {
            when (type) {
                1 -> {
                    if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.password).text.toString())) {
                        HousekeeperApp.showToast("请输入您绑定的手机号码")
                        return@setOnClickListener
                    }
                    if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.sure_password).text.toString())) {
                        HousekeeperApp.showToast("请输入验证码")
                        return@setOnClickListener
                    }
                    // The new phone number is sent under the "passWord" key.
                    hashMap["passWord"] = findViewById<AppCompatEditText>(R.id.password).text.toString()
                    hashMap["verificationCode"] = findViewById<AppCompatEditText>(R.id.sure_password).text.toString()

                    presenter.getUpdateUserPhone(hashMap)
                }
                2 -> {
                    if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.password).text.toString())
                        && TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.password).text.toString())
                    ) {
                        HousekeeperApp.showToast("请输入英文和数字组合的密码")
                        return@setOnClickListener
                    }
                    if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.sure_password).text.toString())) {
                        HousekeeperApp.showToast("请输入验证码")
                        return@setOnClickListener
                    }
                    // Sends the new password and code, with the original password for the backend to
                    // check.
                    hashMap["oldPassWord"] = findViewById<AppCompatEditText>(R.id.plase_original_password).text.toString()
                    hashMap["passWord"] = findViewById<AppCompatEditText>(R.id.password).text.toString()
                    hashMap["verificationCode"] = findViewById<AppCompatEditText>(R.id.sure_password).text.toString()
                    presenter.getUpdatePassWord(hashMap)
                }
            }
        }
    }

    override fun complete(flag: Int) {

    }

    /**
     * Dismisses the dialog for every flag; a reply code other than 200 leaves the screen
     * unchanged.
     */
    override fun IsSuccess(flag: Int, any: Any?) {
        dialog.dismiss()
        when (flag) {
            8 -> {
                val data = any as com.galvolia.basemodule.domino.Data
                if (data.code == 200) {
                    // Prevents two timers from writing to the same button.
                    countDownTimer?.cancel()
                    findViewById<SuperButton>(R.id.verification_code).setEnabled(false)
                    // Runs for 60,000 ms and ticks every 1,000 ms. The label shows the whole
                    // seconds left, so a tick at 59,400 ms shows "59 s". The button is re-enabled
                    // only in onFinish.
                    countDownTimer = object : CountDownTimer(60 * 1000, 1 * 1000) {
                        override fun onFinish() {
                            findViewById<SuperButton>(R.id.verification_code).setEnabled(true)
                            findViewById<SuperButton>(R.id.verification_code).setText("获取验证码")
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            findViewById<SuperButton>(R.id.verification_code).setBackgroundColor(resources.getColor(com.galvolia.basemodule.R.color.view_5CB3FF))
                            findViewById<SuperButton>(R.id.verification_code).setText("${millisUntilFinished / 1000} s")
                        }
                    }.start()
                }
            }
            9 -> {
                val data = any as com.galvolia.basemodule.domino.Data
                if (data.code == 200) {
                    // Navigates to login first, then wipes every mmkv value, including "phone",
                    // before removeActivity.
                    ARouter.getInstance().build("/mainpath/student/login/StudentLoginActivity").navigation()
                    mmkv.clearAll()
                    removeActivity()
                }

            }
            // Same handling as flag 9.
            10-> {
                val data = any as com.galvolia.basemodule.domino.Data
                if (data.code == 200) {
                    ARouter.getInstance().build("/mainpath/student/login/StudentLoginActivity").navigation()
                    mmkv.clearAll()
                    removeActivity()
                }
            }
        }
    }

    override fun showError(flag: Int, t: Throwable?) {
        // Only closes the dialog; no countdown starts, so the code button stays enabled.
        dialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending countdown so its callbacks do not touch this activity's views after
        // destruction.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

}
