/*
 * Lets a user reject a judicial mediation record by entering a reason, which is sent with state 3
 * and no legalTouch. The flow matches the investigation screen. init injects id_2, and the click
 * checks the single replay field, fills the shared map and calls getHandleJudicialMediation with
 * the dialog shown. A flag-3 response with code 200 finishes the activity.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation.the_case_was_dismissed

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.judicial_mediation.JudicialMediationPresenter
import kotlinx.android.synthetic.main.activity_the_case_was_dismissed.*

class TheCaseWasDismissedActivity : BaseActivity<JudicialMediationPresenter>(), BaseContract.BaseView {


    @Autowired(name = "id")
    @JvmField
    var id_2: String? = null

    // Kept between clicks, so resubmitting overwrites id, replay and state.
    var hashMap = HashMap<String, Any>()

    override fun rootView(): Int = R.layout.activity_the_case_was_dismissed

    override fun getPresenter(): JudicialMediationPresenter =
        JudicialMediationPresenter()


    override fun init() {
        // id_2 stays null (and the submit's id_2!! throws) unless the injector runs
        ARouter.getInstance().inject(this)
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        // Dismissed for every flag before the when, so any reply ends the progress dialog.
        dialog.dismiss()
        when (flag) {
            3 -> {
                if ((o as Data).code == 200) {
                    finish()
                    removeActivity()
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }

    override fun initListener() {
        trial_of_cases.setOnClickListener {
            // The text is trimmed, so a reason of only spaces is rejected with a toast and nothing
            // is sent.
            if (TextUtils.isEmpty(replay.text.toString().trim())) {
                HousekeeperApp.showToast("请在此输入对当前调解内容的驳回原因")
                return@setOnClickListener
            }

            hashMap["id"] = id_2!!
            hashMap["replay"] = replay.text.toString().trim()
            hashMap["state"] = 3

            dialog.show()
            presenter.getHandleJudicialMediation(hashMap)
        }
    }

}
