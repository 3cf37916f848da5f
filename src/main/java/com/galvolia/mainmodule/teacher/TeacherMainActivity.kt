/*
 * Hosts the four teacher tabs and checks for a newer app build. init builds the fragment list and
 * shows the tab at lastIndex. It also wires the radio group so that a checked button's child index
 * selects the fragment at the same index, and setTab drives that same path from code.
 * TeacherPresenter.getApp is called with a fixed page query. IsSuccess on flag 1 compares the
 * first returned record's versionCode with the installed one before handing the record to
 * updateConfig, which configures and starts UpdateAppUtils. onKeyDown turns the back key into a
 * two-press exit.
 */
package com.galvolia.mainmodule.teacher

import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton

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
import com.galvolia.teachermodule.ui.home.TeacherHomeFragment
import com.galvolia.teachermodule.ui.mine.TeacherMineFragment
import com.galvolia.teachermodule.ui.steward.TeacherStewardFragment
import com.galvolia.teachermodule.ui.workbench.TeacherWorkbenchFragment

import kotlinx.android.synthetic.main.activity_teacher_main.*

import update.UpdateAppUtils
import listener.OnInitUiListener
import listener.UpdateDownloadListener
import model.UiConfig
import model.UpdateConfig

class TeacherMainActivity : BaseActivity<TeacherPresenter>(),
    BaseContract.BaseView {
    /**
     * Index of the current tab; it must match both a position in fragments and a child of
     * home_radio_group.
     */
    private var lastIndex = 0
    /**
     * Time of the last back press that showed the toast, in milliseconds; 0 means there has been
     * none yet.
     */
    private var time1 :Long=0
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Query parameters for getApp, refilled with the same values before every call.
     */
    var hashMap = HashMap<String, Any>()
    override fun getPresenter() =
        TeacherPresenter()

    override fun complete(flag: Int) {
    }

    override fun rootView(): Int {
        return R.layout.activity_teacher_main
    }

    override fun init() {
        ARouter.getInstance().inject(this)
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = 1
        hashMap["toVoid"] = 0
        hashMap["type"] = 1
        presenter.getApp(hashMap)
        // Reusing a fragment that the FragmentManager has already restored after the activity is
        // recreated avoids adding a second copy on top of it; the list order fixes tab indexes 0
        // to 3.
        fragments.add(supportFragmentManager.fragments.filterIsInstance<TeacherHomeFragment>().firstOrNull() ?: TeacherHomeFragment())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<TeacherStewardFragment>().firstOrNull() ?: TeacherStewardFragment())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<TeacherWorkbenchFragment>().firstOrNull() ?: TeacherWorkbenchFragment())
        fragments.add(supportFragmentManager.fragments.filterIsInstance<TeacherMineFragment>().firstOrNull() ?: TeacherMineFragment())
        switchFragment(fragments[lastIndex])
        (home_radio_group.getChildAt(lastIndex) as RadioButton).isChecked = true
        // The index comes from the button's position in the group, so the radio buttons must
        // appear in the same order as fragments.
        home_radio_group.setOnCheckedChangeListener { group, checkedId ->
            val index = group.indexOfChild(group.findViewById(checkedId))
            switchFragment(fragments[index])
            lastIndex = index
        }
    }
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }
    var isForce = false

    /**
     * Only flag 1, the getApp result, is handled. Example: a records[0].versionCode of 12 against
     * an installed code of 11 opens the update dialog; 11 or lower, or an empty list, does
     * nothing.
     */
    override fun IsSuccess(flag: Int, response: Any?) {
        dialog.dismiss()

        if (flag == 1) {
            response as AppUpdateRE
            if (response.result.records.isNotEmpty() && response.result.records[0].versionCode > MyUtils.getVersionCode(this)) {
                updateConfig(response.result.records[0])

            }
        }
    }
    override fun initListener() {
    }

    //切换tab核心代码
    private fun switchFragment(fragment: Fragment) {
        val manager: FragmentManager = supportFragmentManager
        // Every added fragment is hidden first, so only the chosen one ends up visible; the others
        // keep their state instead of being removed.
        for (mFragment in fragments) {
            if (mFragment.isAdded) {
                manager.beginTransaction().hide(mFragment).commit()
            }
        }
        if (fragment.isAdded) {
            manager.beginTransaction().show(fragment).commit()
        } else {
            // A fragment that is not yet attached is added into R.id.container, which also makes
            // it visible.
            manager.beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }

    }
    //重写onKeyDown,当点击了返回键两秒内连续点击两次就退出应用程序
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {


        // Example: a first press at 10000 ms with time1 at 0 gives 10000 > 2000, so the toast
        // shows and time1 becomes 10000; a second press at 11500 gives 1500 and finishes the
        // activity. Returning true keeps the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //获取本次按键时间
            val time2 = System.currentTimeMillis()
            //判断二次点击时间间隔是否大于2000毫秒
            if (time2 - time1 > 2000) {
                HousekeeperApp.showToast("再按一次退出程序")
                //更新time1
                time1 = time2
            } else { //两次按键小于2000毫秒,退出程序
               finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Switches tabs from code; checking the button also fires the group listener, which switches
     * again and updates lastIndex.
     */
    fun setTab(idx:Int){
        switchFragment(fragments[idx])
       var fragment= fragments[idx] as Fragment

        (home_radio_group.getChildAt(idx) as RadioButton).isChecked = true

    }
    /**
     * Repeats the update check each time the activity returns to the foreground, so a dismissed
     * prompt that is not forced can appear again.
     */
    override fun onResume() {

        super.onResume()
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = 1
        hashMap["toVoid"] = 0
        hashMap["type"] = 1
        presenter.getApp(hashMap)

    }
    fun updateConfig(appUpdateRE: AppUpdateRERecord) {
        UpdateAppUtils.init(this)
        // A forceResult other than 0 or 1 leaves isForce as it was after the previous call.
        when (appUpdateRE.forceResult) {
            0 -> isForce = false
            1 -> isForce = true

        }
        val updateConfig = UpdateConfig()
        updateConfig.force = false// 是否强制更新
        updateConfig.checkWifi = true// 是否需要wifi下更新
        updateConfig.needCheckMd5 = true// 是否需要检查MD5
        updateConfig.showNotification = true// 是否显示通知栏
        updateConfig.notifyImgRes = R.mipmap.ic_launcher// 通知栏图标
        updateConfig.apkSavePath =
            Environment.getExternalStorageDirectory().absolutePath + "/devuser";// 安装包存储路径
        updateConfig.apkSaveName = "律管家";// 安装包名
        // Several UpdateConfig objects are passed in turn, and the last one carries the server's
        // force flag.
        UpdateAppUtils
            .getInstance()
            .updateConfig(UpdateConfig().apply {
                downloadBy = 257
            })
            .apkUrl("${appUpdateRE.url}")
            .updateTitle("${appUpdateRE.versionName}")
            .updateContent("${appUpdateRE.remarks}")
            .updateConfig(updateConfig)
            .updateConfig(UpdateConfig(showNotification = true, force = isForce))
            .uiConfig(UiConfig(uiType = "CUSTOM", customLayoutId = R.layout.pop_update_window))
            .setOnInitUiListener(object : OnInitUiListener {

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
            })
            .update()

    }

}
