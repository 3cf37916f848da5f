/*
 * Takes an account name and password, adds fixed school and type values, and sends the map to
 * LoginPresenter. The presenter answers through IsSuccess or showError with flag 0. A loading
 * dialog opens before the request and closes in either callback. Two back presses within two
 * seconds call removeALLActivity.
 */
package com.galvolia.housekeeper.appui.main.login

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.login.Login
import com.galvolia.housekeeper.R

class LoginActivity : BaseActivity<LoginPresenter>(), BaseContract.BaseView {
    var schoolId:String = ""
    /**
     * Kept as a field, so each login click overwrites the same four keys rather than building a
     * new map.
     */
    var hashMap = HashMap<String, Any>()
    override fun rootView(): Int {
        return R.layout.activity_login
    }

    override fun initListener() {
        findViewById<TextView>(R.id.setOnclick).setOnClickListener {
            ARouter.getInstance().build("/routepat/login/SelectLandingChannelActivity").navigation()
        }
        findViewById<SuperButton>(R.id.login_btn).setOnClickListener {
            // Each field is trimmed before this check, so input made only of spaces counts as
            // empty and stops the click before any request. The values sent below are not trimmed.
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.login_phone).text.toString().trim())) {
                HousekeeperApp.showToast("请输入账号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.login_password).text.toString().trim())) {
                HousekeeperApp.showToast("请输入验证码")
                return@setOnClickListener
            }
            // Shown here and dismissed only in IsSuccess or showError, so the request must end in
            // one of those for the dialog to close.
            dialog.show()
            hashMap["passworld"] = findViewById<AppCompatEditText>(R.id.login_password).text.toString()
            hashMap["schoolId"] = "10000"
            hashMap["type"] = "1"
            hashMap["userName"] = findViewById<AppCompatEditText>(R.id.login_phone).text.toString()
            presenter.getLogin(hashMap)
            // the password is left out of the log
            Log.e("TAG", "initListener: ${hashMap.filterKeys { it != "passworld" }}")
        }
    }

    override fun getPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun init() {

    }

    override fun complete(flag: Int) {

    }

    override fun IsSuccess(flag: Int, `object`: Any?) {
        dialog.dismiss()
        // Flag 0 is the value LoginPresenter.getLogin passes; a flag 1 result from getApp matches
        // no branch.
        when (flag) {
            0 -> {
                `object` as Login
                `object`.code
            }
        }
    }

    override fun showError(flag: Int, throwable: Throwable?) {
        dialog.dismiss()
    }

    private var time1: Long = 0

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val time2 = System.currentTimeMillis()
            // Example: with time1 at 0, a press at 10000 ms gives a gap over 2000, so it shows the
            // toast and stores 10000. A press at 11500 ms gives 1500, so removeALLActivity runs. A
            // gap of exactly 2000 also runs it.
            if (time2 - time1 > 2000) {
                HousekeeperApp.showToast("再按一次退出程序")
                time1 = time2
            } else {
                removeALLActivity()
            }
            // Returning true consumes the back key, so the superclass handler never runs for it.
            return true
        }
        //其他的点击呼出等操作;
        return super.onKeyDown(keyCode, event)
    }
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
    }
}
