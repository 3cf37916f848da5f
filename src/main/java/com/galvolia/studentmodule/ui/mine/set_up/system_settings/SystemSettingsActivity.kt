/*
 * System settings screen: ARouter injection fills role from the intent, and for role 0 or 3 the
 * screen shows the loading dialog and asks SetUpPresenter for the first page of the user's address
 * list. Any success or error callback closes that dialog. Tapping settings hands off to
 * MyUtils.toSelfSetting.
 */
package com.galvolia.studentmodule.ui.mine.set_up.system_settings

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.set_up.SetUpPresenter
import kotlinx.android.synthetic.main.activity_system_settings.*

class SystemSettingsActivity :BaseActivity<SetUpPresenter>(),BaseContract.BaseView {

    //接收参数
    @JvmField
    var role:Int = -1

    // Paging parameters for getUserAddressList; init always starts at pageNo 1 with page size
    // Constant.SIZE.
    var hashMap = HashMap<String, Any>()

    override fun rootView(): Int = R.layout.activity_system_settings


    override fun getPresenter() = SetUpPresenter()

    override fun init() {
        // Must run before the when, because role stays -1 until injection. With -1 or any value
        // other than 0 or 3, no request is sent and the dialog is not shown.
        ARouter.getInstance().inject(this)
        when(role){
            0->{
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                dialog.show()
                presenter.getUserAddressList(hashMap)
            }
            3 ->{
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                dialog.show()
                presenter.getUserAddressList(hashMap)
            }
        }
    }

    override fun initListener() {
        //设置系统的权限
        settings.setOnClickListener {
            MyUtils.toSelfSetting(this)
        }
    }


    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }



    override fun complete(flag: Int) {
    }

    override fun onResume() {
        super.onResume()
    }

}
