/*
 * Hosts the four lawyer tab fragments under a radio group and asks for an app update each time it
 * resumes. init injects the lastIndex extra, collects the fragments and shows the one at
 * lastIndex; after that, radio checks switch tabs through switchFragment, which hides every added
 * fragment before it shows or adds the chosen one. onResume sends the update query through
 * LawyerPresenter. Results arrive in IsSuccess, which for flag 1 reads an AppUpdateRE and passes a
 * newer first record to updateConfig to start the update library. A second back press within two
 * seconds closes the activity.
 */
package com.galvolia.mainmodule.lawyer

import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.AppUpdateRERecord
import com.galvolia.lawyer.ui.consultation_square.ConsultationSquareFragment
import com.galvolia.lawyer.ui.current_message.CurrentMessageFragment
import com.galvolia.lawyer.ui.home.LawyerHomeFragment
import com.galvolia.lawyer.ui.mine.LawyerMineFragment
import com.galvolia.mainmodule.R

import kotlinx.android.synthetic.main.activity_lawyer_main.*

import listener.OnInitUiListener
import listener.UpdateDownloadListener

import model.UiConfig
import model.UpdateConfig

import update.UpdateAppUtils

class LawyerMainActivity : BaseActivity<LawyerPresenter>(), BaseContract.BaseView {
    /**
     * Time of the last back press that showed the exit toast, in milliseconds; it is 0 until the
     * first press.
     */
    private var time1: Long = 0
    // Filled from the "lastIndex" intent extra by the ARouter injector
    @JvmField
    var lastIndex = 0
    /**
     * Set by updateConfig from the record's forceResult and handed to the update library as its
     * force flag.
     */
    var isForce = false
    /**
     * Tab fragments in radio button order: home, consultation square, current message, mine.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun rootView(): Int = R.layout.activity_lawyer_main

    override fun init() {
        // This must run first, so that lastIndex holds the intent extra before it selects the
        // fragment and the radio button.
        ARouter.getInstance().inject(this)
        // Each tab reuses a fragment of its class that the fragment manager already holds, such as
        // after the activity is recreated, so a second copy is not added to the container.
        fragments.add(supportFragmentManager.fragments.filterIsInstance<LawyerHomeFragment>().firstOrNull() ?: LawyerHomeFragment())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<ConsultationSquareFragment>().firstOrNull() ?: ConsultationSquareFragment())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<CurrentMessageFragment>().firstOrNull() ?: CurrentMessageFragment())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<LawyerMineFragment>().firstOrNull() ?: LawyerMineFragment())
        // lastIndex has to be 0 to 3; any other value makes fragments[lastIndex] throw.
        switchFragment(fragments[lastIndex])
        with(home_radio_group) {
            (getChildAt(lastIndex) as RadioButton).isChecked = true
            setOnCheckedChangeListener { group, checkId ->
                val index = group.indexOfChild(group.findViewById(checkId))
                switchFragment(fragments[index])
                lastIndex = index
            }
        }

    }

    override fun getPresenter(): LawyerPresenter {
        return LawyerPresenter()
    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        // The dialog is dismissed for every flag, including flags not handled below.
        dialog.dismiss()
        when (flag) {
            1 -> {
                o as AppUpdateRE
                // Only the first record is compared with the installed version code. An empty
                // records list is skipped.
                if (o.result.records.isNotEmpty() && o.result.records[0].versionCode > MyUtils.getVersionCode(this)) {
                    updateConfig(o.result.records[0])
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable) {
        // Errors only close the dialog; nothing is shown to the user.
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }

    /**
     * show对应目标fragment，已经add的直接show即可，否则先add。上次显示的fragment进行hide操作。
     */
    private fun switchFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        // Every added fragment, the target included, is hidden in its own transaction; the show or
        // add is committed after these, so the target ends up visible.
        for (fragment1 in fragments) {
            if (fragment1.isAdded) fragmentManager.beginTransaction().hide(fragment1).commit()
        }
        if (fragment.isAdded) {
            fragmentManager.beginTransaction().show(fragment).commit()
        } else {
            // A fragment that has not been added goes into R.id.container and is visible by
            // default, so it needs no show.
            fragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            var time2 = System.currentTimeMillis()
            // The test is strictly greater than 2000 ms. Presses at 10000 and 11500 ms close the
            // activity, but a second press at 12001 ms only shows the toast again and starts a new
            // window.
            if (time2 - time1 > 2000) {
                HousekeeperApp.showToast("再按一次退出程序")
                time1 = time2
            } else {
                finish()
            }
            // Back is always consumed here, so the base class never receives it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    var hashMap: HashMap<String, Any> = HashMap()
    fun updateConfig(appUpdateRE: AppUpdateRERecord) {
        UpdateAppUtils.init(this)
        // A forceResult other than 0 or 1 leaves isForce as an earlier call set it.
        when (appUpdateRE.forceResult) {
            0 -> {
                isForce = false
            }
            1 -> {
                isForce = true
            }
        }

        //更新参数
        val updateConfig = UpdateConfig()
        updateConfig.force = isForce
        updateConfig.checkWifi = true
        updateConfig.needCheckMd5 = true
        updateConfig.showNotification = true
        updateConfig.notifyImgRes = R.mipmap.ic_launcher
        // The APK is saved in a fixed folder on external storage.
        updateConfig.apkSavePath = Environment.getExternalStorageDirectory().absolutePath + "/teprinciple"
        updateConfig.apkSaveName = "律管家"
        UpdateAppUtils
                .getInstance()
                .updateConfig(UpdateConfig().apply { downloadBy = 257 })
                .apkUrl(appUpdateRE.url.toString())
                .updateTitle(appUpdateRE.versionName.toString())
                .updateContent(appUpdateRE.remarks.toString())
                .updateConfig(updateConfig)
                .updateConfig(UpdateConfig(force = isForce, needCheckMd5 = true))
                //整个参数构建完成可以直接调用update方法
                .uiConfig(UiConfig("CUSTOM", R.layout.pop_update_window))
                .setOnInitUiListener(object : OnInitUiListener {
                    // This callback and the download callbacks below are empty, so this class does
                    // nothing on UI setup or download events.
                    override fun onInitUpdateUi(customView: View?, config: UpdateConfig, uiConfig: UiConfig) {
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

                })
                .update()
    }

    override fun onResume() {
        super.onResume()
        // The same map is reused, and its four entries are overwritten on each resume; pageNo 1
        // with pageSize 1 asks for a single record, the one that IsSuccess compares.
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = 1
        hashMap["toVoid"] = 0
        hashMap["type"] = 1
        // This runs on every resume, so returning to the activity checks for an update again.
        presenter.getApp(hashMap)
    }
}
