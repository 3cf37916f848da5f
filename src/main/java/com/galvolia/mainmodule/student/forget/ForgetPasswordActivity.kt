/*
 * Resets a forgotten password in two steps. The send-code button asks the presenter to send a
 * verification code to the entered phone number. The setting button checks the code and both
 * new-password fields, then passes phone, password and code to the presenter in one map. Results
 * come back through IsSuccess, keyed by an integer flag that the presenter chooses. A loading
 * dialog is shown before the code request, and any success or error callback dismisses it.
 */
package com.galvolia.mainmodule.student.forget

import android.text.TextUtils
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.mainmodule.R
import com.galvolia.mainmodule.student.StudentLoginPresenter

class ForgetPasswordActivity : BaseActivity<StudentLoginPresenter>(), BaseContract.BaseView {

    /**
     * A single map is kept for the activity's lifetime, and every submit overwrites the same three
     * keys.
     */
    var hashMap = HashMap<String, Any>()

    var type = -1

    override fun rootView(): Int {
        return R.layout.activity_login_forget
    }

    override fun getPresenter(): StudentLoginPresenter {
        return StudentLoginPresenter()
    }

    override fun init() {
        // ARouter fills annotated fields from the route's extras here, so it has to run before any
        // of those fields are read.
        ARouter.getInstance().inject(this)
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.forget_id).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/using_help/UsingHelpActivity").navigation()
        }
        findViewById<SuperButton>(R.id.forget_getcode).setOnClickListener {
            // Because of trim(), input made only of spaces counts as empty, while the phone text
            // sent below is untrimmed.
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.forget_phone).text.toString().trim())) {
                HousekeeperApp.showToast("清输入注手机号码")
                return@setOnClickListener
            }
            dialog.show()
            presenter.getSend(findViewById<AppCompatEditText>(R.id.forget_phone).text.toString(),4)
        }
        findViewById<SuperButton>(R.id.forget_setting).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.forget_code).text.toString().trim())) {
                HousekeeperApp.showToast("输入手机验证码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.forget_password).text.toString().trim())) {
                HousekeeperApp.showToast("设置新登录密码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.forget_surepassword).text.toString().trim())) {
                HousekeeperApp.showToast("确认新登录密码")
                return@setOnClickListener
            }
            // The two fields are compared untrimmed, so "abc " and "abc" are rejected as different
            // even though both passed the blank checks above.
            if (findViewById<AppCompatEditText>(R.id.forget_password).text.toString() != findViewById<AppCompatEditText>(R.id.forget_surepassword).text.toString()) {
                HousekeeperApp.showToast("两次输入的密码不一致")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.forget_code).text.toString().trim())) {
                HousekeeperApp.showToast("请输入验证码")
                return@setOnClickListener
            }
            // The confirm field is stored as the password; once the equality check has passed, its
            // text matches the first field.
            hashMap["passWord"] = findViewById<AppCompatEditText>(R.id.forget_surepassword).text.toString()
            hashMap["phone"] = findViewById<AppCompatEditText>(R.id.forget_phone).text.toString()
            hashMap["verificationCode"] = findViewById<AppCompatEditText>(R.id.forget_code).text.toString()
            dialog.dismiss()
            presenter.getForget(hashMap)
        }

    }

    /**
     * Only flags 3 and 2 are handled, each by casting the result to Data, so any other type would
     * throw here. With code 200, flag 3 closes the screen and then toasts the server message,
     * while flag 2 only toasts and keeps the user on the form. A non-200 code or any other flag
     * just closes the dialog, with no message.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            3 -> {
                val data = o as Data
                if (data.code == 200) {
                    finish()
                    HousekeeperApp.showToast(data.message)
                }

            }
            2 -> {
                val data = o as Data
                if (data.code == 200) {
                    HousekeeperApp.showToast(data.message)
                }
            }

        }
    }

    /**
     * Errors only close the loading dialog; no message reaches the user.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {

    }

}
