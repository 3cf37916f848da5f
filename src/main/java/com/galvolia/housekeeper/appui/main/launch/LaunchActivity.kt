/*
 * Runs the app's launch screen, which opens a multi-process MMKV store and then takes one of two
 * paths based on a "firstrun" SharedPreferences flag. On the first run it hides the skip button
 * and shows a full-screen agreement popup. Its agree button requests seven runtime permissions
 * through EasyPermissions and opens the login route once all are granted. On later runs it asks
 * LaunchPresenter for the app config, which comes back through IsSuccess with flag 0. That config
 * starts a countdown and shows either an image or a video, and the skip tap or the countdown's end
 * leads to SureMain.
 */
package com.galvolia.housekeeper.appui.main.launch

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.NonNull
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CommonPopupWindow
import com.galvolia.basemodule.domino.student.AppConfig
import com.galvolia.housekeeper.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_launch.*
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

private const val REQUEST_CODE_LOCATION_AND_CONTACTS_PERMISSION = 125

class LaunchActivity() : BaseActivity<LaunchPresenter>(), BaseContract.BaseView , EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {
    /**
     * Kept so fistPopuwindow can check whether a popup is already showing before building another.
     */
    var popupWindow: CommonPopupWindow? = null
    /**
     * Held in a field so onFinish and onDestroy can cancel the same timer that IsSuccess started.
     */
    private var countDownTimer: CountDownTimer? = null
    var second: Int = 5

    var dir = ""

    /**
     * Restores only second from the parcel; every other field keeps its default.
     */
    constructor(parcel: Parcel) : this() {
        second = parcel.readInt()
    }

    override fun getPresenter(): LaunchPresenter {
        return LaunchPresenter()
    }

    override fun init() {

         // The MMKV root directory sits under the app's private files directory.
         dir = filesDir.absolutePath + "/mmkv_user";

        val root = MMKV.initialize(dir)
        println("mmkv root: $root")
        println("mmkv root: ${mmkv}.")
        // Throws IllegalStateException when initialize returns null, before any store is opened.
        checkNotNull(root) { "You should Call MMKV.initialize() first." }
        //静态方式调用
        mmkv = MMKV.mmkvWithID("mmkv_user",MMKV.MULTI_PROCESS_MODE)
        // Posting with a 10 ms delay lets init return before firstRun touches the views or the
        // presenter.
        Handler().postDelayed({
            firstRun()
        }, 10)
    }

    private fun firstRun() {
        val sp = getSharedPreferences("firstrun", Context.MODE_PRIVATE)
        val userFirst = sp.getBoolean("first", true)
        if (userFirst) {//第一次
            // commit writes synchronously, so every later launch takes the config path whether or
            // not the popup was accepted.
            sp.edit().putBoolean("first", false).commit()
            // With the skip button gone, the popup is the only way forward on the first run.
            stb_view.visibility =View.GONE
            Handler().postDelayed({
                fistPopuwindow()
            }, 500)
        } else {//不是第一次
            // The answer arrives asynchronously in IsSuccess or showError, both with flag 0.
            presenter.getAppConfig()
        }
    }

    override fun rootView(): Int {
        return R.layout.activity_launch
    }

    override fun initListener() {
        stb_view.setOnClickListener { SureMain() }
    }

    /**
     * Reached from the skip tap, the countdown's end and requirePermission once all permissions
     * are held; it opens the login channel route and then calls removeActivity.
     */
    fun SureMain() {//直接进
        ARouter.getInstance().build("/routepat/login/SelectLandingChannelActivity")
            .navigation()
        removeActivity()
    }

    override fun IsSuccess(flag: Int, obj: Any?) {
        // Flag 0 is the only value LaunchPresenter sends; other flags are ignored.
        if (flag == 0) {//获取app配置
            val appConfig = obj as AppConfig
            // Any code other than 200 starts no timer and shows no media, so the screen waits for
            // the skip tap.
            if (appConfig.code == 200) {
                // timeOut is in seconds and ticks come every second; for example, timeOut 3 gives
                // a 3000 ms timer.
                countDownTimer = object: CountDownTimer((appConfig.result[0].timeOut * 1000).toLong(),1000){
                    override fun onTick(l:Long) {
                        // Integer division truncates, so 2999 ms remaining shows "跳过2s".
                        stb_view.text = "跳过" + l/1000 + "s"
                    }
                    override fun onFinish() {
                        SureMain()
                        // The timer is already finished here; the field is cancelled as well as in
                        // onDestroy.
                        countDownTimer!!.cancel()
                    }

                }.start()
                // Only fileType 1 or 2 changes the media; any other value leaves both views as
                // laid out while the countdown still runs.
                when (appConfig.result[0].fileType) {
                    1 -> {
                        luanch_img.visibility = View.VISIBLE
                        launch_video.visibility = View.GONE
                        // A null or empty fileUrl falls back to the bundled launch image.
                        if (!TextUtils.isEmpty(appConfig.result[0].fileUrl)) {
                            Glide.with(this).load(appConfig.result[0].fileUrl)
                                .into(luanch_img)
                        } else {
                            Glide.with(this).load(R.mipmap.ic_luanch)
                                .into(luanch_img)
                        }
                    }
                    2 -> {
                        luanch_img.visibility = View.GONE
                        launch_video.visibility = View.VISIBLE
                        // Raw play is enabled and full-screen scaling is set globally before
                        // setUp, so they apply to this video.
                        GSYVideoManager.instance().enableRawPlay(this)
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
                        // The true argument asks the player to cache the stream; the title is
                        // empty.
                        launch_video.setUp(appConfig.result[0].fileUrl, true, "")
                        // The progress callback is registered with an empty body.
                        launch_video.setGSYVideoProgressListener { currentPosition, duration, speed, bufferPoint ->
                        }
                        launch_video.startPlayLogic()
                    }
                }
            }
        }
    }

    override fun complete(flag: Int) {
    }

    override  fun showError(flag: Int, e: Throwable?) {
        // No countdown is started on this path.
        dialog.dismiss()
    }

    override  fun onDestroy() {
        super.onDestroy()
        // The timer is null when the config never arrived or did not have code 200.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * 第一次进入统一提示
     */
    private fun fistPopuwindow() {
        try {
            // Stops a second tap or call from stacking a new popup over the visible one.
            if (popupWindow != null && popupWindow!!.isShowing) return
            popupWindow = CommonPopupWindow.Builder(this)
                .setView(R.layout.popupwindow_notice)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.anim_popup_dir)  //设置动画
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                    override  fun getChildView(
                        view: View,
                        layoutResId: Int
                    ) {
                        val popup_content = view.findViewById<View>(R.id.pop_content) as TextView
                        val popup_cancle = view.findViewById<View>(R.id.pop_cancel) as TextView
                        val popup_sure = view.findViewById<View>(R.id.pop_sure) as TextView
                        val spannableStringBuilder =
                            SpannableStringBuilder("请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向您提供交易相关基本功能，我们会收集、使用必要的信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”接受我们的服务。" + "")
                        // The span covers six characters from the first "《", which is exactly the
                        // bracketed title 《用户协议》, and it opens the web view with type 13.
                        var index = spannableStringBuilder.indexOf("《", 0, false)
                        spannableStringBuilder.setSpan(object : ClickableSpan() {
                            override fun updateDrawState(@NonNull ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = resources.getColor(R.color.view_5CB3FF)
                                ds.isUnderlineText = false
                            }

                            override  fun onClick(@NonNull widget: View) {
                                ARouter.getInstance().build("/studnet/webview/WebViewActivity")
                                    .withInt("type", 13).withString("path", "").navigation()
                            }
                        }, index, index + 6, 0)
                        // lastIndexOf finds the second title, 《隐私政策》, which is also six characters
                        // and opens the web view with type 12.
                        index = spannableStringBuilder.lastIndexOf("《")
                        spannableStringBuilder.setSpan(object : ClickableSpan() {
                            override fun updateDrawState(@NonNull ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = resources.getColor(R.color.view_5CB3FF)
                                ds.isUnderlineText = false
                            }

                            override  fun onClick(@NonNull widget: View) {
                                ARouter.getInstance().build("/studnet/webview/WebViewActivity")
                                    .withInt("type", 12).withString("path", "").navigation()
                            }
                        }, index, index + 6, 0)
                        // Without LinkMovementMethod the ClickableSpans would draw but never
                        // receive taps.
                        popup_content.movementMethod = LinkMovementMethod.getInstance()
                        popup_content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
                        // Cancel opens the same type 12 page as the second link and leaves the
                        // popup showing.
                        popup_cancle.setOnClickListener {
                            ARouter.getInstance()
                                .build("/studnet/webview/WebViewActivity")
                                .withInt("type", 12).withString("path", "").navigation()
                        }
                        // Agreeing goes to requirePermission, which navigates either immediately
                        // or after the grant.
                        popup_sure.setOnClickListener {
                            Log.e("TAG", "requirePermission: 000000000000000000000")
                            requirePermission()
                        }
                    }


                })
                .setOutsideTouchable(true)
                .create()
            popupWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // This second call replaces the mode set on the previous line, so PAN is the one that
            // applies.
            popupWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            // The popup is created at full width and height, so anchoring it to the skip button
            // still covers the screen.
            popupWindow!!.showAsDropDown(
                stb_view,
                Gravity.CENTER_VERTICAL,
                0,
                0
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true only if all seven permissions are granted; a single missing one makes it false.
     */
    private fun hasLocationAndContactsPermissions(): Boolean {
        return EasyPermissions.hasPermissions(
            this, Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.FOREGROUND_SERVICE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }


    //请求获取权限
    @AfterPermissionGranted(REQUEST_CODE_LOCATION_AND_CONTACTS_PERMISSION)
    private fun requirePermission() {
        // When everything is already held, the app navigates at once without a system dialog.
        if (hasLocationAndContactsPermissions()) {
            // Have permissions, do the thing!
            Log.e("TAG", "requirePermission: 1111111111111111")
            SureMain()
        } else {
            Log.e("TAG", "requirePermission: 2222222222222222")
            // Requests all seven permissions together; once the last is granted, EasyPermissions
            // calls this annotated method again, which then reaches SureMain.
            EasyPermissions.requestPermissions(
                this, getString(R.string.permission_location_and_contacts_rationale_message),
                REQUEST_CODE_LOCATION_AND_CONTACTS_PERMISSION,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    //权限请求成功的回调
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Only logs; navigation after a grant happens through the annotated re-call of
        // requirePermission.
        Log.e("TAG", "获取成功的权限" + perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Log.e("TAG", "获取失败的权限" + perms)
        Log.e(
            "TAG",
            "获取失败的权限111" + EasyPermissions
                .somePermissionPermanentlyDenied(
                    this,
                    perms
                )
        )
        // The system settings dialog is shown only when at least one permission is marked "don't
        // ask again"; an ordinary denial just leaves the popup in place.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //跳转到系统设置页面
            AppSettingsDialog.Builder(this)
                .setTitle("权限已经被您拒绝")
                .setRationale("如果不打开权限则无法使用该功能,点击确定去打开权限")
                .setRequestCode(10001)
                .build().show()
        }
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result to EasyPermissions is what triggers the callbacks above and the
        // annotated re-call.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the settings screen only logs; the permissions are not checked again
        // here.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            val yes = getString(R.string.yes)
            val no = getString(R.string.no)
            Log.e("TAG", "onActivityResult: settings screen, like showing a Toast")
        }
    }

    /**
     * Uses reflection to call AppOpsManager.checkOpNoThrow with the static OP_POST_NOTIFICATION
     * value, this app's uid and its package name.
     */
    private fun isNotificationEnabled(context: Context): Boolean {
        Log.e("TAG", "isNotificationEnabled: 2222222")
        val CHECK_OP_NO_THROW = "checkOpNoThrow"
        val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid
        var cls: Class<*>
        try {
            cls = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod = cls.getMethod(
                CHECK_OP_NO_THROW, Integer.TYPE,
                Integer.TYPE, String::class.java
            )
            val opPostNotificationValue = cls.getDeclaredField(OP_POST_NOTIFICATION)
            val value = opPostNotificationValue.get(Int::class.java) as Int
            // A mode of 0 counts as enabled; any other mode is false.
            return checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any reflection or invocation failure is printed and counted as disabled.
        return false
    }

    /**
     * Both rationale callbacks only log; the permission flow continues through EasyPermissions
     * itself.
     */
    override fun onRationaleAccepted(requestCode: Int) {
        Log.e("TAG", "requirePermission: 3333333333333")

        Log.d("TAG", getString(R.string.log_permission_rationale_accepted, requestCode))
    }

    override fun onRationaleDenied(requestCode: Int) {
        Log.e("TAG", "requirePermission: 4444444444444")
        Log.d("TAG", getString(R.string.log_permission_rationale_denied, requestCode))
    }
}
