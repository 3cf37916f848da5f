/*
 * Lets a user submit a legal-touch type and a case response for a judicial mediation record with
 * state 2. init injects the routed id. The submit click checks both fields, fills the shared map,
 * shows the progress dialog and calls the presenter. IsSuccess or showError then dismisses that
 * dialog, and a flag-3 result with code 200 closes the screen.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation.investigation_of_the_case

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.judicial_mediation.JudicialMediationPresenter
import kotlinx.android.synthetic.main.activity_investigation_of_the_case.*

class InvestigationOfTheCaseActivity : BaseActivity<JudicialMediationPresenter>(), BaseContract.BaseView {


    @Autowired(name = "id")
    @JvmField
    var id_2: String? = null

    // Reused across clicks, so each submit overwrites the same four keys instead of starting a new
    // map.
    var hashMap = HashMap<String, Any>()

    override fun rootView(): Int = R.layout.activity_investigation_of_the_case

    override fun getPresenter(): JudicialMediationPresenter =
        JudicialMediationPresenter()


    override fun init() {
        // id_2 stays null (and the submit's id_2!! throws) unless the injector runs
        ARouter.getInstance().inject(this)
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        // Only flag 3 is acted on; other flags just dismiss the dialog.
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
            // Fields are checked in order, so an empty legal-touch field is reported before an
            // empty response, and input of only whitespace counts as empty.
            if (TextUtils.isEmpty(legal_touch.text.toString().trim())) {
                HousekeeperApp.showToast("请输入法律触及类型")
                return@setOnClickListener
            } else if (TextUtils.isEmpty(case_response.text.toString().trim())) {
                HousekeeperApp.showToast("请输入对当前案件的相关法律触及内容以及对事件的看法，和如何去处理的说明。")
                return@setOnClickListener
            }

            hashMap["id"] = id_2!!
            hashMap["legalTouch"] = legal_touch.text.toString().trim()
            hashMap["replay"] = case_response.text.toString().trim()
            // Apart from legalTouch, state 2 here versus 3 on the dismissal screen is the only
            // thing that tells the two submissions apart in the shared presenter call.
            hashMap["state"] = 2

            dialog.show()
            presenter.getHandleJudicialMediation(hashMap)
        }
    }
}
