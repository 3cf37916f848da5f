/*
 * Shows one lawyer's profile and lets the user chat with them, phone them or send them a reward
 * payment. init injects the routed id, name and type, asks StewardPresenter for the lawyer's
 * details, and builds four tab fragments that each receive the id; IsSuccess then fills the header
 * from whichever result flag comes back. The reward button opens a RewardPopupWindow whose choice
 * stores the amount in paymentAmount and starts either a WeChat Pay request or an Alipay chain, in
 * which a returned number becomes outTradeNo for getRewardLawyer and a later result string is
 * handed to Alipay. Payment-failure messages arrive as sticky EventBus events while the activity
 * is registered.
 */
package com.galvolia.studentmodule.ui.steward.lawyer_profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.WXRewardLawyer
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import com.galvolia.basemodule.zhifubao.MessageWrap
import com.galvolia.basemodule.zhifubao.MyALipayUtils
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.RewardPopupWindow
import com.galvolia.studentmodule.ui.steward.StewardPresenter
import com.galvolia.studentmodule.ui.steward.adapter.LabTextAdapterTwo
import com.galvolia.studentmodule.ui.steward.lawyer_profile.fragment.CaseFragment
import com.galvolia.studentmodule.ui.steward.lawyer_profile.fragment.EvaluateFragment
import com.galvolia.studentmodule.ui.steward.lawyer_profile.fragment.RewardFragment
import com.galvolia.studentmodule.ui.steward.lawyer_profile.fragment.SynopsisFragment
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reached through ARouter at this path; callers pass id, name and type extras, which init injects
 * into the annotated fields below.
 */
@Route(path = "/studentModule/LawyerProfileActivity")
class LawyerProfileActivity : BaseActivity<StewardPresenter>(), BaseContract.BaseView {
    var labTextAdapter: LabTextAdapterTwo? = null
     /**
      * Created by regToWx from the app id in a WeChat order, so it stays null until the first
      * WeChat result and the ?. skips sendReq before then.
      */
     private var mApi: IWXAPI? = null
    /**
     * Tab index selected at the end of init; the default 0 selects the first tab.
     */
    var page = 0
    var rewardPopupWindow: RewardPopupWindow? = null
    /**
     * Amount string from the popup; the WeChat branch parses it as a Double, while the flag 4
     * handler sends it as totalAmount text.
     */
    var paymentAmount = ""
    var paymentMethod = -1
    @JvmField
    @Autowired(name = "id")
    var id_2: String = ""
    @JvmField
    @Autowired(name = "name")
    var name: String = ""
    /**
     * 0 shows profile_linear and 1 hides it; any other value, including the default -1, leaves the
     * layout's own visibility.
     */
    @JvmField
    @Autowired(name = "type")
    var type = -1
    /**
     * Set from the detail result; until that arrives, the dial intent gets a bare tel: URI.
     */
    var phone = ""
    /**
     * Request parameters shared by both payment flows; each flow clears the map first so keys from
     * an earlier order don't carry over.
     */
    var hashMap = HashMap<String, Any>()
    private val fragments = ArrayList<Fragment?>()
    /**
     * Tab titles matched by index to the four fragments added in init, so the two orders must stay
     * in step.
     */
    var title = arrayOf("\u7b80\u4ecb", "\u6848\u4f8b", "\u8bc4\u8bba", "\u6253\u8d4f")
    override fun rootView(): Int {
        return R.layout.activity_lawyer_profile

    }

    override fun getPresenter(): StewardPresenter {
        return StewardPresenter()
    }

    override fun init() {
        // Injection must run first because type and id_2 are read right after it.
        ARouter.getInstance().inject(this)
        when (type) {
            0 -> findViewById<LinearLayout>(R.id.profile_linear).visibility =
                View.VISIBLE

            1 -> findViewById<LinearLayout>(R.id.profile_linear).visibility =
                View.GONE
        }
        // Global value set to 1 just before each fragment bundle copies it under PAGEADD.
        Constant.PAGEADD = 1
        // The answer comes back through IsSuccess, where flag 2 reads a LawyerDetailById.
        presenter.getLawyerDetailById(id_2)
        // Clearing first keeps a repeated init from stacking duplicate fragments.
        fragments.clear()

        val bundle = Bundle()
        val synopsisFragment = SynopsisFragment()
        bundle.putString("id", id_2)
        bundle.putInt("PAGEADD", Constant.PAGEADD)
        synopsisFragment.arguments = bundle

        val bundle1 = Bundle()
        val caseFragment = CaseFragment()
        bundle1.putString("id", id_2)
        bundle1.putInt("PAGEADD", Constant.PAGEADD)
        caseFragment.arguments = bundle1

        val bundle2 = Bundle()
        val evaluateFragment = EvaluateFragment()
        bundle2.putString("id", id_2)
        bundle2.putInt("PAGEADD", Constant.PAGEADD)
        evaluateFragment.arguments = bundle2




        val bundle3 = Bundle()
        val rewardFragment = RewardFragment()
        bundle3.putString("id", id_2)
        bundle3.putInt("PAGEADD", Constant.PAGEADD)
        rewardFragment.arguments = bundle3


        fragments.add(synopsisFragment)
        fragments.add(caseFragment)
        fragments.add(evaluateFragment)
        fragments.add(rewardFragment)

        findViewById<ViewPager>(R.id.viewpage).adapter = ViewPagerFragmentAdapter(
            supportFragmentManager,
            fragments,
            title
        )
        // A limit of 4 with four pages keeps every fragment alive, so switching tabs doesn't
        // rebuild them.
        findViewById<ViewPager>(R.id.viewpage).offscreenPageLimit = 4

        findViewById<TabLayout>(R.id.consultation_xTablayout).setupWithViewPager(
            findViewById<ViewPager>(R.id.viewpage)
        )
        val tabAt = findViewById<TabLayout>(R.id.consultation_xTablayout)
            .getTabAt(page)
        tabAt?.select()
    }

    override fun complete(flag: Int) {
    }

    override fun initListener() {
        // Opens the chat screen with type 1, addressed to this lawyer's id and name.
        findViewById<View>(R.id.ic_online_consultation).setOnClickListener { v: View? ->
            ARouter.getInstance().build("/wechat/WeChatActivity").withInt("type", 1)
                .withString(
                    "toUserId",
                    id_2.toString()
                )
                .withString("toName", name.toString()).navigation()
            Log.e("TAG", "lawyer_id: " + mmkv.decodeString("userId"))
            Log.e("TAG", "\u81ea\u5df1id: $id_2")
        }
        findViewById<View>(R.id.ic_telephone_consultation).setOnClickListener { v: View? ->
            val intent = Intent(Intent.ACTION_DIAL)
            val uri = Uri.parse("tel:" + phone)
            intent.data = uri
            startActivity(intent)
        }
        findViewById<View>(R.id.ic_reward_lawyers).setOnClickListener { v: View? ->
            if (rewardPopupWindow == null) {
                rewardPopupWindow = RewardPopupWindow(this, object : CostInterface {
                    // position is the chosen payment method and string the amount; the popup
                    // closes for every position, and positions other than 0 and 1 send no request.
                    override fun OnItemClickListener(position: Int, string: String) {
                        paymentAmount = string.toString()
                        hashMap.clear()
                        when (position) {
                            // 微信支付
                            0 -> {
                                dialog.show()
                                hashMap["body"] = "\u6253\u8d4f"
                                hashMap["lawyerId"] = id_2
                                hashMap["payType"] = 1
                                hashMap["totalFee"] = paymentAmount.toDouble()
                                presenter.getWXRewardLawyer(hashMap)
                            }

                            // 支付宝支付
                            1 -> {
                                // payType here equals the position, 1; the flag 4 handler reads
                                // the returned Data result as this order's trade number.
                                hashMap["payType"] = position
                                hashMap["type"] = 2
                                presenter.getGenerateNum(hashMap)
                            }
                        }
                        rewardPopupWindow!!.dismiss()


                    }


                })
            }
            rewardPopupWindow!!.showAtScreenBottom(findViewById<ImageView>(R.id.ic_reward_lawyers))


        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        // Runs for every flag, so any response closes the loading dialog.
        dialog.dismiss()
        when (flag) {
            2 -> {
                val id = o as LawyerDetailById
                if (id.code == 200) {
                    // Only 0 and 1 change the status text; other values leave the layout's text.
                    when (id.result.online) {
                        0 -> findViewById<TextView>(R.id.lawyer_online).text = "\u4e0d\u5728\u7ebf"
                        1 -> findViewById<TextView>(R.id.lawyer_online).text = "\u5728\u7ebf"
                    }
                    Glide.with(this).load(id.result.avatar)
                        .into(findViewById<ImageView>(R.id.include_icon))
                    findViewById<TextView>(R.id.ic_dialogue).text =
                        id.result.responseRate.toString() + "\u6b21"
                    findViewById<TextView>(R.id.ic_collection).text =
                        id.result.score.toString() + "\u5206"
                    findViewById<TextView>(R.id.lawyer_name).text = id.result.name.toString()
                    // Values 1 to 3 pick a badge text; anything else leaves the card name
                    // unchanged.
                    when (id.result.recommend) {
                        1 -> findViewById<TextView>(R.id.lawyer_card_name).text = "\u91d1\u724c\u5f8b\u5e08"
                        2 -> findViewById<TextView>(R.id.lawyer_card_name).text = "\u4e94\u661f\u5f8b\u5e08"
                        3 -> findViewById<TextView>(R.id.lawyer_card_name).text = "\u597d\u8bc4\u5f8b\u5e08"
                    }
                    phone = id.result.phone.toString()



                    // A failure while building the label grid is caught, so the fields already set
                    // above stay shown.
                    try {
                        if (id.result.label != null) {
                            // MyUtils.ToList turns the label value into the adapter's list, shown
                            // in a 4-column grid.
                            labTextAdapter = LabTextAdapterTwo(
                                R.layout.item_text1, MyUtils.ToList(
                                    id.result.label
                                )
                            )
                            findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                                GridLayoutManager(this, 4)
                            findViewById<RecyclerView>(R.id.recyclerView).adapter = labTextAdapter
                            labTextAdapter!!.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            5 -> {
                val data = o as Data
                if (data.code == 200) {

                    // Hands the result string from a successful response straight to the Alipay
                    // builder.
                    MyALipayUtils.ALiPayBuilder().build()
                        .toALiPay(this, data.result.toString())

                }
            }

            4 -> {
                val data = o as Data
                if (data.code == 200) {
                    hashMap.clear()
                    // Rebuilds the map for getRewardLawyer: user from mmkv, this lawyer,
                    // data.result as outTradeNo, and the popup amount as totalAmount.
                    hashMap["userType"] = mmkv.decodeInt("userType")
                    hashMap["userId"] = mmkv.decodeString("userId")
                    hashMap["body"] = "\u6253\u8d4f"
                    hashMap["goodsType"] = 0
                    hashMap["lawyerId"] = id_2
                    hashMap["outTradeNo"] = data.result
                    hashMap["subject"] = "\u6253\u8d4f"
                    hashMap["totalAmount"] = paymentAmount.toString()
                    Log.e("TAG", "IsSuccess: $paymentAmount")
                    presenter.getRewardLawyer(hashMap)


                }
            }
            7 -> {
                val lawyer = o as WXRewardLawyer
                if (lawyer.code == 200) {

                    // Registering first makes mApi an instance for this order's appId before the
                    // request is sent.
                    regToWx(lawyer.result.appId.toString())

                    val req = PayReq()
                    req.appId = lawyer.result.appId.toString()
                    req.partnerId = lawyer.result.mchId.toString()
                    req.prepayId = lawyer.result.prepayId.toString()
                    // Fixed package value that the WeChat SDK expects for app payments; the other
                    // fields come from the server's order.
                    req.packageValue = "Sign=WXPay"
                    req.nonceStr = lawyer.result.nonceStr.toString()
                    req.timeStamp = lawyer.result.timeStamp.toString()
                    req.sign = lawyer.result.sign.toString()

                    mApi?.sendReq(req)

                }
            }


        }
    }

    override fun showError(flag: Int, e: Throwable) {
        dialog.dismiss()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun MessageWrapEventBus(message: MessageWrap) {
        // Numbers 2 and 4 show the same toast; any other number is ignored.
        when (message.number) {
            2 -> HousekeeperApp.showToast("\u652f\u4ed8\u5931\u8d25")

            4 -> HousekeeperApp.showToast("\u652f\u4ed8\u5931\u8d25")

        }
    }
    /**
     * Creates a fresh IWXAPI for each WeChat order and registers the given app id with it.
     */
    private fun regToWx( appId: String) {
        mApi = WXAPIFactory.createWXAPI(this, appId.toString())

        // 将该应用的appId注册到微信
        mApi?.registerApp(appId)
    }

    override fun onStart() {
        super.onStart()
        //在activity中订阅
        if (!EventBus.getDefault().isRegistered(this))//加上判断
        {
            // Guarded because onStart runs on every return to the foreground and EventBus rejects
            // a second register of the same subscriber; sticky MessageWrap events posted earlier
            // are delivered on registering.
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {

        // 解除订阅
        if (EventBus.getDefault().isRegistered(this)) {
            // Removes every sticky event on the bus, not only MessageWrap, so a stale payment
            // result isn't replayed to the next subscriber.
            EventBus.getDefault().removeAllStickyEvents()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }




}
