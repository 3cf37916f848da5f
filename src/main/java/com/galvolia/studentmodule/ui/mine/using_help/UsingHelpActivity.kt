/*
 * Help screen with one action. Tapping ic_mine_using_help builds an ACTION_DIAL intent with a tel:
 * URI taken from that view's current text. The dialer opens with the shown number filled in, and
 * the user still places the call. The presenter callbacks do nothing.
 */
package com.galvolia.studentmodule.ui.mine.using_help

import android.content.Intent
import android.net.Uri

import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.StudenMinePresenter
import kotlinx.android.synthetic.main.activity_using_help.*

/**
*@描述                 使用帮助页面
*/
class UsingHelpActivity :BaseActivity<StudenMinePresenter>(),BaseContract.BaseView {



    override fun rootView(): Int = R.layout.activity_using_help


    override fun getPresenter() = StudenMinePresenter()

    override fun initListener() {
        ic_mine_using_help.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)//拨打电话
            // The view's text goes into the URI as it is, so whatever is displayed, spaces or
            // dashes included, becomes the string the dialer gets.
            val data = Uri.parse("tel:${ic_mine_using_help.text}")
            intent.data = data
            startActivity(intent)
        }
    }



    override fun init() {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
    }

    override fun showError(flag: Int, e: Throwable?) {
    }

    override fun complete(flag: Int) {
    }
}
