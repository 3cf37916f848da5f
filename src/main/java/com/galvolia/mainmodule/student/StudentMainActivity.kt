/*
 * Hosts four student fragments behind a bottom RadioGroup, showing one and hiding the rest, and
 * checks for an app update each time it resumes. A tab change maps the checked button's position
 * to the same index in fragments. On resume a fixed one-record query goes through
 * StudentPresenter.getApp, and its answer returns as IsSuccess with flag 1. When the first
 * record's versionCode beats the installed one, updateConfig builds an UpdateAppUtils dialog. A
 * back press shows a toast, and a second back press within 2000 ms finishes the activity.
 */
package com.galvolia.mainmodule.student

import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.AppUpdateRERecord
import com.galvolia.mainmodule.R
import com.galvolia.studentmodule.ui.home.StudenHomeFragment
import com.galvolia.studentmodule.ui.mine.StudenMineFragment
import com.galvolia.studentmodule.ui.steward.StudenStewardFragment
import com.galvolia.studentmodule.ui.topic_circle.StudenTopicCircleFragment1
import java.util.ArrayList
import java.util.HashMap
import listener.OnInitUiListener
import listener.UpdateDownloadListener
import model.UiConfig
import model.UpdateConfig
import update.UpdateAppUtils

class StudentMainActivity : BaseActivity<StudentPresenter>(), BaseContract.BaseView {

    /**
     * Index into both fragments and the RadioGroup children; it starts at 0, so the first tab is
     * shown on launch.
     */
    private var lastIndex: Int = 0
    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private var time1: Long = 0
    /**
     * Order must match the RadioGroup's child order, because the checked button's index picks the
     * fragment.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Set only in updateConfig from forceResult; a value other than 0 or 1 keeps the previous
     * setting.
     */
    var isForce: Boolean = false

    override fun rootView(): Int = R.layout.activity_student_main

    override fun getPresenter(): StudentPresenter? = StudentPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        ARouter.getInstance().inject(this)
        // An existing fragment of the type in supportFragmentManager is reused, so after a restore
        // it is shown again instead of a second copy being added.
        fragments.add(supportFragmentManager.fragments.filterIsInstance<StudenHomeFragment>().firstOrNull() ?: StudenHomeFragment())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<StudenStewardFragment>().firstOrNull() ?: StudenStewardFragment())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<StudenTopicCircleFragment1>().firstOrNull() ?: StudenTopicCircleFragment1())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<StudenMineFragment>().firstOrNull() ?: StudenMineFragment())
        switchFragment(fragments[lastIndex])
        (findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(lastIndex) as RadioButton).isChecked = true
        findViewById<RadioGroup>(R.id.home_radio_group).setOnCheckedChangeListener { group, checkedId ->
            val currentIndex = group.indexOfChild(group.findViewById(checkedId))
            switchFragment(fragments[currentIndex])
            lastIndex = currentIndex
        }
    }

    override fun complete(flag: Int) {
    }

    override fun initListener() {
    }

    /**
     * The dialog is dismissed for any flag, but only flag 1, the flag StudentPresenter.getApp
     * sends, is acted on, and its payload is cast to AppUpdateRE.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        if (flag == 1) {
            // Only the first record is read; an empty list offers nothing. An update is offered only
            // when its versionCode is above the installed one.
            if ((o as AppUpdateRE).result.records.isNotEmpty() && o.result.records[0].versionCode > MyUtils.getVersionCode(this)) {
                updateConfig(o.result.records[0])
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        // Errors only close the dialog; nothing is shown to the user.
        dialog.dismiss()
    }

    /**
     * Reused across resumes; the same four keys are overwritten each time.
     */
    var hashMap: HashMap<String, Any> = HashMap()
    override fun onResume() {
        super.onResume()

        // Page 1 with page size 1 asks for a single record, which IsSuccess reads as records[0].
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = 1
        hashMap["toVoid"] = 0
        hashMap["type"] = 1
        // Runs on every onResume, so the update check repeats whenever the activity returns to the
        // foreground.
        presenter.getApp(hashMap)
    }

    /**
     * Every added fragment is hidden in its own transaction, the target included, and then the
     * target is shown, or added to R.id.container on its first use.
     */
    private fun switchFragment(targetFragment: Fragment) {
        val fragmentManager = supportFragmentManager
        for (element in fragments) {
            if (element.isAdded) { //已经添加的话就隐藏
                fragmentManager.beginTransaction().hide(element).commit()
            }
        }
        if (targetFragment.isAdded) {
            fragmentManager.beginTransaction().show(targetFragment).commit()
        } else {
            fragmentManager.beginTransaction().add(R.id.container, targetFragment).commit()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // E.g. a press at 10000 ms with time1 0 shows the toast and sets time1 to 10000. A
            // press at 11500 (gap 1500) finishes. A press at 12500 (gap 2500) would show the toast
            // again.
            val time2 = System.currentTimeMillis()
            if (time2 - time1 > 2000) {
                HousekeeperApp.showToast("再按一次退出程序")
                time1 = time2
            } else {
                finish()
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * 默认设置
     */
    fun updateConfig(appUpdateRE: AppUpdateRERecord) {
        // init receives this activity before getInstance is configured below.
        UpdateAppUtils.init(this)
        when (appUpdateRE.forceResult) {
            0 -> {
                isForce = false
            }
            1 -> {
                isForce = true
            }
        }

        val updateConfig = UpdateConfig()
        updateConfig.force = isForce
        // The remaining flags are passed through to UpdateAppUtils; this activity does not act on
        // them itself.
        updateConfig.checkWifi = true
        updateConfig.needCheckMd5 = true
        updateConfig.showNotification = true
        updateConfig.notifyImgRes = R.mipmap.ic_launcher
        updateConfig.apkSavePath =
            Environment.getExternalStorageDirectory().absolutePath + "/teprinciple"
        // The APK is saved under a fixed folder on external storage with a fixed file name.
        updateConfig.apkSaveName = "律管家"

        // Each updateConfig call comes before update, so the last one given, the updateConfig built
        // above, is the one in place when update runs.
        UpdateAppUtils.getInstance()
            .updateConfig(UpdateConfig().apply { downloadBy = 257 })
            .apkUrl("${appUpdateRE.url}")
            .updateTitle("${appUpdateRE.versionName}")
            .updateContent("${appUpdateRE.remarks}")
            .updateConfig(updateConfig)
            .uiConfig(
                UiConfig(
                    uiType = "CUSTOM",
                    customLayoutId = R.layout.pop_update_window
                )
            )
            .setOnInitUiListener(object : OnInitUiListener {
                // The custom layout pop_update_window is used as inflated; no view is changed
                // here.
                override fun onInitUpdateUi(
                    view: View?,
                    updateConfig: UpdateConfig,
                    uiConfig: UiConfig
                ) {

                }
            }).setUpdateDownloadListener(object : UpdateDownloadListener {
                // Download progress, completion and errors are left to UpdateAppUtils; these
                // callbacks do nothing.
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
}
