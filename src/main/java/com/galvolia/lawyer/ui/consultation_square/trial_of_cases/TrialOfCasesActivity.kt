/*
 * Lets a lawyer enter the type of law involved and an opinion on a work order, pick a question
 * level on another screen, then submit or save a draft. ARouter fills id_2 and type from the
 * intent in init, after which any draft in mmkv overwrites the fields it holds. The level picker
 * returns through onActivityResult with request code 2000, setting level, text, tid and typeName,
 * which both the submit map and the draft use. A successful submit (flag 6) either opens the
 * work-order screen or closes this one, depending on the level.
 */
package com.galvolia.lawyer.ui.consultation_square.trial_of_cases

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.Data
import com.galvolia.lawyer.R
import com.galvolia.lawyer.popupwindow.ConfirmSavePopupWindow
import com.galvolia.lawyer.ui.consultation_square.ConsultationSquarePresenter
import kotlinx.android.synthetic.main.activity_trial_of_cases.*

/**
 *案例庭审
 */
class TrialOfCasesActivity : BaseActivity<ConsultationSquarePresenter>(), BaseContract.BaseView {
    // Work order id: read from the "id" extra, replaced by a saved draft's id when one exists, and
    // sent as "id" on submit and as "orderId" on the follow-up screen.
    @JvmField
    var id_2: String? = null

    // The default 1 stays when the intent has no "type" extra; the value is passed on to the
    // work-order screen.
    @JvmField
    var type = 1
     // Created on the first save tap and reused afterward.
     var confirmSavePopupWindow: ConfirmSavePopupWindow? = null

    // Submit parameters; every value is put in as a String.
    var hashMap: HashMap<String, Any> = HashMap<String, Any>()

    //问题级别
    var level = -1

    // Label of the chosen level, shown on question_level and saved with a draft.
    var text: String? = ""
    // The picker's "tid" result, sent as the "type" parameter; it is separate from the screen's
    // own type field.
    var tid: String? = ""
    var typeName: String? = ""

    override fun rootView(): Int {
        return R.layout.activity_trial_of_cases
    }


    override fun getPresenter(): ConsultationSquarePresenter? {
        return ConsultationSquarePresenter()
    }

    override fun initListener() {
        // Returns to the lawyer main screen at tab index 2 and drops this activity.
        ll_toolbar.setOnClickListener {
            Log.e("TAG", "initListener:   ARouter.getInstance().build(MainPath.LAWYER)")
            ARouter.getInstance().build("/mainpath/lawyer/LawyerMainActivity").withInt("lastIndex", 2).navigation()
            removeActivity()
        }
        question_level.setOnClickListener {
            // Request code 2000 is the one onActivityResult checks for.
            ARouter.getInstance().build("/lawyer/consultation_square/question_level/QuestionlevelActivity").navigation(this, 2000)
        }
        // Both text fields must be non-blank after trimming; otherwise a toast is shown and
        // nothing is sent. Level goes out as "-1" when none was picked.
        confirm_submission.setOnClickListener { v ->
            if (TextUtils.isEmpty(types_of_legal.text.toString().trim { it <= ' ' })) {
                HousekeeperApp.showToast("请输入法律触及类型")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(relevant_opinions.text.toString().trim { it <= ' ' })) {
                HousekeeperApp.showToast("请输入对当前工单的相关意见")
                return@setOnClickListener
            }
            hashMap!!["id"] = id_2.toString()
            hashMap!!["lawAbout"] = types_of_legal.text.toString().trim { it <= ' ' }
            hashMap!!["lawyerReplay"] = relevant_opinions.text.toString().trim { it <= ' ' }
            hashMap!!["level"] = level.toString()
            hashMap!!["type"] = tid.toString()
            hashMap!!["typeName"] = typeName.toString()
            dialog.show()
            presenter.getSubmit(hashMap!!)
        }

        saving_the_content.setOnClickListener { v ->
            if (confirmSavePopupWindow == null) {
                // The callback writes the current fields under trial_of_* keys, the same keys init
                // reads back.
                confirmSavePopupWindow = ConfirmSavePopupWindow(this@TrialOfCasesActivity, 0, object : CostInterface {
                    override fun OnItemClickListener(position: Int, string: String) {
                        mmkv!!.encode("trial_of_id", id_2)
                        mmkv.encode("trial_of_lawAbout", types_of_legal.text.toString())
                        mmkv.encode("trial_of_lawyerReplay", relevant_opinions.text.toString())
                        mmkv.encode("trial_of_level", level)
                        mmkv.encode("trial_of_type", tid.toString())
                        mmkv.encode("trial_of_text", text.toString())
                        mmkv.encode("trial_of_typeName", typeName.toString())
                        confirmSavePopupWindow!!.dismiss()
                    }
                })
            }
            confirmSavePopupWindow!!.showAtScreenBottom(saving_the_content)
        }
    }

    override fun init() {
        // Injection runs first, so a saved trial_of_id then overrides the id from the intent.
        ARouter.getInstance().inject(this)



        if (mmkv!!.decodeString("trial_of_id") != null) {
            id_2 = mmkv.decodeString("trial_of_id")
        }
        if (mmkv.decodeString("trial_of_lawAbout") != null) {
            types_of_legal.setText(mmkv.decodeString("trial_of_lawAbout"))
        }
        if (mmkv.decodeString("trial_of_lawyerReplay") != null) {
            relevant_opinions.setText(mmkv.decodeString("trial_of_lawyerReplay"))
        }
        // A stored level replaces the -1 default only when it is 0 or more.
        if (mmkv.decodeInt("trial_of_level") > -1) {
            level = mmkv.decodeInt("trial_of_level")
        }
        if (mmkv.decodeString("trial_of_type") != null) {
            tid = mmkv.decodeString("trial_of_type").toString()
        }
        if (mmkv.decodeString("trial_of_text") != null) {
            question_level.text = mmkv.decodeString("trial_of_text").toString()
        }
        if (mmkv.decodeString("trial_of_typeName") != null) {
            typeName = mmkv.decodeString("trial_of_typeName").toString()
        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        // Flag 6 is the submit response; a non-200 code leaves the screen open.
        if (flag == 6) {
            val data: Data = o as Data
            if (data.code == 200) {
                // Levels 2 to 5 continue to the work-order screen with id_2 as orderId, e.g. level
                // 3 opens it, while level 1 or -1 just finishes; removeActivity runs in both
                // cases.
                if (level == 2 || level == 3 || level == 4 || level == 5) {
                    ARouter.getInstance().build("/lawyer/ui/consultation_square/risk_management/work_oder/RiskManagementWorkOrderActivity")
                        .withString("orderId", id_2).withInt("type", type)
                        .navigation()
                } else {
                    finish()
                }
                removeActivity()
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) { dialog.dismiss() }
    override fun complete(flag: Int) {}
    fun LawyerSign() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2000 && data != null) {
            data!!.getStringExtra("id")
            // The "value" extra must be a number string, since toInt throws on anything else.
            level = data!!.getStringExtra("value")!!.toInt()
            text = data!!.getStringExtra("text")
            tid = data!!.getStringExtra("tid")
            typeName = data!!.getStringExtra("typeName")

            // Levels 1 to 5 all show the returned text; any other value leaves the label as it
            // was.
            when (level) {
                1 -> question_level.setText("${text}")
                2 -> question_level.setText("${text}")
                3 -> question_level.setText("${text}")
                4 -> question_level.setText("${text}")
                5 -> question_level.setText(text)
            }
        }
    }

}
