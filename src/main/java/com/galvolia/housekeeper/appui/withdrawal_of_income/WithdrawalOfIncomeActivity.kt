/*
 * Screen that withdraws an income balance to WeChat or Alipay once the user has entered an amount
 * and an SMS code. The withdraw button checks both inputs. For WeChat it sends an auth request,
 * whose reply arrives as a WrapType event and triggers a transfer call. For Alipay it asks the
 * presenter for config; that reply starts an Alipay auth on a worker thread, and mHandler receives
 * the result and submits the withdrawal. Every presenter reply lands in IsSuccess, keyed by an
 * integer flag, and hashMap is the request body shared by both submit paths.
 */
package com.galvolia.housekeeper.appui.withdrawal_of_income

import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.AuthTask
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.ui.withdrawal_of_income.WithdrawalOfIncomePresenter
import com.galvolia.basemodule.zhifubao.AliPayResult
import com.galvolia.basemodule.zhifubao.WrapType
import com.galvolia.housekeeper.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WithdrawalOfIncomeActivity : BaseActivity<WithdrawalOfIncomePresenter>(), BaseContract.BaseView {


    /**
     * Filled from the "type" intent extra: 0 is WeChat, 1 is Alipay, and 2 fetches Alipay config
     * as soon as the screen opens.
     */
    @JvmField
    var type = -1

    /**
     * Available balance from the "money" extra; it is shown on screen and copied into the amount
     * field by the full-withdrawal link.
     */
    @JvmField
    var money: Double = 0.0

    /**
     * Sent to the server as "paymentType": 2 for WeChat, 1 for Alipay. It stays -1 when type is 2.
     */
    var paymentType = -1

    /**
     * Set from the flag-2 reply and sent as "outBizNo" with the Alipay withdrawal.
     */
    var outTradeNo: String = ""


    override fun rootView(): Int {
        return R.layout.activity_withdrawal_of_income
    }

    override fun getPresenter(): WithdrawalOfIncomePresenter {
        return WithdrawalOfIncomePresenter()
    }

    /**
     * Creates a new IWXAPI on every call and keeps it in mApi, which the WeChat branch then uses
     * to send the auth request.
     */
    private fun regToWx(appId: String) {
        val msgApi = WXAPIFactory.createWXAPI(this, appId)
        mApi = msgApi
        mApi?.registerApp(appId)
    }

    var hashMap: HashMap<String, Any> = HashMap()
    var payeeInfoDTOhashMap: HashMap<String, Any> = HashMap()
    /**
     * Holds the Alipay user_id parsed from the auth result, despite its name, and is sent as the
     * payee identity.
     */
    var smsCode: String? = ""

    /**
     * Runs on the thread that created the activity and receives the Alipay auth result posted by
     * the flag-4 worker thread as message 1.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> run {
                    val map = msg.obj as Map<String?, String?>
                    val payResult = AliPayResult(map, true)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    Log.e("TAG","handleMessage: "+resultStatus)
                    // Alipay auth succeeded: take the user_id and submit the withdrawal
                    if (TextUtils.equals(resultStatus, "9000")
                            && TextUtils.equals(payResult.resultCode, "200")
                    ) {
                        // The result is an &-separated key=value string. For "a=1&user_id=42", the
                        // segment "user_id=42" yields smsCode "42"; if several segments match, the
                        // last one wins.
                        val result = resultInfo.split("&".toRegex()).toTypedArray()
                        Log.e("TAG","handleMessage: "+result)
                        for ( temp in result) {
                            if (temp.contains("user_id")){
                                val substring = temp.split("=".toRegex()).toTypedArray()
                                smsCode = substring[1]
                                mmkv.encode("smsCode",smsCode)
                            }
                        }
                        // Builds the Alipay withdrawal body from the code field, outTradeNo, a
                        // payee map of user id and stored nickname, paymentType and the typed
                        // amount.
                        hashMap.put("code",findViewById<AppCompatEditText>(R.id.plase_code).text.toString())
                        hashMap.put("outBizNo",outTradeNo)
                        payeeInfoDTOhashMap.put("identity",smsCode.toString())
                        payeeInfoDTOhashMap.put("name",mmkv.decodeString("nickName").toString())
                        hashMap.put("payeeInfoDTO",payeeInfoDTOhashMap)
                        hashMap.put("paymentType",paymentType)
                        Log.e("TAG,","handleMessage: "+payeeInfoDTOhashMap)
                        hashMap.put("transAmount",findViewById<AppCompatEditText>(R.id.withdrawal_amount).text.toString())
                        dialog.show()
                        presenter.getLawyerWithdrawalValid(hashMap)
                        Log.e("TAG","handleMessage: "+hashMap.keys)
                    } else {
                        HousekeeperApp.showToast("身份验证失败:")
                    }
                }
            }
        }
    }

    override fun init() {
        // Must run first so that type and money hold the intent extras before they are read below.
        ARouter.getInstance().inject(this)
        findViewById<TextView>(R.id.withdrawal_moeny).text = money.toString()
        // Masks the stored phone as its first three characters, four stars, then characters 7 to
        // 10. This needs the stored value to be at least 11 characters.
        findViewById<TextView>(R.id.mobile_phone).text =
            "验证码将发送至" + mmkv.decodeString("phone").substring(0, 3) + "****" + mmkv.decodeString("phone")
                .substring(7, 11)
        when (type) {
            0 -> run {
                paymentType = 2
                findViewById<TextView>(R.id.title_content).text = "提现到微信"
            }
            1 -> run {
                paymentType = 1
                findViewById<TextView>(R.id.title_content).text = "提现到支付宝"
            }
            2 -> run {
                dialog.show()
                presenter.getALlipayConfig()
            }
        }
        findViewById<AppCompatEditText>(R.id.withdrawal_amount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Shows withdrawal_amount_view after any edit, including one that empties the field.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.withdrawal_amount_view).visibility = View.VISIBLE
            }

        })

    }

    override fun initListener() {
        // Puts the whole balance into the amount field, using Double's text form, for example
        // "100.0".
        findViewById<TextView>(R.id.full_withdrawal).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.withdrawal_amount).setText(money.toString())
        }
        findViewById<TextView>(R.id.change_the_phone).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/security_center/change_password/ChangePasswordActivity").withInt("type", 1).withInt("role",1).navigation()
        }
        findViewById<SuperButton>(R.id.lawyer_vcode).setOnClickListener {
            dialog.show()
            // The reply comes back as flag 0, which starts the resend countdown.
            presenter.getSend(mmkv.decodeString("phone"), 3)
        }
        findViewById<SuperButton>(R.id.withdrawal_to).setOnClickListener {
            // Both the amount and the code must be non-blank after trimming before either payment
            // path starts.
            if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.withdrawal_amount).text.toString().trim())) {
                HousekeeperApp.showToast("请输入提现金额")
            } else if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.plase_code).text.toString().trim())) {
                HousekeeperApp.showToast("请输入验证码")
            } else {
                when (type) {
                    0 -> {
                        run {
                            // Marks the pending WeChat auth as a withdrawal, so that
                            // MessageWrapEventBus acts only when this value is 3.
                            Constant.WXSTATIC = 3
                            regToWx("YOUR_WECHAT_APP_ID")
                            val req = SendAuth.Req()
                            req.scope = "snsapi_userinfo"
                            req.state = "none"
                            mApi!!.sendReq(req)
                        }
                    }
                    1 -> {
                        // For Alipay the submission continues through IsSuccess flag 4 and then
                        // mHandler.
                        dialog.show()
                        presenter.getALlipayConfig()
                    }
                }
            }
        }
    }

    /**
     * Dismisses the progress dialog first for every flag, then acts only when the reply's code is
     * 200.
     */
    override fun IsSuccess(flag: Int, data: Any?) {
        dialog.dismiss()
        when (flag) {
            0 -> {
                val data1 = data as Data
                if (data1.code == 200) {
                    countDownTimer?.cancel()
                    findViewById<SuperButton>(R.id.lawyer_vcode).isEnabled = false
                    // Cancels any earlier timer so only one runs. The button stays disabled for 60
                    // s and its label counts down the remaining whole seconds each second.
                    object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            findViewById<SuperButton>(R.id.lawyer_vcode).setBackgroundColor(resources.getColor(R.color.view_5CB3FF))
                            findViewById<SuperButton>(R.id.lawyer_vcode).text = (millisUntilFinished / 1000).toString() + " s"
                        }
                        override fun onFinish() {
                            findViewById<SuperButton>(R.id.lawyer_vcode).isEnabled = true
                            findViewById<SuperButton>(R.id.lawyer_vcode).text = "获取验证码"
                        }
                    }.also { countDownTimer = it }.start()
                }
            }
            2 -> run {
                val data1 = data as Data
                if (data1.code == 200) {
                    outTradeNo = data1.result
                }
            }
            3 -> {
                val data1 = data as Data
                if (data1.code == 200) {
                    // Flag 3 closes the screen through removeActivity, while flag 5 shows a toast
                    // and finishes.
                    removeActivity()
                    Log.e("TAG","IsSuccess: "+data1)
                }
            }
            4 -> {
                val data1 = data as Data
                if (data1.code == 200) {
                    Log.e("TAG","IsSuccess: "+data1)
                    // AuthTask.authV2 blocks, so it runs on a new thread with data1.result as the
                    // auth string, and its map goes to mHandler as message 1.
                    val authRunnable = Runnable {
                        val alipay = AuthTask(this)
                        val authResult = alipay.authV2(data1.result.toString(), true)
                        val msg = Message()
                        msg.what = 1
                        msg.obj = authResult
                        mHandler.sendMessage(msg)
                    }
                    val authThread = Thread(authRunnable)
                    authThread.start()
                }
            }
            5 -> {
                val data1 = data as Data
                if (data1.code == 200) {
                    HousekeeperApp.showToast("提现成功")
                    finish()
                }
            }
        }

    }

    override fun complete(flag: Int) {

    }

    /**
     * Only dismisses the dialog, so a failed request gives no message and leaves the fields as
     * they were.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }


    /**
     * Receives the WeChat auth reply on the main thread. Only number 0 together with WXSTATIC 3
     * counts as this screen's withdrawal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageWrapEventBus(message: WrapType) {
        if (message.number == 0) {
            if (Constant.WXSTATIC == 3) {
                // Clears hashMap so that keys from an earlier Alipay attempt are not sent with the
                // WeChat transfer, whose openid comes from message.code.
                hashMap.clear()
                hashMap.put("amount", findViewById<AppCompatEditText>(R.id.withdrawal_amount).text.toString())
                hashMap.put("desc", "体现")
                hashMap.put("openid", message.code.toString())
                dialog.show()
                presenter.getTransferAccounts(hashMap)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The check prevents a second register when onStart runs again after the screen was
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            // 注册事件
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // removeAllStickyEvents clears sticky events for the whole default bus, not just this
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            //获取EventBus的默认实例，调用removeAllStickyEvents清除缓存
            EventBus.getDefault().removeAllStickyEvents()
        }
        //取消注册
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Stops a running countdown so its ticks do not touch the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    private var mApi: IWXAPI? = null
    private var countDownTimer: CountDownTimer? = null
}
