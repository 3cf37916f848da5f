/*
 * Drives the psychology role's "mine" page. Taps on its entries open other screens by ARouter
 * route path, and several of them pass role 5. The version entry asks PsychologyMinePresenter for
 * app version data. The answer comes back through IsSuccess under flag 0 or through showError, and
 * both close the dialog. updateConfig takes one AppUpdateRERecord, sets up UpdateAppUtils with
 * that record's URL, title and remarks plus several UpdateConfig values, and then calls update.
 */
package com.galvolia.psychologymodule.ui.mine

import android.content.Context
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.AppUpdateRERecord
import com.galvolia.psychologymodule.R
import listener.OnInitUiListener
import listener.UpdateDownloadListener
import model.UiConfig
import model.UpdateConfig
import update.UpdateAppUtils

class PsychologyMineFragment : BaseFragment<PsychologyMinePresenter>(), BaseContract.BaseView {

    /**
     * This map is kept across taps. Each tap on the version entry rewrites the same four keys
     * before the request is sent.
     */
    var hashMap : HashMap<String , Any> = HashMap()
    /**
     * Holds the forced-update flag that updateConfig derives from forceResult. It starts as false.
     */
    var isForce :Boolean = false
    override fun init() {

    }

    override fun initListener() {
        requireView().findViewById<CardView>(R.id.contract_download).setOnClickListener {
            ARouter.getInstance().build("/studnet/steward/contract_download/ContractDownloadActivity").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.modification_of_information).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/modification_of_information/ModificationOfInformationActivity").withInt("role",5).withInt("type",1).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.using_help).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/using_help/UsingHelpActivity").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.security_center).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/security_center/SecurityCenterActivity").withInt("role",5).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.set_up).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/set_up/SetUpActivity").withInt("role",5).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.give_me_an_opinion).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/GiveMeASuggestionActivity").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.updated_version).setOnClickListener {
            // pageNo 1 together with pageSize 1 asks for the first page with one entry on it.
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = 1
            hashMap["toVoid"] = 0
            hashMap["type"] = 1
            presenter.getApp(hashMap)
        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when(flag){
            0 ->{
                    // the presenter answers an AppUpdateRE (read as Data, the cast failed)
                    val bean = o as AppUpdateRE
                    val code = bean.code
            }
        }
    }

    override fun showError(flag: Int, e: Throwable) {
        dialog.dismiss()
    }
    override fun rootView(): Int {
        return R.layout.fragment_psychology_mine
    }

    override fun getPresenter(): PsychologyMinePresenter {
        return PsychologyMinePresenter()
    }
    override fun complete(flag: Int) {
    }

    /**
     * Reads versionName, url and remarks from the record. For a null value, toString gives the
     * text "null" instead of throwing.
     */
    fun updateConfig(appUpdateRE: AppUpdateRERecord) {
        val versionName = appUpdateRE.versionName.toString()
        val downloadUrl = appUpdateRE.url.toString() //新版本下载地址

         val context: Context = requireContext()
        // UpdateAppUtils is initialised with the fragment's context before getInstance is used
        // below. requireContext throws if the fragment is not attached.
        UpdateAppUtils.init(context)

        //强制更新
        when (appUpdateRE.forceResult) {
            // forceResult 0 gives false and 1 gives true. Any other value leaves isForce as it
            // was.
            0   -> isForce = false
            1   -> isForce = true
        }

        val updateConfig = UpdateConfig()
        updateConfig.force = false //是否强制更新
        updateConfig.checkWifi = true //是否检查WiFi
        updateConfig.needCheckMd5 = true //更新完成后md5 校验
        updateConfig.showNotification = true //下载时是否显示通知栏
        updateConfig.notifyImgRes = R.mipmap.ic_launcher //通知栏显示icon
        // The apk path is an appkeeper folder at the root of external storage, as returned by
        // getExternalStorageDirectory.
        updateConfig.apkSavePath = "${Environment.getExternalStorageDirectory().absolutePath}/appkeeper"
        updateConfig.apkSaveName = "律管家"

        // The chain runs in order on the shared instance. It sets the configs, apk URL, title,
        // content, custom popup layout and listeners, and update() comes last.
        UpdateAppUtils
                .getInstance()
                .updateConfig(UpdateConfig().apply { downloadBy = 257 })
                .apkUrl(downloadUrl)
                .updateTitle(versionName)
                .updateContent(appUpdateRE.remarks.toString())
                .updateConfig(updateConfig)
                .updateConfig(UpdateConfig(false, false, false, true))
                .uiConfig(UiConfig("CUSTOM", R.layout.pop_update_window))
                .setOnInitUiListener(object : OnInitUiListener {
                    // These callbacks are empty. The popup view is left as inflated, and download
                    // start, progress, finish and error cause no action in this fragment.
                    override fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig) {
                    }
                })
                .setUpdateDownloadListener(object : UpdateDownloadListener {
                    override fun onStart() {

                    }

                    override fun onDownload(progress: Int) {

                    }

                    override fun onFinish() {

                    }

                    override fun onError(e: Throwable) {

                    }
                }) //下载状态监听
                .update()
    }
}
