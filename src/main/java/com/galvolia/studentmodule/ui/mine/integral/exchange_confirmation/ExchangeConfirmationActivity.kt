/*
 * Shows a confirmation screen for trading points for a product. The product fields arrive as
 * intent extras, and the quantity field drives the price and points totals. The delivery address
 * comes from MMKV, from the default record in the address-list reply, or from the address picker,
 * and the picker's choice is written back to MMKV. Redeem checks the balance. With postage it
 * opens a payment popup whose choice leads, through presenter replies dispatched by flag in
 * IsSuccess, to a WeChat PayReq or an Alipay call. Without postage it submits the exchange at
 * once. A MessageWrap event numbered 3 also submits the exchange, and every request is built in
 * the one shared hashMap.
 */
package com.galvolia.studentmodule.ui.mine.integral.exchange_confirmation

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.WXRewardLawyer
import com.galvolia.basemodule.domino.student.mine.IntegeralByUser
import com.galvolia.basemodule.domino.student.mine.UserAddressList
import com.galvolia.basemodule.zhifubao.MessageWrap
import com.galvolia.basemodule.zhifubao.MyALipayUtils
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.ExchangeConfirmationPopupWindow
import com.galvolia.studentmodule.popupwindow.ExchangePopupWindow
import com.galvolia.studentmodule.ui.mine.integral.IntegralPresenter
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description :兑换确认
 */
class ExchangeConfirmationActivity : BaseActivity<IntegralPresenter>(), BaseContract.BaseView{
    /**
     * Stays null until regToWx runs for a flag 7 reply, and sendReq is reached through ?. on it.
     */
    private var mApi: IWXAPI? = null
    //邮费
    @JvmField
    var postage:Double =0.0
    //商品名称
    @JvmField
    var productName:String? =null
    //兑换积分
    @JvmField
    var integeral:String? =null
    //商品ID
    @JvmField
    var id_2:String? =null
    //商品图片
    @JvmField
    var imgUrl:String? =null
    //积分商品ID
    @JvmField
    var integeralProductId:String? =null
    @JvmField
    var describeDetail:String? =null

    /**
     * Shared parameter map for every presenter request. Each sender clears it and refills it just
     * before its call, so a map's contents only hold until the next request is built.
     */
    var hashMap = HashMap<String, Any>()

    /**
     * These address fields are filled from MMKV in init, from the default record in the flag 10
     * reply, or from the picker in onActivityResult. Only address, area, city and province go into
     * the exchange request.
     */
    var addressname :String? =null
    var addressphone :String? =null
    var address :String? =null
    /**
     * While this is null, the flag 10 reply may fill the fields with the default address. Once it
     * is set, that reply leaves them alone.
     */
    var addressId :String? =null
    var addressarea :String? =null
    var addresscity :String? =null
    var addressprovince :String? =null

    //当前兑换物品的总积分
    var redeem_points :Int =-1
    //用户剩余积分
    var residualintegral :Int =-1
    //想兑换物品的商品数量
    var shopNumber :Int = -1

    //选择支付方式
    @JvmField
    var payType:Int =-1

    var exchangePopupWindow:ExchangePopupWindow? =null
    /**
     * Created on the first redeem that needs postage and reused afterwards. Its listener reads
     * postage and hashMap when an item is clicked.
     */
    var exchangeConfirmationPopupWindow:ExchangeConfirmationPopupWindow? =null


    override fun rootView(): Int = R.layout.activity_exchange_confirmation

    /**
     * Precondition: integeral and the starting text of place_number must parse as numbers, or the
     * BigDecimal constructors throw.
     */
    override fun init() {
        // Must run first, because every line below reads the injected fields.
        ARouter.getInstance().inject(this)
        // Any postage above 0 is shown as an amount, e.g. 8.0 gives "邮费： ￥8.0". Zero or less shows
        // the free-delivery text.
        if(postage>0){
            findViewById<TextView>(R.id.distribution_mode).text = "邮费： ￥$postage"
        }else{
            findViewById<TextView>(R.id.distribution_mode).text = "免邮"
        }
        // The addressId key, which onActivityResult writes, decides whether a saved address
        // exists.
        if(mmkv.decodeString("addressId")!=null){
            findViewById<TextView>(R.id.consignee_name).text = mmkv.decodeString("addressname").toString()
            findViewById<TextView>(R.id.consignee_phone).text = mmkv.decodeString("addressphone").toString()
            findViewById<TextView>(R.id.address_of_consignee).text = mmkv.decodeString("address").toString()
            findViewById<TextView>(R.id.consignee_address).text = mmkv.decodeString("addressprovince")+
                    mmkv.decodeString("addresscity")+
                    mmkv.decodeString("addressarea")+
                    mmkv.decodeString("address")

            // Setting addressId here keeps the later flag 10 reply from replacing the saved
            // address with the default one.
            addressname = mmkv.decodeString("addressname").toString()
            addressphone = mmkv.decodeString("addressphone").toString()
            address = mmkv.decodeString("address").toString()
            addressId = mmkv.decodeString("addressId").toString()
            addressarea = mmkv.decodeString("addressarea").toString()
            addresscity = mmkv.decodeString("addresscity").toString()
            addressprovince = mmkv.decodeString("addressprovince").toString()
        }else{
            // No saved address, so both labels show the prompt and the fields stay null for the
            // flag 10 reply to fill.
            findViewById<TextView>(R.id.address_of_consignee).text = "选择地址"
            findViewById<TextView>(R.id.change_address).text = "选择地址"
        }
        findViewById<TextView>(R.id.shop_name).text=productName
        Glide.with(this)
            .load(imgUrl)
            .into(findViewById<ImageView>(R.id.shop_img))
        findViewById<TextView>(R.id.deduct_points).text=integeral
        findViewById<TextView>(R.id.shop_number).text=describeDetail+"数量"+" X"+shopNumber
        // Quantity times unit points at two decimals, HALF_UP: for example "3" × "10" gives
        // "30.00".
        findViewById<TextView>(R.id.place_price).text=BigDecimal(findViewById<AppCompatEditText>(R.id.place_number).text.toString()).multiply(
            BigDecimal(integeral.toString())).setScale(2, RoundingMode.HALF_UP).toString()
        // The same product, truncated to an Int for the balance check on redeem: 30 in that
        // example.
        redeem_points = BigDecimal(findViewById<AppCompatEditText>(R.id.place_number).text.toString()).multiply(
            BigDecimal(integeral.toString())).setScale(2, RoundingMode.HALF_UP).toInt()
        // The address list (flag 10) and the points balance (flag 3) load on open as in onRestart.
        hashMap["pageNo"]= 1
        hashMap["pageSize"]= Constant.SIZE
        presenter.getUserAddressList(hashMap)
        // Unlike onRestart, no dialog is shown before this request, though IsSuccess still calls
        // dismiss on the reply.
        presenter.getIntegeralByUser()
    }

    override fun initListener() {
        //更改地址
        findViewById<LinearLayout>(R.id.change_address_linear).setOnClickListener {
            // Opens the picker with type 1 under request code 2000. The chosen address returns in
            // onActivityResult under that code.
            ARouter.getInstance().build("/studnet/mine/set_up/address_management/AddressManagementActivity")
                .withInt("type", 1)
                .navigation(this,2000)
        }
        //输入数量
        findViewById<AppCompatEditText>(R.id.place_number).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, including the setText calls from the plus and minus buttons.
                // A cleared field leaves the totals as they were until a number is typed.
                if (s.isNullOrEmpty()) return
                findViewById<TextView>(R.id.place_price).text=BigDecimal(findViewById<AppCompatEditText>(R.id.place_number).text.toString()).multiply(
                    BigDecimal(integeral.toString())).setScale(2, RoundingMode.HALF_UP).toString()
                // For a quantity of 2 this reads "共2件，积分：". No points total is appended to it.
                findViewById<TextView>(R.id.details_amount_haizhi).text ="共"+
                        findViewById<AppCompatEditText>(R.id.place_number).text+"件，"+"积分："

                // redeem_points follows every edit, so the balance check on redeem sees the
                // total from the latest one. toInt() drops the two decimal places, e.g. 2 ×
                // "12.5" gives 25.
                redeem_points = BigDecimal(findViewById<AppCompatEditText>(R.id.place_number).text.toString()).multiply(
                    BigDecimal(integeral.toString())
                ).setScale(2, RoundingMode.HALF_UP).toInt()
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })
        //减号
        findViewById<ImageView>(R.id.ic_reduce).setOnClickListener {
            // Anything that isn't a whole number, such as an empty field, leaves the handler
            // before any update.
            var number = findViewById<AppCompatEditText>(R.id.place_number).text.toString().toIntOrNull() ?: return@setOnClickListener
            // Quantity never drops below 1 through this button, and a cleared field has nothing to
            // reduce; the field itself can still be edited to any value.
            if(number>1){
                // setText fires onTextChanged, which already refreshes place_price and
                // redeem_points. The lines below repeat place_price and also set deduct_points to
                // the total. For example, 3 → 2 with integeral "10" gives "20.00" in both. At
                // quantity 1 nothing is set, but the totals are recomputed for 1.
                findViewById<AppCompatEditText>(R.id.place_number).setText("${number-1}")
            }
            findViewById<TextView>(R.id.place_price).text=BigDecimal(findViewById<AppCompatEditText>(R.id.place_number).text.toString()).multiply(
                BigDecimal(integeral.toString())).setScale(2, RoundingMode.HALF_UP).toString()
            // deduct_points starts as the unit points from init. Only the plus and minus buttons
            // turn it into the total, since typing does not touch it.
            findViewById<TextView>(R.id.deduct_points).text=BigDecimal(findViewById<AppCompatEditText>(R.id.place_number).text.toString()).multiply(
                BigDecimal(integeral.toString())).setScale(2, RoundingMode.HALF_UP).toString()

            findViewById<TextView>(R.id.details_amount_haizhi).text ="共"+
                    findViewById<AppCompatEditText>(R.id.place_number).text+"件，"+"积分："
        }
        //加号
        findViewById<ImageView>(R.id.ic_add).setOnClickListener {
            // No upper bound here; a cleared field counts as 0.
            var number = (findViewById<AppCompatEditText>(R.id.place_number).text.toString().toIntOrNull() ?: 0)+1
            // This also fires onTextChanged, so redeem_points follows the new quantity: for
            // example, an empty field becomes "1".
            findViewById<AppCompatEditText>(R.id.place_number).setText("${number}")
            findViewById<TextView>(R.id.place_price).text=BigDecimal(findViewById<AppCompatEditText>(R.id.place_number).text.toString()).multiply(
                BigDecimal(integeral.toString())).setScale(2, RoundingMode.HALF_UP).toString()
            findViewById<TextView>(R.id.deduct_points).text=BigDecimal(findViewById<AppCompatEditText>(R.id.place_number).text.toString()).multiply(
                BigDecimal(integeral.toString())).setScale(2, RoundingMode.HALF_UP).toString()

            findViewById<TextView>(R.id.details_amount_haizhi).text ="共"+
                    findViewById<AppCompatEditText>(R.id.place_number).text+"件，"+"积分："
        }
        //立即兑换
        findViewById<SuperButton>(R.id.redeem_now).setOnClickListener {
            // Strictly greater, so a balance exactly equal to the total is refused. While
            // residualintegral is still -1 (no balance loaded), the comparison uses that default.
            if(residualintegral>redeem_points){
                // With postage, the postage is paid first through the popup's choice. Without it,
                // the exchange is sent at once.
                if(postage>0){
                    if(exchangeConfirmationPopupWindow ==null)
                        exchangeConfirmationPopupWindow = ExchangeConfirmationPopupWindow(this, object : CostInterface {
                            // Position 0 asks getWXRewardLawyer for a pay order, with the postage
                            // as totalFee; the WXRewardLawyer reply is handled under flag 7.
                            // Position 1 asks getGenerateNum with type 3. Any other position only
                            // dismisses the popup.
                            override fun OnItemClickListener(position: Int, string: String) {
                                // Cleared first so keys left from an earlier request are not sent
                                // along.
                                hashMap.clear()
                                when(position){
                                    0->{
                                        // The dialog is shown only for position 0, and IsSuccess
                                        // or showError dismiss it.
                                        dialog.show()
                                        hashMap["body"]= "打赏"
                                        hashMap["lawyerId"]= 1//律师ID
                                        hashMap["payType"]= 2//支付类型
                                        hashMap["totalFee"]= postage.toDouble()
                                        presenter.getWXRewardLawyer(hashMap)
                                    }
                                    1->{
                                        hashMap["payType"]= position//支付类型
                                        hashMap["type"]= 3
                                        presenter.getGenerateNum(hashMap)
                                    }
                                }
                                exchangeConfirmationPopupWindow!!.dismiss()
                            }

                        })
                    exchangeConfirmationPopupWindow!!.showAtScreenBottom(findViewById<SuperButton>(R.id.redeem_now))
                }else{
                    // Postage-free exchange. orEmpty sends "" for any address part that was never
                    // set, and exchangeNum is the field's raw text.
                    hashMap.clear()
                    hashMap["address"]= address.orEmpty()
                    hashMap["area"]= addressarea.orEmpty()
                    hashMap["city"]= addresscity.orEmpty()
                    hashMap["detailId"]= id_2.toString()
                    hashMap["exchangeNum"]= findViewById<AppCompatEditText>(R.id.place_number).text.toString()
                    hashMap["integeralProductId"]= integeralProductId.toString()
                    hashMap["postage"]= postage.toString()
                    hashMap["province"]= addressprovince.orEmpty()
                    hashMap["tradeNo"]= 1
                    dialog.show()
                    presenter.getExchangeIntegeralProduct(hashMap)
                }
            }else{
                HousekeeperApp.showToast("积分不足!无法兑换")
            }
        }
    }

    /**
     * Runs each time the stopped screen comes back, for example from the picker or a payment app.
     * It reloads the address list and the points balance so the check on redeem uses a fresh
     * value.
     */
    override fun onRestart() {
        super.onRestart()
        hashMap.clear()
        hashMap["pageNo"]= 1
        hashMap["pageSize"]= Constant.SIZE
        presenter.getUserAddressList(hashMap)
        // Any reply or error dismisses this dialog.
        dialog.show()
        presenter.getIntegeralByUser()
    }

    override fun getPresenter(): IntegralPresenter = IntegralPresenter()

    /**
     * No work is done on completion; results are handled only in IsSuccess and showError.
     */
    override fun complete(flag: Int) {}

    /**
     * Dismisses the dialog, then casts data to the type read for each flag. A code other than 200
     * changes nothing, except under flag 8, and flags not listed are ignored.
     */
    override fun IsSuccess(flag: Int, data: Any?) {
        dialog.dismiss()
        when (flag) {
             3->{
                val residualPointsDean =data as IntegeralByUser
                if(residualPointsDean.code==200){
                    // Until this arrives, residualintegral stays -1.
                    residualintegral =residualPointsDean.result.integral
                }
             }
            6->{
                // The result is used as outTradeNo for an order that carries the postage as
                // totalAmount and the user type and ID from MMKV. It is sent with getRewardLawyer.
                val deanData =data as Data
                if(deanData.code==200){
                    hashMap.clear()
                    hashMap["userType"] = mmkv.decodeInt("userType")
                    hashMap["userId"] = mmkv.decodeString("userId")
                    hashMap["body"] = "打赏"
                    hashMap["goodsType"] = 0
                    hashMap["lawyerId"] = 1
                    hashMap["outTradeNo"] = deanData.result
                    hashMap["subject"] = productName.toString()
                    hashMap["totalAmount"] = postage.toString()
                    presenter.getRewardLawyer(hashMap)
                }
            }
            7->{
                // Builds a WeChat pay request from the result's fields. packageValue is the fixed
                // value the WeChat SDK expects for app payment.
                val deanData =data as WXRewardLawyer
                if(deanData.code==200){
                    // Must come before sendReq, since mApi is only created here.
                    regToWx(deanData.result.appId.toString())
                    val req =  PayReq()
                    req.appId =deanData.result.appId.toString()
                    req.partnerId =deanData.result.mchId.toString()
                    req.prepayId =deanData.result.prepayId.toString()
                    req.packageValue ="Sign=WXPay"
                    req.nonceStr =deanData.result.nonceStr.toString()
                    req.timeStamp =deanData.result.timeStamp.toString()
                    req.sign =deanData.result.sign.toString()
                    mApi?.sendReq(req)
                }
            }
            8->{
                // On success it opens the exchange record page, otherwise the points mall. In both
                // cases this screen closes.
                val deanData =data as Data
                if(deanData.code ==200){
                    ARouter.getInstance().build("/studnet//mine/exchange_record/ExchangeRecordActivity").navigation()
                    removeActivity()
                }else{
                    ARouter.getInstance().build("/studnet/mine/integral/points_mall/PointsMallActivity").navigation()
                    removeActivity()
                }
            }
            9->{
                // The result string is passed to the Alipay helper, and the payment outcome
                // returns as a MessageWrap event.
                val deanData =data as Data
                if(deanData.code==200){
                    MyALipayUtils.ALiPayBuilder()
                        .build()
                        .toALiPay(this, deanData.result.toString())
                }
            }
            10->{
                val deanData =data as UserAddressList
                if(deanData.code==200){
                    // While no address is chosen, the record with defaultType 0 fills the
                    // fields. If none match, the fields keep their current values.
                    for (i in 0..deanData.result.records.size-1){
                        // When a match sets addressId to a non-null id, later records fail this
                        // test, so the first default record is the one shown.
                        if(addressId==null&&deanData.result.records.get(i).defaultType==0){
                            findViewById<TextView>(R.id.consignee_name).text =deanData.result.records.get(i).name
                            findViewById<TextView>(R.id.consignee_phone).text =deanData.result.records.get(i).phone
                            findViewById<TextView>(R.id.address_of_consignee).text =deanData.result.records.get(i).address
                            findViewById<TextView>(R.id.consignee_address).text =deanData.result.records.get(i).province+
                                    deanData.result.records.get(i).city+
                                    deanData.result.records.get(i).area+
                                    deanData.result.records.get(i).address

                            addressname = deanData.result.records.get(i).name
                            addressphone = deanData.result.records.get(i).phone
                            address = deanData.result.records.get(i).address
                            addressId = deanData.result.records.get(i).id
                            addressarea = deanData.result.records.get(i).area
                            addresscity = deanData.result.records.get(i).city
                            addressprovince = deanData.result.records.get(i).province
                        }
                    }
                }
            }
        }
    }
    /**
     * Only hides the dialog. No message is shown and the fields keep their values.
     */
    override fun showError(flag: Int, throwable: Throwable?) {
        dialog.dismiss()
    }

    /**
     * resultCode is not checked, so any returned intent under code 2000 replaces the address, and
     * a missing extra sets its field to null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2000&& data != null)
        {
            //选择地址返回
            addressname = data.getStringExtra("name")
            addressphone = data.getStringExtra("phone")
            address = data.getStringExtra("address")
            addressId = data.getStringExtra("addressId")
            addressarea = data.getStringExtra("area")
            addresscity = data.getStringExtra("city")
            addressprovince = data.getStringExtra("province")

            // Saved so that the next time this screen opens, init shows the same address.
            mmkv.encode("addressname",addressname)
            mmkv.encode("addressphone",addressphone)
            mmkv.encode("address",address)
            mmkv.encode("addressId",addressId)
            mmkv.encode("addressarea",addressarea)
            mmkv.encode("addresscity",addresscity)
            mmkv.encode("addressprovince",addressprovince)

            findViewById<TextView>(R.id.consignee_name).text =addressname
            findViewById<TextView>(R.id.consignee_phone).text =addressphone
            findViewById<TextView>(R.id.address_of_consignee).text =address
            findViewById<TextView>(R.id.consignee_address).text =
                addressprovince+
                addresscity+
                addressarea+
                address


        }
    }

    /**
     * @Description :支付宝监听
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun MessageWrapEventBus(message: MessageWrap){
        // Sticky delivery means an event posted before onStart registers this screen still arrives
        // once it is registered. Number 3 submits the exchange with the same parameters as the
        // postage-free branch. Numbers 2 and 4 show a failure toast, and other numbers are
        // ignored.
        when(message.number){
            2->{
                HousekeeperApp.showToast("支付失败")
            }
            3->{
                hashMap.clear()
                hashMap["address"]= address.orEmpty()
                hashMap["area"]= addressarea.orEmpty()
                hashMap["city"]= addresscity.orEmpty()
                hashMap["detailId"]= id_2.toString()
                hashMap["exchangeNum"]= findViewById<AppCompatEditText>(R.id.place_number).text.toString()
                hashMap["integeralProductId"]= integeralProductId.toString()
                hashMap["postage"]= postage.toString()
                hashMap["province"]= addressprovince.orEmpty()
                hashMap["tradeNo"]= 1
                dialog.show()
                presenter.getExchangeIntegeralProduct(hashMap)
            }
            4->{
                HousekeeperApp.showToast("支付失败")
            }
        }
    }

    /**
     * 将该app注册到微信
     */
    private fun regToWx(appId:String) {
        // Creates and registers a new API object on each call, replacing the previous one in mApi.
        mApi = WXAPIFactory.createWXAPI(this, appId)
        mApi?.registerApp(appId)
    }

    override fun onStart() {
        super.onStart()
        //注册eventBus
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            // Removes every sticky event of any type while registered, so a stale MessageWrap is
            // not replayed to a later instance of this screen.
            EventBus.getDefault().removeAllStickyEvents()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
