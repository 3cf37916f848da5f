/*
 * A screen where the user rates and reviews a lawyer for an order, then may tip the lawyer through
 * Alipay. init loads the lawyer's labels into a four-column checkbox grid. The submit button sends
 * the rating, review text, chosen label and order id through the presenter. Results come back to
 * IsSuccess by flag: 8 fills the labels, 5 offers the tip prompt, 6 turns a generated number into
 * tip payment parameters, and 7 hands the result to Alipay. While the screen is started, EventBus
 * messages with number 1 show a DeterminePopupWindow.
 */
package com.galvolia.studentmodule.ui.steward.consultation.appraisal_lawyer

import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.CheckString
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import com.galvolia.basemodule.zhifubao.MessageWrap
import com.galvolia.basemodule.zhifubao.MyALipayUtils
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.DeterminePopupWindow
import com.galvolia.studentmodule.popupwindow.RewardOrNotPopupWindow
import com.galvolia.studentmodule.popupwindow.RewardPopupWindow
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationPresenter
import com.galvolia.studentmodule.ui.steward.consultation.adapter.AppraisalLawyerAdapter
import kotlinx.android.synthetic.main.activity_appraisal_lawyer.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppraisalLawyerActivity : BaseActivity<ConsultationPresenter>(), BaseContract.BaseView {

    /**
     * Filled by ARouter from the "id" extra; sent as studentOrderId when evaluating.
     */
    @JvmField
    var id_2: String = ""


    /**
     * Filled by ARouter from the "lawyerId" extra; loads the lawyer's label list and is the lawyer
     * a tip goes to.
     */
    @JvmField
    var lawyerId: String = ""

    /**
     * Sent as the evaluation score. It stays 5.0 if the rating bar is never moved.
     */
    var score: Double = 5.0
    /**
     * The amount picked in the tip popup. Flag 6 later sends it as totalAmount.
     */
    var paymentAmount: String = ""
    /**
     * The name of the single checked label. It stays null until a label is tapped, and while null
     * it blocks submission.
     */
    var label: String? = null

    /**
     * Backing list for the label grid. Flag 8 rebuilds it in place, so the adapter built in init
     * keeps seeing the same list.
     */
    var list: MutableList<CheckString> = ArrayList()

    var appraisalLawyerAdapter: AppraisalLawyerAdapter? = null
    var rewardOrNotPopupWindow: RewardOrNotPopupWindow? = null
    var rewardPopupWindow: RewardPopupWindow? = null
    var determinePopupWindow: DeterminePopupWindow? = null
    var checked: Boolean = false


    /**
     * Request parameters shared by the evaluation and tip steps. The evaluation fields are still
     * present when payType and type are added for getGenerateNum. Flag 6 clears the map before
     * filling in the payment fields.
     */
    var hashMap: HashMap<String, Any> = HashMap()

    override fun rootView(): Int {
        return R.layout.activity_appraisal_lawyer
    }

    override fun getPresenter(): ConsultationPresenter {
        return ConsultationPresenter()
    }

    override fun init() {
        // Must run first so that lawyerId is filled before getLawyerDetailById uses it.
        ARouter.getInstance().inject(this)
        // Dismissed in IsSuccess or showError.
        dialog.show()

        presenter.getLawyerDetailById(lawyerId)
        appraisalLawyerAdapter = AppraisalLawyerAdapter(R.layout.item_appraisal_lawyer, list)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.adapter = appraisalLawyerAdapter

        // Only taps on an item's checkbox are handled.
        appraisalLawyerAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.checkbox -> {
                    Log.e("ddddd", "init: " + list[position].isCheck)

                    // only the tapped label stays checked
                    for (i in list.indices) {
                        list[i].isCheck = i == position
                        Log.e("eeeeeeeee", "init: " + list[i].isCheck)
                        appraisalLawyerAdapter?.notifyDataSetChanged()
                    }

                    // Keeps the tapped label's name for the submit button.
                    label = list.get(position).name

                }
            }
        }
        rgb_ping.setClickable(true)
    }

    override fun initListener() {
        // Example: a rating of 4.5 shows "4.5分" and sets score to 4.5.
        rgb_ping.setOnRatingChangeListener { RatingCount -> //拿到当前的星级
            rgb_ping_number.text = RatingCount.toString() + "分"
            score = RatingCount.toString().toDouble()
        }
        determine_the_evaluation.setOnClickListener {
            // Both checks must pass before any request is made. An empty review or no chosen label
            // only shows a toast.
            if (TextUtils.isEmpty(woek_ordr_editext.text.toString())) {
                HousekeeperApp.showToast("请输入评价")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(label)) {
                HousekeeperApp.showToast("请选择标签")
                return@setOnClickListener
            }
            hashMap["context"] = woek_ordr_editext.text.toString()
            hashMap["score"] = score
            hashMap["label"] = label.toString()
            hashMap["studentOrderId"] = id_2
            presenter.getEvaluateLawyer(hashMap)
        }
    }

    override fun complete(flag: Int) {

    }

    /**
     * Dispatches presenter results by flag. Each branch acts only when the returned code is 200.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            5 -> {
                var evaluateLawyer = o as Data
                if (evaluateLawyer.code == 200) {
                    // The popup and its listener are built once and reused on later successes.
                    if (rewardOrNotPopupWindow == null) {
                        rewardOrNotPopupWindow = RewardOrNotPopupWindow(this, object : CostInterface {
                            override fun OnItemClickListener(position: Int, data: String) {
                                when (position) {
                                    // Position 1 declines the tip and closes the screen. Position
                                    // 2 opens the amount picker.
                                    1 -> {
                                        finish()
                                        rewardOrNotPopupWindow!!.dismiss()
                                    }
                                    2 -> {
                                        if (rewardPopupWindow == null) {
                                            rewardPopupWindow = RewardPopupWindow(this@AppraisalLawyerActivity, object : CostInterface {
                                                override fun OnItemClickListener(position: Int, data: String) {
                                                    // Here position is passed on as payType and data is
                                                    // the amount.
                                                    paymentAmount = data.toString()
                                                    hashMap["payType"] = position
                                                    hashMap["type"] = 2
                                                    presenter.getGenerateNum(hashMap)
                                                    rewardPopupWindow!!.dismiss()
                                                }
                                            })

                                        }
                                        rewardPopupWindow!!.showAtScreenBottom(woek_ordr_editext)
                                    }
                                }
                                rewardOrNotPopupWindow!!.dismiss()
                            }
                        })
                    }
                    rewardOrNotPopupWindow!!.showAtScreenBottom(woek_ordr_editext)
                }
            }
            6 -> {
                var data = o as Data
                if (data.code == 200) {
                    // Clearing drops the evaluation fields, so only payment fields go to
                    // getRewardLawyer.
                    hashMap.clear()
                    hashMap["userType"] = mmkv.decodeInt("userType")
                    hashMap["userId"] = mmkv.decodeString("userId")
                    hashMap["body"] = "打赏"
                    hashMap["goodsType"] = 0
                    // The tipped lawyer's id, not the order id (id_2).
                    hashMap["lawyerId"] = lawyerId
                    // The number returned by the getGenerateNum step becomes the payment's
                    // outTradeNo.
                    hashMap["outTradeNo"] = data.result
                    hashMap["subject"] = "打赏"
                    hashMap["totalAmount"] = paymentAmount.toString()
                    Log.e("TAG", "IsSuccess: "+paymentAmount )
                    presenter.getRewardLawyer(hashMap)
                }
            }
            7 -> {
                var data = o as Data
                if (data.code == 200) {
                    // Hands the returned string to the Alipay builder to start payment.
                    MyALipayUtils.ALiPayBuilder().build().toALiPay(this, data.result.toString())
                }
            }
            8 -> {
                var data = o as LawyerDetailById
                if (data.code == 200) {
                    list.clear()
                    // An empty label string leaves the list empty, so no label can be chosen and
                    // submission stays blocked.
                    if(data.result.label!=""){
                        val labels = MyUtils.ToList(data.result.label)
                        // One CheckString is reused as a template. copy() gives each entry its own
                        // object, so checking one label leaves the others unchanged.
                        val string = CheckString()
                        for (i in labels.indices) {
                            string.isCheck = false
                            string.name = labels[i].toString()
                            list.add(string.copy())
                        }
                        appraisalLawyerAdapter!!.notifyDataSetChanged()
                    }

                }

            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageWrapEventBus(message: MessageWrap) {
        when (message.number) {
            1 -> {
                if (determinePopupWindow == null) {
                    determinePopupWindow = DeterminePopupWindow(this, 1, object : CostInterface {
                        override fun OnItemClickListener(position: Int, data: String) {
                            determinePopupWindow!!.dismiss()
                        }
                    })

                }
                determinePopupWindow!!.showAtScreenBottom(woek_ordr_editext)
            }
        }
    }

    /**
     * A failed request only hides the loading dialog.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }


    override fun onStart() {
        super.onStart()
        // Registration lasts only while the activity is started, so non-sticky events posted while
        // it is stopped are not delivered here.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Clears every sticky event on the default bus, but only if this activity is still
        // registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }
}
