/*
 * Shows the leader's profile page. init fills the avatar, name and id from mmkv, and initListener
 * wires each row to an ARouter screen. The update row sends a query through
 * LeaderMinePresenter.getApp, whose answer comes back to IsSuccess with flag 0, where only the
 * response code is read. updateConfig builds an UpdateAppUtils prompt from one AppUpdateRERecord,
 * using its url, version name and remarks, a custom popup layout and empty download callbacks.
 */
package com.galvolia.leadermodule.ui.mine

import android.annotation.SuppressLint
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.AppUpdateRERecord
import com.galvolia.leadermodule.R

import listener.OnInitUiListener
import listener.UpdateDownloadListener

import model.UiConfig
import model.UpdateConfig

import update.UpdateAppUtils

class LeaderMineFragment : BaseFragment<LeaderMinePresenter>(), BaseContract.BaseView {
    /**
     * This map is reused for every update-check click, and its four keys are overwritten each
     * time, so the query is always the same: page 1, one record, toVoid 0, type 1.
     */
    var hashMap = HashMap<String, Any>()
    var isForce = false

    override fun rootView(): Int {
        return R.layout.fragment_leader_mine
    }

    override fun getPresenter(): LeaderMinePresenter {
        return LeaderMinePresenter()
    }

    override fun init() {
        // Keys are read as the teacher login stores them: "avatare" with a trailing "e", but the
        // name under "nickName" (it was read as "nickNamee", which nothing stores).
        Glide.with(this).load(mmkv.decodeString("avatare")).into(requireView().findViewById<ImageView>(R.id.include_icon))
        requireView().findViewById<TextView>(R.id.mine_name).text = mmkv.decodeString("nickName")
        requireView().findViewById<TextView>(R.id.mine_id).text = mmkv.decodeString("userId")
    }

    override fun initListener() {
        // Each row opens a screen by its ARouter path. The edit screen gets role 3 and type 1, the
        // security and settings screens get role 3, and the help and suggestion screens get no
        // extras.
        requireView().findViewById<LinearLayout>(R.id.modification_of_information).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/mine/modification_of_information/ModificationOfInformationActivity").withInt(
                    "role", 3
                ).withInt("type", 1).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.using_help).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/using_help/UsingHelpActivity").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.security_center).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/security_center/SecurityCenterActivity").withInt("role", 3)
                .navigation()

        }
        requireView().findViewById<LinearLayout>(R.id.set_up).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/set_up/SetUpActivity").withInt("role", 3).navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.give_me_an_opinion).setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/GiveMeASuggestionActivity").navigation()
        }
        requireView().findViewById<LinearLayout>(R.id.updated_version).setOnClickListener {

            hashMap["pageNo"] = 1
            hashMap["pageSize"] = 1
            hashMap["toVoid"] = 0
            hashMap["type"] = 1
            // The response returns through the presenter to IsSuccess with flag 0, and a failure
            // goes to showError with the same flag.
            presenter.getApp(hashMap)

        }
    }

    /**
     * Flag 0 is the only case and matches getApp, and the dialog is dismissed whatever the flag
     * is.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            0 -> {
                // the presenter answers an AppUpdateRE (read as Data, the cast failed)
                (o as AppUpdateRE).code
            }
        }
    }

    /**
     * Closes the loading dialog and drops the error without showing it.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    @SuppressLint("WrongConstant")
    fun updateConfig(appUpdateRE: AppUpdateRERecord) {
        UpdateAppUtils.init(requireContext())

        // A forceResult of 0 gives false and 1 gives true, while any other value leaves isForce as
        // it was.
        when (appUpdateRE.forceResult) {
            0 -> {
                isForce = false
            }
            1 -> {
                isForce = true
            }
        }
        var updateConfig = UpdateConfig()
        updateConfig.isForce = false
        updateConfig.isCheckWifi = true
        updateConfig.isNeedCheckMd5 = true
        updateConfig.isShowNotification = true
        updateConfig.notifyImgRes = R.mipmap.ic_launcher
        // The APK is saved in a folder at the root of external storage, under the name set on the
        // next line.
        updateConfig.apkSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/teprinciple"
        updateConfig.apkSaveName = "律管家"
        UpdateAppUtils.getInstance().updateConfig(
            UpdateConfig().apply {
                downloadBy = 257
            }
        ).apkUrl("${appUpdateRE.url}").updateTitle("${appUpdateRE.versionName}").updateContent("${appUpdateRE.remarks}")
            .updateConfig(updateConfig).updateConfig(
                UpdateConfig(
                    false,
                    false,
                    false,
                    true,
                    false,
                    null,
                    null,
                    0,
                    false,
                    false,
                    0,
                    false,
                    false,
                    null,
                    0
                )
            ).uiConfig(
                UiConfig(
                    "CUSTOM", R.layout.pop_update_window
                )
            ).setOnInitUiListener(object : OnInitUiListener {
                // All UI and download callbacks are empty, so progress, errors and completion
                // trigger nothing in this fragment.
                override fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig) {
                }

            }).setUpdateDownloadListener(object : UpdateDownloadListener {
                override fun onDownload(progress: Int) {

                }

                override fun onError(e: Throwable) {

                }

                override fun onFinish() {

                }

                override fun onStart() {

                }


            }).update()
    }


    override fun complete(flag: Int) {

    }
}
