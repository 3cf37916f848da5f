/*
 * Hosts the psychology home, news and mine fragments in R.id.container, switched from a RadioGroup
 * whose checked child index selects the entry in fragments. It asks PsychologyPresenter for the
 * newest app record both in init and in onResume. Results return through IsSuccess or showError
 * with flag 1. A record with a higher versionCode than the installed app is passed to
 * updateConfig, which configures and starts UpdateAppUtils. Leaving the activity needs two back
 * presses within two seconds.
 */
package com.galvolia.mainmodule.psychology

import android.annotation.SuppressLint
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.AppUpdateRERecord
import com.galvolia.mainmodule.R
import com.galvolia.psychologymodule.ui.home.PsychologyHomeFragment
import com.galvolia.psychologymodule.ui.mine.PsychologyMineFragment
import com.galvolia.psychologymodule.ui.news.PsychologyNewsFragment

import listener.OnInitUiListener
import listener.UpdateDownloadListener

import model.UiConfig
import model.UpdateConfig

import update.UpdateAppUtils

class PsychologyMainActivity : BaseActivity<PsychologyPresenter>(), BaseContract.BaseView {

    /**
     * Index of the shown tab, both in fragments and among the RadioGroup children; 0 makes the
     * first tab the default.
     */
    private var lastIndex = 0
    private var time1: Long = 0
    private val fragments = ArrayList<Fragment>()
    /**
     * Holds the update query parameters; put overwrites the same four keys each time, so the map
     * never grows.
     */
    var hashMap = HashMap<String, Any>()
    var isForce = false

    override fun rootView(): Int {
        return R.layout.activity_psychology_main
    }

    override fun getPresenter(): PsychologyPresenter = PsychologyPresenter()

    override fun init() {
        ARouter.getInstance().inject(this)
        //获取版本升级信息
        hashMap.put("pageNo", 1)
        hashMap.put("pageSize", 1)
        hashMap.put("toVoid", 0)
        hashMap.put("type", 1)
        // This is the same request that onResume sends, issued here before the tabs are built.
        presenter.getApp(hashMap)
        //一级页面
        fragments.add(supportFragmentManager.fragments.filterIsInstance<PsychologyHomeFragment>().firstOrNull() ?: PsychologyHomeFragment())
        // Each lookup, as for the home tab, takes a fragment of that type already held by
        // supportFragmentManager, such as one restored after recreation, and creates one only when
        // none exists.
        fragments.add(supportFragmentManager.fragments.filterIsInstance<PsychologyNewsFragment>().firstOrNull() ?: PsychologyNewsFragment())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<PsychologyMineFragment>().firstOrNull() ?: PsychologyMineFragment())
        //默认显示第一页
        switchFragment(fragments[lastIndex])
        //设置默认选项
        val childAt = findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(lastIndex) as RadioButton
        // The button is checked before the listener is attached, so this default does not call
        // switchFragment a second time.
        childAt.isChecked = true

        // There are three fragments, so the group's button order must match fragments; for
        // example, the second child shows the news fragment.
        findViewById<RadioGroup>(R.id.home_radio_group).setOnCheckedChangeListener { group, checkedId ->
            val index = group.indexOfChild(group.findViewById(checkedId))
            switchFragment(fragments[index])
            lastIndex = index
        }
    }
    override fun onResume() {
        super.onResume()
        //获取版本升级信息
        hashMap.put("pageNo", 1)
        hashMap.put("pageSize", 1)
        hashMap.put("toVoid", 0)
        hashMap.put("type", 1)
        presenter.getApp(hashMap)
    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        // dialog belongs to BaseActivity and is dismissed before flag is checked.
        dialog.dismiss()
        when (flag) {
            1 -> {
                // Only the first record is compared, in line with pageSize 1. For example,
                // versionCode 8 with 7 installed calls updateConfig, while 7 with 7, or no
                // records, does nothing.
                val appUpdateRE =  o as AppUpdateRE

                //如果升级版本高于当前版本则更新
                if (appUpdateRE.result.records.isNotEmpty() && appUpdateRE.result.records[0].versionCode > MyUtils.getVersionCode(this)){
                    updateConfig(appUpdateRE.result.records[0])
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }

    private fun switchFragment(fragment: Fragment) {
        val fm: FragmentManager = supportFragmentManager

        for (f in fragments) {
            // Hiding every added tab, each in its own transaction, leaves the target as the only
            // visible one.
            if (f.isAdded) fm.beginTransaction().hide(f).commit()
        }

        // An already-added fragment is only shown, keeping its state; a new one is added to
        // R.id.container once.
        if (fragment.isAdded)
            fm.beginTransaction().show(fragment).commit()
        else
            fm.beginTransaction().add(R.id.container, fragment).commit()
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val time2 = System.currentTimeMillis()
            // time1 starts at 0, so the first press always warns. For example, presses at 5000 and
            // 6200 ms exit, while presses at 5000 and 7500 ms warn twice.
            if (time2 - time1 > 2000L) {
                HousekeeperApp.showToast("再按一次退出程序")
                time1 = time2
            } else {
                finish()
            }
            return true
        } else
            return super.onKeyDown(keyCode, event)
    }


    @SuppressLint("CheckResult")
    fun updateConfig(appUpdateRE: AppUpdateRERecord) {

        UpdateAppUtils.init(this)
        // Values other than 0 and 1 leave isForce as an earlier call set it.
        when (appUpdateRE.forceResult) {
            0 ->
                isForce = false
            1 ->
                isForce = true
        }

        var updateConfig = UpdateConfig()
        // Forced mode follows forceResult.
        updateConfig.isForce = isForce
        updateConfig.isCheckWifi = true
        updateConfig.isNeedCheckMd5 = true
        updateConfig.isShowNotification = true
        updateConfig.notifyImgRes = R.mipmap.ic_launcher
        updateConfig.apkSavePath = Environment.getExternalStorageDirectory().absolutePath + "/teprinciple"
        updateConfig.apkSaveName = "律管家"

        // Of the three UpdateConfig objects passed in turn, the last is built with the
        // four-argument constructor and gets isNeedCheckMd5 and isForce again. update() then uses
        // the record's url, versionName and remarks.
        UpdateAppUtils
            .getInstance()
            .updateConfig(
                UpdateConfig().apply { downloadBy = 257 })
            .apkUrl(appUpdateRE.url.toString())
            .updateTitle(appUpdateRE.versionName.toString())
            .updateContent(appUpdateRE.remarks.toString())
            .updateConfig(updateConfig)
            .updateConfig(UpdateConfig(false, false, false, true).apply { isNeedCheckMd5 = true; isForce = this@PsychologyMainActivity.isForce })
            .uiConfig(UiConfig("CUSTOM", R.layout.pop_update_window))
            .setOnInitUiListener(object : OnInitUiListener {
                //更新界面初始化监听回调，可在回调中设置自定义更新界面
                override fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig) {

                }
            })
            .setUpdateDownloadListener(object : UpdateDownloadListener {
                // All download callbacks are empty, so progress, completion and errors get no
                // handling here.
                override fun onStart() {
                }

                override fun onDownload(progress: Int) {

                }

                override fun onFinish() {

                }

                override fun onError(e: Throwable) {

                }
            })
            .update();
    }
}
