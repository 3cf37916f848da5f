/*
 * Security settings screen. It shows the phone number stored under "phone" and offers two rows
 * that both open ChangePasswordActivity. The phone row passes type 1 (change phone number) and the
 * password row passes type 2 (change password). Both forward role, which ARouter injects from the
 * incoming intent in init.
 */
package com.galvolia.studentmodule.ui.mine.security_center

import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.StudenMinePresenter

@Route(path = "/studnet/mine/security_center/SecurityCenterActivity")
class SecurityCenterActivity : BaseActivity<StudenMinePresenter>(), BaseContract.BaseView {
    @JvmField
    var role = -1
    override fun rootView(): Int = R.layout.activity_security_center

    override fun getPresenter() = StudenMinePresenter()

    override fun init() {
        // Fills role from the intent; without a "role" extra it stays -1 and is passed on as -1.
        ARouter.getInstance().inject(this)
        // Reads the value saved under "phone" in the mmkv store.
        findViewById<TextView>(R.id.security_phone).setText(mmkv.decodeString("phone"))
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.phone_number).setOnClickListener {
            // Type 1 selects ChangePasswordActivity's phone-number mode.
            ARouter.getInstance().build("/studnet/mine/security_center/change_password/ChangePasswordActivity").withInt("type", 1).withInt("role", role).navigation()
        }
        findViewById<LinearLayout>(R.id.change_password).setOnClickListener {
            // Type 2 selects ChangePasswordActivity's password mode.
            ARouter.getInstance().build("/studnet/mine/security_center/change_password/ChangePasswordActivity").withInt("type", 2).withInt("role", role).navigation()
        }
    }

    override fun complete(flag: Int) {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun IsSuccess(flag: Int, any: Any?) {

    }

    override fun showError(flag: Int, t: Throwable?) {

    }


}
