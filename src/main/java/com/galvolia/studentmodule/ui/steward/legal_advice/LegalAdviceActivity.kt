/*
 * Lets the user pick a request type and submit a counseling request with a description. init loads
 * the type choices through getDictItems, and IsSuccess stores the flag 1 answer in topicList. The
 * type view opens a bottom popup over that list and stores the chosen value. The submit button
 * checks the text and posts it with the school id and type, answered with flag 0. The title's
 * right button opens the history screen by route.
 */
package com.galvolia.studentmodule.ui.steward.legal_advice

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.WorkOrderTypePopupWindow

class LegalAdviceActivity : BaseActivity<LegalAdvicePresenter>(), BaseContract.BaseView {
    var workOrderTypePopupWindow: WorkOrderTypePopupWindow? = null
    /**
     * Request body reused across submits; each tap overwrites the context, schoolId and type keys.
     */
    var hashMap:HashMap<String, Any> = HashMap()
    var topicList: MutableList<HotEventsData> = ArrayList()
    /**
     * Type sent when the user submits without choosing from the popup.
     */
    var value = 1
    override fun rootView(): Int = R.layout.activity_legal_advice


    override fun getPresenter(): LegalAdvicePresenter = LegalAdvicePresenter()

    override fun init() {
        findViewById<TextView>(com.galvolia.basemodule.R.id.title_content).text = "心理咨询"
        findViewById<TextView>(com.galvolia.basemodule.R.id.title_content).setTextColor(resources.getColor(com.galvolia.basemodule.R.color.view_333333))
        findViewById<TextView>(com.galvolia.basemodule.R.id.title_right).visibility = View.VISIBLE
        findViewById<TextView>(com.galvolia.basemodule.R.id.title_right).text="...."
        findViewById<TextView>(com.galvolia.basemodule.R.id.title_right).textSize=18.0f
        dialog.show()
        // Answered in IsSuccess with flag 1; until then topicList is empty and the popup has no
        // choices.
        presenter.getDictItems("contract_file")
    }

    override fun initListener() {
        findViewById<TextView>(com.galvolia.basemodule.R.id.title_right).setOnClickListener { ARouter.getInstance().build("/studnet/steward/legal_advice/ConsultingHistoryActivity").navigation() }
        findViewById<TextView>(R.id.vexation).setOnClickListener {
            // The popup is built once, on the first tap, and reused. It receives the topicList
            // object itself, which IsSuccess refills in place rather than replacing.
            if (workOrderTypePopupWindow==null) {
                workOrderTypePopupWindow = WorkOrderTypePopupWindow(this, 1, topicList, object: CostInterface{
                    override fun OnItemClickListener(position: Int, string: String) {
                        findViewById<TextView>(R.id.vexation).text=topicList[position].text
                        // Dictionary values must be integer strings, since toInt throws on any
                        // other text.
                        value = topicList[position].value.toInt()
                        workOrderTypePopupWindow!!.dismiss()
                    }
                })
            }

            workOrderTypePopupWindow!!.showAtScreenBottom(findViewById<TextView>(R.id.vexation))
        }
        findViewById<SuperButton>(R.id.solve_troubles).setOnClickListener{
            // Trimming every character up to space rejects a description made only of whitespace
            // or control characters.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_explain).text.toString().trim { it <= ' ' })){
                HousekeeperApp.showToast("请输入事件原有")
                return@setOnClickListener
            }
            hashMap.put("context",findViewById<EditText>(R.id.ed_explain).text.toString().trim())
            // The school id is read from MMKV storage under the schoolId key.
            val schoolId = mmkv.decodeString("schoolId")
            hashMap.put("schoolId",schoolId)
            hashMap.put("type",value)
            dialog.show()
            presenter.getPublishPsychologicalCounseling(hashMap)
        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            1 -> {
                val events = o as HotEvents
                if (events.code == 200) {
                    topicList.clear()
                    topicList.addAll(events.result)
                }
            }
            0 -> {
                // Only a 200 code closes the screen; any other code or a failure leaves the input
                // in place for another try.
                val data = o as Data
                if (data.code==200){
                    finish()
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()

    }

    override fun complete(flag: Int) {
    }
}
