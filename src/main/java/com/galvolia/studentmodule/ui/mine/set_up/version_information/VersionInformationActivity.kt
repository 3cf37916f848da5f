/*
 * Shows the app's version name from MyUtils.getVerName in version_number, after a fixed label.
 * init sends no presenter request and initListener registers nothing, so the screen only displays
 * text. IsSuccess and showError just dismiss the dialog.
 */
package com.galvolia.studentmodule.ui.mine.set_up.version_information

import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.set_up.SetUpPresenter
import kotlinx.android.synthetic.main.activity_version_information.*

class VersionInformationActivity :BaseActivity<SetUpPresenter>(),BaseContract.BaseView {

    //接收参数
    @JvmField
    var role:Int = -1

    var hashMap = HashMap<String, Any>()

    override fun rootView(): Int = R.layout.activity_version_information


    override fun getPresenter() = SetUpPresenter()

    override fun init() {
        val appVer = MyUtils.getVerName(this)
        // If getVerName gives null, the string template prints the word null after the label.
        version_number.text = "当前版本: $appVer"
    }

    override fun initListener() {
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
