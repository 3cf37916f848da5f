/*
 * Shows the student home screen: a banner carousel, a paged list of hot events and an in-app
 * update prompt, all loaded through StudenHomePresenter. onResume and pull-to-refresh both reset
 * the page counter in Constant.PAGEADD, empty the list and send three requests. Load-more only
 * advances the page and asks for the next batch of events. Results come back through IsSuccess
 * tagged 0 for the banner, 1 for events and 2 for the update check, while showError only stops the
 * loading indicators. The list field is shared with the adapter, so it is changed in place and
 * followed by notifyDataSetChanged.
 */
package com.galvolia.studentmodule.ui.home

import android.content.Context
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.adapter.BannerImageAdapter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.AppUpdateRERecord
import com.galvolia.basemodule.domino.student.home.HomeBanner
import com.galvolia.basemodule.domino.student.home.HotEventsList
import com.galvolia.basemodule.domino.student.home.RecordData
import com.galvolia.basemodule.domino.student.home.ResultData
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.home.adapter.StudenHomeAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import listener.OnInitUiListener
import listener.UpdateDownloadListener
import model.UiConfig
import model.UpdateConfig
import update.UpdateAppUtils

/*
    学生端首页fragment
*/

class StudenHomeFragment : BaseFragment<StudenHomePresenter>(), BaseContract.BaseView {
    /**
     * Created in init with the list field itself, so changes to list show up after
     * notifyDataSetChanged and list must never be reassigned.
     */
    var studenHomeAdapter: StudenHomeAdapter? = null
    /**
     * Holds event records across pages: refresh and onResume clear it, and IsSuccess with flag 1
     * appends each new page.
     */
    var list = mutableListOf<RecordData>()

    /**
     * Preview buffer reused for every image tap; it is cleared first so images from a previously
     * tapped row don't carry over.
     */
    private val mlist: MutableList<LocalMedia> = ArrayList()
    /**
     * Request parameters reused for the events and update calls; the keys present at each call are
     * whatever earlier steps left in it.
     */
    var hashMap = hashMapOf<String, Any>()
    override fun rootView(): Int {
        return R.layout.fragment_studen_home
    }

    override fun getPresenter(): StudenHomePresenter = StudenHomePresenter()


    override fun init() {
        // Pull-to-refresh restarts at page 1: the list is emptied and redrawn before the requests
        // go out, so old rows vanish before IsSuccess appends the new first page.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            Constant.PAGEADD = 1
            list.clear()
            studenHomeAdapter?.notifyDataSetChanged()
            presenter.gethomePageConfig(1)
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            presenter.getSchoolHotEventsList(hashMap)
            // Cleared so the update request starts from an empty map; the events request has
            // already been sent with pageNo and pageSize.
            hashMap.clear()
            hashMap["pageNo"] = 1
            // Asks for a single record, and IsSuccess compares only records[0] with the installed
            // version.
            hashMap["pageSize"] = 1
            hashMap["toVoid"] = 0
            hashMap["type"] = 1
            presenter.getApp(hashMap)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // Advances the shared page counter, for example from 1 to 2, and the new page is
            // appended to list without clearing it.
            Constant.PAGEADD++
            presenter.gethomePageConfig(1)
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            presenter.getSchoolHotEventsList(hashMap)
        }

        studenHomeAdapter = StudenHomeAdapter(R.layout.item_home, list, requireContext())
        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .setLayoutManager(LinearLayoutManager(this.activity))
        view!!.findViewById<RecyclerView>(R.id.recyclerView).setAdapter(studenHomeAdapter)
        studenHomeAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Opens the event detail screen, passing the id of the tapped row.
                R.id.item_linear -> ARouter.getInstance()
                    .build("/studnet/home/hot_news/HotNewsActivity")
                    .withString("id", list[position].id).navigation()
                // Turns the item's image URL string into LocalMedia entries and opens the external
                // preview at the first image.
                R.id.item_recyclerView -> {
                    mlist.clear()
                    val toList =
                        MyUtils.ToList(list[position].imgUrl)
                    for (s in toList) {

                        var localMedia = LocalMedia()
                        localMedia.path = s
                        mlist.add(localMedia)
                    }
                    // The preview always opens at index 0, so the first image of the row shows
                    // first.
                    PictureSelector.create(requireActivity()).themeStyle(R.style.picture_WeChat_style)
                        .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(
                            0,
                            mlist
                        )
                }
            }
        }


    }

    override fun initListener() {
        view!!.findViewById<ImageView>(R.id.ic_student_news).setOnClickListener {
            ARouter.getInstance().build("/studnet/home/news/NewsActivity").navigation()
        }
        view!!.findViewById<SuperButton>(R.id.hot_events).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/home/university_events/hot_events/HotEventsActivity").navigation()
        }
        view!!.findViewById<SuperButton>(R.id.reward_task).setOnClickListener {
            ARouter.getInstance().build("/studnet/home/reward_task/RewardTaskActivity").navigation()
        }
    }

    /**
     * Runs every time the screen returns, so the list and page counter are reset and the banner,
     * the first events page and the update check are all fetched again.
     */
    override fun onResume() {
        super.onResume()
        Constant.PAGEADD = 1
        list.clear()
        studenHomeAdapter?.notifyDataSetChanged()
        presenter.gethomePageConfig(1)
        hashMap.put("pageNo", 1)
        hashMap.put("pageSize", Constant.SIZE)
        presenter.getSchoolHotEventsList(hashMap)
        hashMap.clear()
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = 1
        hashMap["toVoid"] = 0
        hashMap["type"] = 1
        presenter.getApp(hashMap)
        // Resumes video playback that onPause paused.
        GSYVideoManager.onResume();
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video player once the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Presenter callback, where flag tells which request finished. Both indicators stop on any
     * reply, so the first of the three replies ends a refresh even while the others are still
     * pending.
     */
    override fun IsSuccess(flag: Int, t: Any?) {
        dialog.dismiss()
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        when (flag) {
            0 -> {
                // A banner reply with a code other than 200 is ignored, and the current banner
                // stays as it is.
                if ((t as HomeBanner).code == 200) {
                    GlideImage(t.result)
                }
            }
            1 -> {
                val entity: HotEventsList = t as HotEventsList
                if (entity.code == 200) {
                    // Appends rather than replaces, so page 2 extends page 1 by up to
                    // Constant.SIZE rows.
                    list.addAll(entity.result.records)
                    studenHomeAdapter!!.notifyDataSetChanged()
                }

            }
            2 -> {
                val re = t as AppUpdateRE
                Log.e("TAG", "IsSuccess: " + re)
                // Offers an update only when a record exists and its versionCode is higher than
                // the installed one, for example 12 against 11. An equal or lower code does
                // nothing.
                if (re.result.records.isNotEmpty() && re.result.records[0].versionCode > MyUtils.getVersionCode(requireContext())) {
                    updateConfig(re.result.records[0])
                }
            }
        }
    }

    /**
     * Copies each banner entry's imgUrl, in order, into a new adapter. The ?. on view skips the
     * setup when the fragment has no view, and empty data gives the range 0..-1, so the banner
     * gets an empty list.
     */
    private fun GlideImage(data: List<ResultData>) {
        val list = mutableListOf<String>()
        list.clear()
        for (i in 0..(data.size - 1)) {
            list.add(data[i].imgUrl)
        }
        val bannerImageAdapter = BannerImageAdapter(list)
        view?.findViewById<Banner<String, BannerImageAdapter>>(R.id.home_banner)?.apply {

            addBannerLifecycleObserver(this@StudenHomeFragment)//添加生命周期观察者
            setIndicator(CircleIndicator(activity as Context))
            setBannerRound(20f)
            setAdapter(bannerImageAdapter)
        }
    }


    /**
     * Only closes the dialog and stops the indicators, whatever the flag. A failed request leaves
     * the list and banner as they were.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun complete(flag: Int) {

    }

    /**
     * Builds the update settings from the fetched record and starts the update flow.
     * UpdateAppUtils is initialised with the context before getInstance is used.
     */
    fun updateConfig(appUpdateRE: AppUpdateRERecord) {

        val context: Context = (requireContext() as Context)
        UpdateAppUtils
            .init(context)
        var updateConfig = UpdateConfig()
        updateConfig.force = false
        updateConfig.checkWifi = true
        updateConfig.needCheckMd5 = true
        updateConfig.showNotification = true
        updateConfig.notifyImgRes = R.mipmap.ic_launcher
        // The APK is saved in a folder at the root of external storage.
        updateConfig.apkSavePath =
            (Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + "teprinciple")
        updateConfig!!.apkSaveName = ("律管家")

        // The same UpdateConfig object is passed several times and changed through apply, so every
        // setting, including downloadBy and the download-failure dialog flag, ends up in that one
        // object.
        UpdateAppUtils
            .getInstance()
            .updateConfig(updateConfig.apply { downloadBy = 257 })
            .apkUrl(appUpdateRE.url.toString())
            .updateTitle(appUpdateRE.versionName.toString())
            .updateContent(appUpdateRE.remarks.toString())
            .updateConfig(updateConfig)
            .updateConfig(updateConfig.apply { isShowDownLoadFailDialog = true })
            .uiConfig(UiConfig().apply {
                uiType = "CUSTOM"//使用自定义ui
                customLayoutId = R.layout.pop_update_window//更新弹窗的布局
            })
            .setOnInitUiListener(object : OnInitUiListener {
                // These hooks are empty: the custom layout is used as inflated, and download
                // start, progress, errors and completion get no extra handling here.
                override fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig) {
                }
            })
            .setUpdateDownloadListener(object : UpdateDownloadListener {

                override fun onStart() {
                }

                override fun onDownload(progress: Int) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onFinish() {
                }

            })
            .update()
    }

}
