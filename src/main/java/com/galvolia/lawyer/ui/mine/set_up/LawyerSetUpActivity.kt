/*
 * Runs the lawyer settings screen. On start it loads the profile avatar and shows the app version.
 * It marks the two binding buttons according to whether the stored "smsCode" and "openId" values
 * exist. Row clicks open other screens through ARouter, start a WeChat auth request, or clear
 * storage and go back to the login channel screen. Changing the avatar is a chain: the picker
 * returns to onActivityResult with request code 188, the files are uploaded, and IsSuccess flag 3
 * sends the returned URL with the user id to getLawyerPerfect.
 */
package com.galvolia.lawyer.ui.mine.set_up

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.allen.library.SuperTextView
import com.bumptech.glide.Glide
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.CameraUtils
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.mine.LawyerMinePresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File
import java.util.ArrayList

class LawyerSetUpActivity : BaseActivity<LawyerMinePresenter?>(), BaseContract.BaseView {
    /**
     * Holds only the files from the latest pick; onActivityResult clears and refills it, then
     * passes all of it to getUpload.
     */
    var fileList: MutableList<File> = ArrayList()
    /**
     * Nullable, so the avatar click handler recreates it whenever it is null before using it.
     */
    var cameraUtils:CameraUtils? = CameraUtils()
    /**
     * Set only by regToWx, which the WeChat click handler calls right before sendReq, so the !!
     * there finds it set.
     */
    private var mApi: IWXAPI? = null
    /**
     * Request body for getLawyerPerfect, kept across uploads; each put replaces the earlier
     * "avatar" and "id" entries.
     */
    var hashMap = HashMap<String, Any>()
    override fun rootView(): Int {
        return R.layout.activity_lawyer_set_up
    }
    override fun getPresenter(): LawyerMinePresenter? {
        return LawyerMinePresenter()
    }
    override fun init() {
        // The reply comes back through IsSuccess, whose flag 0 branch casts it to
        // LawyerDetailById.
        presenter!!.getLawyerDetailById(mmkv.decodeString("userId"))
        findViewById<TextView>(R.id.current_version).setText("当前版本: " + MyUtils.getVerName(this))
        // onResume repeats these same checks, so the buttons are updated again after returning
        // from the binding screens.
        if(mmkv.decodeString("smsCode") != null){
            findViewById<SuperButton>(R.id.rescind_zhifubao).setText("已绑定")
            findViewById<SuperButton>(R.id.rescind_zhifubao).setBackgroundColor(resources.getColor(R.color.view_5CB3FF))
        }
        if(mmkv.decodeString("openId") != null){
            findViewById<SuperButton>(R.id.rescind_a_case).setText("已绑定")
            findViewById<SuperButton>(R.id.rescind_a_case).setBackgroundColor(resources.getColor(R.color.view_5CB3FF))
        }
    }
    override fun initListener() {
//个人头像
        findViewById<LinearLayout>(R.id.personal_information_icon).setOnClickListener {
            if (cameraUtils == null) {
                cameraUtils = CameraUtils()
            }
            // The picked image comes back through onActivityResult.
            cameraUtils!!.toPictureicon(this)
        }
//昵称
        findViewById<SuperTextView>(R.id.nickname).setOnClickListener {
            ARouter.getInstance().build("/lawyer/mine/personal_data/PersonalDataActivity")
                    .navigation()
        }
        //推送通知设置
        findViewById<SuperTextView>(R.id.push_notification_settings).setOnClickListener {
            // Several of these shared screens receive "role" 2 as an extra.
            ARouter.getInstance().build("/studnet/mine/set_up/SetUpActivity")
                    .withInt("role", 2)
                    .navigation()
        }
        //客服中心
        findViewById<SuperTextView>(R.id.customer_service_center).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/using_help/UsingHelpActivity")
                    .navigation()
        }
        //安全中心
        findViewById<SuperTextView>(R.id.security_center).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/security_center/SecurityCenterActivity")
                    .withInt("role", 2)
                    .navigation()
        }
//关于我们
        findViewById<SuperTextView>(R.id.about_us).setOnClickListener {
            // Opens the same WebViewActivity and path as the service agreement row, differing only
            // by "type" (11 here, 10 there).
            ARouter.getInstance().build("/studnet/webview/WebViewActivity")
                    .withInt("type", 11)
                    .withString("path", Constant.USER_AGREEMENT)
                    .navigation()
        }
        //意见反馈
        findViewById<SuperTextView>(R.id.give_me_a_suggestion).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/GiveMeASuggestionActivity")
                    .withInt("role", 2)
                    .navigation()
        }
        //服务协议
        findViewById<SuperTextView>(R.id.service_agreement).setOnClickListener {
            ARouter.getInstance().build("/studnet/webview/WebViewActivity")
                    .withInt("type", 10)
                    .withString("path", Constant.USER_AGREEMENT)
                    .navigation()
        }

        //微信
        findViewById<LinearLayout>(R.id.user_wechat).setOnClickListener {
            // With no stored openId the button is marked unbound, Constant.WXSTATIC is set to 1,
            // and an auth request with scope snsapi_userinfo is sent. The API is created and
            // registered again on every such click.
            if(mmkv.decodeString("openId") == null){
                findViewById<SuperButton>(R.id.rescind_a_case).setText("未绑定")
                findViewById<SuperButton>(R.id.rescind_a_case).setBackgroundColor(resources.getColor(R.color.view_DBDBDB))
                Constant.WXSTATIC = 1

                regToWx("YOUR_WECHAT_APP_ID")
                val req =
                    SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "none"
                req?.let { mApi!!.sendReq(it)}
            }else{
                findViewById<SuperButton>(R.id.rescind_a_case).setText("绑定")
                findViewById<SuperButton>(R.id.rescind_a_case).setBackgroundColor(resources.getColor(R.color.view_5CB3FF))
            }
        }

        //支付宝
        findViewById<LinearLayout>(R.id.user_zhifubao).setOnClickListener {
            // With no stored smsCode the button is marked unbound and the withdrawal screen opens
            // with "type" 2; a stored value only relabels the button.
            if(mmkv.decodeString("smsCode") == null){
                findViewById<SuperButton>(R.id.rescind_zhifubao).setText("未绑定")
                findViewById<SuperButton>(R.id.rescind_zhifubao).setBackgroundColor(resources.getColor(R.color.view_DBDBDB))
                ARouter.getInstance().build("/routepat/ui/withdrawal_of_income/WithdrawalOfIncomeActivity")
                    .withInt("type",2).navigation()
            }else{
                findViewById<SuperButton>(R.id.rescind_zhifubao).setText("绑定")
                findViewById<SuperButton>(R.id.rescind_zhifubao).setBackgroundColor(resources.getColor(R.color.view_5CB3FF))
            }
        }

        // mmkv.clearAll removes every stored key, including userId, openId and smsCode, before the
        // open activities are removed and the login channel screen opens.
        findViewById<SuperButton>(R.id.preservation_of_information).setOnClickListener(View.OnClickListener { v: View ->
            mmkv.clearAll()
            removeALLActivity()
            ARouter.getInstance().build("/routepat/login/SelectLandingChannelActivity").navigation()
        })
    }
    override fun onResume() {
        super.onResume()
        // Only ever sets the bound state; a missing value leaves whatever label the button already
        // has.
        if(mmkv.decodeString("smsCode") != null){
            findViewById<SuperButton>(R.id.rescind_zhifubao).setText("已绑定")
            findViewById<SuperButton>(R.id.rescind_zhifubao).setBackgroundColor(resources.getColor(R.color.view_5CB3FF))
        }
        if(mmkv.decodeString("openId") != null){
            findViewById<SuperButton>(R.id.rescind_a_case).setText("已绑定")
            findViewById<SuperButton>(R.id.rescind_a_case).setBackgroundColor(resources.getColor(R.color.view_5CB3FF))
        }
    }
    /**
     * Creates the API instance for this activity and registers the given app id with WeChat; mApi
     * is replaced on each call.
     */
    private fun regToWx(app_id:String) {

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        mApi = WXAPIFactory.createWXAPI( this,app_id.toString() );

        //将应用的appId注册到微信
        mApi?.registerApp(app_id);
    }
    override fun IsSuccess(flag: Int, o: Any?) {
        // Dismissed for every flag, including flag 0, whose request init sends without showing the
        // dialog.
        dialog.dismiss()
        when (flag) {
            0 -> {
                val lawyerDetailById = o as LawyerDetailById
                // Only code 200 loads the avatar URL into include_icon; any other code leaves the
                // view unchanged.
                if(lawyerDetailById.code == 200){
                    Glide.with(this).load(lawyerDetailById!!.result.avatar).into(findViewById<ImageView>(R.id.include_icon))
                }
            }
            // Flag 3 carries the upload result. The new avatar is shown at once from the returned
            // URL, and then the profile update is sent. That update's reply uses a flag not
            // handled here, so it only dismisses the dialog.
            3 -> {
                val fileData = o as FileData
                if (fileData!!.code == 200) {
                    Glide.with(this).load(fileData!!.result.url).into(findViewById<ImageView>(R.id.include_icon))
                    hashMap.put("avatar",fileData!!.result.url)
                    hashMap.put("id",mmkv.decodeString("userId"))
                    dialog.show()
                    presenter!!.getLawyerPerfect(hashMap)
                }
            }
        }
    }

    /**
     * Any failure just dismisses the dialog; nothing is retried or shown.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }
    override fun complete(flag: Int) {}

    /**
     * Only request code 188 is handled, and only with RESULT_OK; a cancelled picker does nothing.
     * fileList is cleared and then filled with the files from this pick, so only they are
     * uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val selectList = ArrayList<LocalMedia>()
        //结果回调
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> {
                    val selectImages = PictureSelector.obtainMultipleResult(data)
                    // The !! throws if the picker returns no list for a RESULT_OK intent.
                    selectList.addAll(selectImages!!)
                    fileList.clear()
                    // Each file path falls back from compressPath to realPath to path. For
                    // example, with compressPath null and realPath "/a.jpg", File("/a.jpg") is
                    // added.
                    for (i in 0 until selectList.size) {
                        //图片选择结果回调
                        fileList.add(
                            File(
                                if (selectList[i].compressPath != null) selectList[i].compressPath else if (selectList[i].realPath != null) selectList[i].realPath else selectList[i].path
                            )
                        )
                    }
                    // The dialog is dismissed in IsSuccess or showError, once the upload reply
                    // arrives.
                    dialog.show()
                    (this.presenter!! as LawyerMinePresenter
                            ).getUpload(fileList)
                }

            }
        }
    }

}
