/*
 * Hosts the leader home, news, workbench and mine fragments in R.id.container and swaps between
 * them from a RadioGroup, where the checked child's index picks the entry in fragments. On each
 * resume it asks LeaderPresenter for the newest app record. The answer comes back through
 * IsSuccess or showError with flag 1. A record newer than the installed version goes to
 * updateConfig, which sets up and starts UpdateAppUtils. The back key finishes the activity only
 * on a second press within two seconds.
 */
package com.galvolia.mainmodule.leader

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
import com.galvolia.leadermodule.ui.home.LeaderHomeFragment
import com.galvolia.leadermodule.ui.mine.LeaderMineFragment
import com.galvolia.leadermodule.ui.news.LeaderNewsFragment
import com.galvolia.leadermodule.ui.workbench.LeaderWorkbenchFragment
import com.galvolia.mainmodule.R

import listener.OnInitUiListener
import listener.UpdateDownloadListener

import model.UiConfig
import model.UpdateConfig

import update.UpdateAppUtils

class LeaderMainActivity : BaseActivity<LeaderPresenter>(), BaseContract.BaseView {

    private var lastIndex = 0
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always warns.
     */
    private var time1: Long = 0
    private val fragments = ArrayList<Fragment>()
    var hashMap = HashMap<String, Any>()
    /**
     * Set from forceResult in updateConfig and left unchanged when forceResult is neither 0 nor 1.
     */
    var isForce = false

    override fun rootView(): Int {
        return R.layout.activity_leader_main
    }

    override fun getPresenter(): LeaderPresenter = LeaderPresenter()

    override fun init() {
        ARouter.getInstance().inject(this)

        //一级页面
        fragments.add(supportFragmentManager.fragments.filterIsInstance<LeaderHomeFragment>().firstOrNull() ?: LeaderHomeFragment())
        // As with the home tab, each lookup reuses a fragment of that type already held by
        // supportFragmentManager, such as one restored after recreation, so no second copy is
        // added to the container.
        fragments.add(supportFragmentManager.fragments.filterIsInstance<LeaderNewsFragment>().firstOrNull() ?: LeaderNewsFragment())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<LeaderWorkbenchFragment>().firstOrNull() ?: LeaderWorkbenchFragment())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<LeaderMineFragment>().firstOrNull() ?: LeaderMineFragment())
        //默认显示第一页
        switchFragment(fragments[lastIndex])
        //设置默认选项
        val childAt = findViewById<RadioGroup>(R.id.home_radio_group).getChildAt(lastIndex) as RadioButton
        // The button is checked before the listener below is attached, so this default does not
        // run switchFragment again.
        childAt.isChecked = true

        // Each button's position must match its fragment's position in fragments; for example,
        // checking the third child shows the workbench fragment.
        findViewById<RadioGroup>(R.id.home_radio_group).setOnCheckedChangeListener { group, checkedId ->
            val index = group.indexOfChild(group.findViewById(checkedId))
            switchFragment(fragments[index])
            lastIndex = index
        }
    }
    override fun onResume() {
        super.onResume()
        //获取版本升级信息
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = 1
        hashMap["toVoid"] = 0
        hashMap["type"] = 1
        // The request is sent on every resume, so each return to this screen checks for an update
        // again.
        presenter.getApp(hashMap)
    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            1 -> {
                // Only records[0] counts, matching pageSize 1. For example, versionCode 12 against
                // installed 11 starts updateConfig, while 11 against 11, or an empty list, does
                // nothing.
                val appUpdateRE =  o as AppUpdateRE
                //如果升级版本高于当前版本则更新
                if (appUpdateRE.result.records.isNotEmpty() && appUpdateRE.result.records[0].versionCode > MyUtils.getVersionCode(this)){
                    updateConfig(appUpdateRE.result.records[0])
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        // Errors only close the dialog, and the check runs again at the next onResume.
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }

    private fun switchFragment(fragment: Fragment) {
        val fm: FragmentManager = supportFragmentManager

        for (f in fragments) {
            if (f.isAdded) fm.beginTransaction().hide(f).commit()
        }

        // An already-added fragment is just shown again with its state kept; otherwise it is added
        // to R.id.container, which happens once per tab.
        if (fragment.isAdded)
            fm.beginTransaction().show(fragment).commit()
        else
            fm.beginTransaction().add(R.id.container, fragment).commit()
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val time2 = System.currentTimeMillis()
            // For example, a press at 10000 ms warns, one at 11500 finishes, but one at 12500
            // would warn again and restart the window.
            if (time2 - time1 > 2000L) {
                HousekeeperApp.showToast("再按一次退出程序")
                time1 = time2
            } else {
                finish()
            }
            // The event is consumed in both branches, so the default back handling never runs.
            return true
        } else
            return super.onKeyDown(keyCode, event)
    }


    @SuppressLint("CheckResult")
    fun updateConfig(appUpdateRE: AppUpdateRERecord) {

        UpdateAppUtils.init(this)
        when (appUpdateRE.forceResult) {
            0 ->
                isForce = false
            1 ->
                isForce = true
        }

        var updateConfig = UpdateConfig()
        // This config's isForce follows forceResult through the activity's isForce.
        updateConfig.isForce = isForce
        updateConfig.isCheckWifi = true
        updateConfig.isNeedCheckMd5 = true
        updateConfig.isShowNotification = true
        updateConfig.notifyImgRes = R.mipmap.ic_launcher
        updateConfig.apkSavePath = Environment.getExternalStorageDirectory().absolutePath + "/teprinciple"
        updateConfig.apkSaveName = "律管家"

        // Three UpdateConfig objects are passed in turn: one with only downloadBy set, the
        // prepared updateConfig, and a last one that sets isNeedCheckMd5 and isForce again.
        // update() then starts with the record's url, versionName and remarks.
        UpdateAppUtils
            .getInstance()
            .updateConfig(
                UpdateConfig().apply { downloadBy = 257 })
            .apkUrl(appUpdateRE.url.toString())
            .updateTitle(appUpdateRE.versionName.toString())
            .updateContent(appUpdateRE.remarks.toString())
            .updateConfig(updateConfig)
            .updateConfig(UpdateConfig(false, false, false, true).apply { isNeedCheckMd5 = true; isForce = this@LeaderMainActivity.isForce })
            .uiConfig(UiConfig("CUSTOM", R.layout.pop_update_window))
            .setOnInitUiListener(object : OnInitUiListener {
                //更新界面初始化监听回调，可在回调中设置自定义更新界面
                override fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig) {

                }
            })
            .setUpdateDownloadListener(object : UpdateDownloadListener {
                // The download callbacks are empty, so the activity does not react to progress,
                // completion or failure.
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
