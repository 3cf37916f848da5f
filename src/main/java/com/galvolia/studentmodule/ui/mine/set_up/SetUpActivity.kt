/*
 * Shows the settings screen and sends each row to its own screen by ARouter path strings. init
 * reads the injected role, then either starts a paged address-list request through SetUpPresenter
 * or hides the address management row. The presenter answers through IsSuccess or showError, which
 * only close the loading dialog shown before the request. Logging out clears stored data and the
 * activity stack before opening the landing channel screen.
 */
package com.galvolia.studentmodule.ui.mine.set_up

import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R

class SetUpActivity : BaseActivity<SetUpPresenter>(),BaseContract.BaseView{


    /**
     * Kept as a plain field so the generated injector can assign it from the "role" extra. It
     * stays -1 when the extra is missing, so no branch in init matches, nothing is loaded and the
     * address row stays visible.
     */
    @JvmField
    var role: Int = -1
    /**
     * Query parameters for the address list request, filled only for roles 1 and 4.
     */
    var hashMap = HashMap<String,Any>()


    override fun rootView(): Int {
        return R.layout.activity_set_up
    }

    override fun getPresenter(): SetUpPresenter {
        return SetUpPresenter()
    }

    override fun init() {
        // Must run before the when below, since this call sets role from the launching intent.
        ARouter.getInstance().inject(this)

        // roles 1 and 4 load the address list, roles 2, 3 and 5 hide address management
        when(role){
            1 ->{
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE

                dialog.show()
                presenter.getUserAddressList(hashMap)
            }
            2 ->{
                findViewById<LinearLayout>(R.id.address_management).visibility = View.GONE
            }
            3 ->{
                findViewById<LinearLayout>(R.id.address_management).visibility = View.GONE
            }
            4 ->{
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE

                dialog.show()
                presenter.getUserAddressList(hashMap)
            }
            5 ->{
                findViewById<LinearLayout>(R.id.address_management).visibility = View.GONE
            }
        }

    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.system_settings).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/set_up/system_settings/SystemSettingsActivity").navigation()
        }

        findViewById<LinearLayout>(R.id.address_management).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/set_up/address_management/AddressManagementActivity").navigation()
        }
        findViewById<LinearLayout>(R.id.service_agreement).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/webview/WebViewActivity")
                .withInt("type",10)
                .withString("path", Constant.LAWS_AND_REGULATIONS)
                .navigation()
        }

        findViewById<LinearLayout>(R.id.account_cancellation).setOnClickListener {
            HousekeeperApp.showToast("请联系在线客服")
        }

        findViewById<LinearLayout>(R.id.version_information).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/set_up/version_information/VersionInformationActivity").navigation()
        }
        findViewById<SuperButton>(R.id.exit_account).setOnClickListener {
            // Clears every key in the mmkv store and calls removeALLActivity before routing to the
            // landing channel screen, so the login flow opens without the old stored values.
            mmkv.clearAll()
            removeALLActivity()

            ARouter.getInstance().build("/routepat/login/SelectLandingChannelActivity").navigation()

        }


    }

    override fun onResume() {
        super.onResume()

    }




    override fun IsSuccess(flag: Int, `object`: Any?) {
        // Closes the dialog opened in init; the returned address list is not read here.
        dialog.dismiss()
    }

    override fun showError(flag: Int, throwable: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {

    }

}
