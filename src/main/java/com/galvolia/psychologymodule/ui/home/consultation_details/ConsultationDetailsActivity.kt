/*
 * Shows a consultation's details and, when the to_solve_it view is tapped, shows the progress
 * dialog and sends the consultation's id to the presenter's counseling request. The id arrives
 * through ARouter injection in init. The presenter answers through IsSuccess or showError, and
 * each of them closes the dialog.
 */
package com.galvolia.psychologymodule.ui.home.consultation_details

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.psychologymodule.R
import com.galvolia.psychologymodule.ui.home.PsychologyHomePresenter

class ConsultationDetailsActivity : BaseActivity<PsychologyHomePresenter>(), BaseContract.BaseView {

    @JvmField
    var id : String?= null

    var hashMap : HashMap<String , Any> = HashMap()

    override fun rootView(): Int {
        return R.layout.activity_consultation_details
    }

    override fun init() {
        ARouter.getInstance().inject(this@ConsultationDetailsActivity)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.to_solve_it).setOnClickListener {
        dialog.show()
           // A null id is sent as the string "null", because toString is called on it.
           hashMap["id"] = id.toString()
           presenter.getHanddlePyschologicalCounseling(hashMap)
        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when(flag){
            3 ->{
                    val bean = o as Data
                    val code = bean.code
            }
        }
    }

    override fun showError(flag: Int, e: Throwable) {
        dialog.dismiss()
    }

    override fun getPresenter(): PsychologyHomePresenter {
        return PsychologyHomePresenter()
    }

    override fun complete(flag: Int) {
    }
}
