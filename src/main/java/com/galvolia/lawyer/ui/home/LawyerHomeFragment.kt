/*
 * Shows the lawyer's home screen: a banner, the counts and latest titles of pending and
 * to-be-commented orders, a judicial mediation count, shortcut tiles and an in-app update prompt.
 * Requests go out through the presenter from onResume, pull-to-refresh and load-more. Each request
 * is built in the shared hashMap, which is cleared and refilled before every call. Answers come
 * back through IsSuccess, whose flag picks the response type and the views to fill, while
 * showError only ends the loading state. Tile taps are routed in initListener by ARouter path, and
 * a pending-order answer can replace the listener on processing_work_order.
 */
package com.galvolia.lawyer.ui.home

import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.adapter.BannerImageAdapter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAll
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.AppUpdateRERecord
import com.galvolia.basemodule.domino.student.home.HomeBanner
import com.galvolia.basemodule.domino.student.home.ResultData
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.adapter.LawyerHomeAdapter
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.fragment_lawyer_home.*
import listener.OnInitUiListener
import listener.UpdateDownloadListener
import model.UiConfig
import model.UpdateConfig
import update.UpdateAppUtils

class LawyerHomeFragment :
    BaseFragment<LawyerHomePresenter>(),
    BaseContract.BaseView {

    private var lawyerHomeAdapter: LawyerHomeAdapter? = null
    /**
     * One map is reused for every request: each block clears it and puts in only the keys that
     * request needs, so no key carries over from the previous request.
     */
    var hashMap = HashMap<String,Any>()
    /**
     * Row data for the list; init appends the ten strings "1" to "10" to it.
     */
    var list: MutableList<String> = ArrayList()
    /**
     * A value of -1 means no pending-order response has arrived yet. After a success it is the
     * total the page reports.
     */
    private var pendingNumber = -1
    /**
     * -1 until a to-be-commented (state 4) response succeeds, then the total that response
     * reports.
     */
    private var toBeCommentedNumber = -1

    override fun rootView(): Int {
        return R.layout.fragment_lawyer_home
    }

    override fun getPresenter(): LawyerHomePresenter {
        return LawyerHomePresenter()
    }

    override fun init() {

        // Pull-to-refresh sends the same five requests as onResume: update check, home-page config
        // 1, pending orders (state 3), to-be-commented orders (state 4) and the mediation count.
        // pageSize 1 is enough because only the total and the first record are read.
        smartRefreshLayout.setOnRefreshListener {
            hashMap.clear()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = 1
            hashMap["toVoid"] = 0
            hashMap["type"] = 1
            presenter.getApp(hashMap)

            presenter.gethomePageConfig(1)

            hashMap.clear()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = 1
            hashMap["state"] = 3 //待解决
            hashMap["lawyerId"] = mmkv.decodeString("userId")
            presenter.getAllStudentOrder(hashMap)

            hashMap.clear()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = 1
            hashMap["state"] = 4 //待点评
            hashMap["lawyerId"] = mmkv.decodeString("userId")
            presenter.getStudentOrderAll(hashMap)

            presenter.getNeedHandleJudicialMediationListNum()


        }

        // Load-more repeats the refresh requests without the update check, and it always asks for
        // page 1, so it reloads rather than appends.
        smartRefreshLayout.setOnLoadMoreListener {
            presenter.gethomePageConfig(1)

            hashMap.clear()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = 1
            hashMap["state"] = 3 //待解决
            hashMap["lawyerId"] = mmkv.decodeString("userId")
            presenter.getAllStudentOrder(hashMap)

            hashMap.clear()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = 1
            hashMap["state"] = 4 //待点评
            hashMap["lawyerId"] = mmkv.decodeString("userId")
            presenter.getStudentOrderAll(hashMap)

            presenter.getNeedHandleJudicialMediationListNum()
        }



        // i++ compares before it increments: the check sees 0 to 9 and the body adds 1 to 10, so
        // the loop ends with ten entries.
        var i = 0
        while (i++ < 10){
            list.add(i.toString())
        }

        // The adapter gets the same list object that the loop filled.
        lawyerHomeAdapter = LawyerHomeAdapter(R.layout.item_lawyer_home,list)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        recyclerView.adapter = lawyerHomeAdapter

        lawyerHomeAdapter!!.setOnItemChildClickListener { adapter, view, position ->
        }

    }

    /**
     * Every tile opens a screen by ARouter path; the five web-view tiles share one route and
     * differ only in the type extra (4 to 8) and the Constant page path.
     */
    override fun initListener() {

        ic_student_news.setOnClickListener {
            ARouter.getInstance()
                .build("/lawyer/ui/home/official_news/OfficialNewsActivity")
                .navigation()
        }

        legal_costs.setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/webview/WebViewActivity")
                .withInt("type",4)
                .withString("path",Constant.LEGAL_COSTS)
                .navigation()
        }

        loan_interest.setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/webview/WebViewActivity")
                .withInt("type",5)
                .withString("path",Constant.LOAN_INTEREST)
                .navigation()
        }

        attorneys_fees.setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/webview/WebViewActivity")
                .withInt("type",6)
                .withString("path",Constant.ATTORNEYS_FEES)
                .navigation()
        }

        liquidated_damages.setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/webview/WebViewActivity")
                .withInt("type",7)
                .withString("path",Constant.LIQUIDATED_DAMAGES)
                .navigation()
        }

        laws_and_regulations.setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/webview/WebViewActivity")
                .withInt("type",8)
                .withString("path",Constant.LAWS_AND_REGULATIONS)
                .navigation()
        }

        peer_lawyers.setOnClickListener {
            ARouter.getInstance()
                .build("/lawyer/ui/home/peer_lawyers/PeerLawyersActivity")
                .navigation()
        }

        lawyer_judicial_mediation_linear.setOnClickListener {
            ARouter.getInstance()
                .build("/lawyer/ui/home/judicial_mediation/LawyerJudicialMediationActivity")
                .navigation()
        }

        // This target holds until a pending-order response with at least one record replaces the
        // listener in IsSuccess.
        processing_work_order.setOnClickListener {
            ARouter.getInstance()
                .build("/lawyer/ui/home/processing_work_order/ProcessingWorkOrderActivity")
                .navigation()
        }

        all_cases.setOnClickListener {
            ARouter.getInstance()
                .build("/lawyer/ui/home/all_cases/AllCasesActivity")
                .navigation()
        }

    }

    /**
     * Runs on every resume, so the counts, banner and update check are fetched again each time the
     * fragment resumes.
     */
    override fun onResume() {
        super.onResume()

        hashMap.clear()
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = 1
        hashMap["toVoid"] = 0
        hashMap["type"] = 1
        presenter.getApp(hashMap)

        presenter.gethomePageConfig(1)

        hashMap.clear()
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = 1
        hashMap["state"] = 3 //待解决
        hashMap["lawyerId"] = mmkv.decodeString("userId")
        presenter.getAllStudentOrder(hashMap)

        hashMap.clear()
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = 1
        hashMap["state"] = 4 //待点评
        hashMap["lawyerId"] = mmkv.decodeString("userId")
        presenter.getStudentOrderAll(hashMap)

        presenter.getNeedHandleJudicialMediationListNum()
    }

    /**
     * One callback serves all responses; the flag decides the cast and the target views. Flags
     * other than -1 to 3 match no branch and only end the loading state.
     */
    override fun IsSuccess(flag: Int, o: Any?) {

        // Cleanup runs on each response, whichever trigger sent it, so a refresh indicator stops
        // on the first of its several answers to return.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()


        when(flag){
            -1 -> {
                val pendingList = o as StudentOrderAll
                if (pendingList.code == 200){
                    // With pageSize 1 in the request, records holds at most one entry; the count
                    // is the page's total of pending orders.
                    pendingNumber = pendingList.result.total

                    // When records is empty nothing here changes: the time, title, button text and
                    // listener keep what they last showed. Example: total 5 with one record sets
                    // the button text to 处理工单（5） and points its tap at that record's id.
                    if (pendingList.result.records.size > 0){
                        // Only the clock time of createTime is shown, in the HH:mm:ss pattern.
                        home_order_time.text = MyUtils.ToDate(pendingList.result.records[0].createTime, "HH:mm:ss").toString()
                        pending_title.text = pendingList.result.records[0].title
                        processing_work_order.text = "处理工单（" + pendingNumber + "）"
                        // Replaces the listener set in initListener, so from now on a tap opens
                        // the first pending order's details instead of the work-order list.
                        processing_work_order.setOnClickListener {
                            ARouter.getInstance()
                                .build("/lawyer/consultation_square/content_details/ConsultationSquareDetailsActivity")
                                .withString("id", pendingList.result.records[0].id)
                                .navigation()
                        }
                    }

                }
            }

            0 -> {
                val toBeCommentedList = o as StudentOrderAll
                if (toBeCommentedList.code == 200){
                    // As with pendingNumber, the page's total.
                    toBeCommentedNumber = toBeCommentedList.result.total

                    // Unlike the pending branch, an empty record list clears the title here.
                    if (toBeCommentedList.result.records.size > 0){
                        to_be_commented_title.text = toBeCommentedList.result.records[0].title + ""
                    }else{
                        to_be_commented_title.text = ""
                    }

                }
            }

            1 -> {
                val banner = o as HomeBanner
                // Only a 200 answer rebuilds the banner; any other code leaves the current images
                // in place.
                if (banner.code == 200){
                    GlideImage(banner.result)
                }

            }

            2 ->{
                val data = o as Data
                if (data.code == 200){
                    // Shown with a plus prefix: a result of 3 reads "+ 3".
                    judicial_mediation_number.text = "+ " + data.result
                }

            }

            3 ->{
                val appUpdateRE = o as AppUpdateRE
                // records[0] is read only when the record list is not empty. An
                // update is offered only when the remote versionCode is strictly greater than the
                // installed one.
                if (appUpdateRE.result.records.size > 0 && appUpdateRE.result.records[0].versionCode > MyUtils.getVersionCode(requireContext())){
                    updateConfig(appUpdateRE.result.records[0])
                }

            }

        }

    }

    /**
     * Builds the banner from the imgUrl of each entry, in order. An empty input gives the empty
     * range 0..-1 and so an adapter with no images.
     */
    private fun GlideImage(listOf: List<ResultData>) {

        var imageList = mutableListOf<String>()
        imageList.clear()
        // The loop copies one URL per entry. The addAll after it then appends the list to itself,
        // so URLs a, b, c become a, b, c, a, b, c.
        for (i in 0..listOf.size - 1) {
            imageList.add(listOf[i].imgUrl)
        }

        //把列表再拼接一遍
        imageList.addAll(imageList)

        //设置适配器
        val bannerImageAdapter = BannerImageAdapter(imageList)
        // Skipped when the synthetic lookup finds no banner view. Each banner response creates a
        // new adapter and applies the observer, the indicator and the 20f corner radius again.
        home_banner?.let {
            it.addBannerLifecycleObserver(this) //添加生命周期观察者
            it.setIndicator(CircleIndicator(this.activity))
            it.setBannerRound(20f)
            // the synthetic view is a Banner<*, *>, and Banner.setAdapter returns the banner (no
            // settable property): give its type arguments and call the setter
            (it as Banner<String, BannerImageAdapter>).setAdapter(bannerImageAdapter)
        }


    }


    /**
     * Ends the loading state only. Fields such as pendingNumber keep their earlier values, which
     * is -1 if no success has arrived.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }


    override fun complete(flag: Int) {
    }

    /**
     * Prepares and starts the update prompt for one remote record. The library is initialised with
     * the context before any config is built.
     */
    fun updateConfig(appUpdateRE: AppUpdateRERecord) {
        // 库初始化方法
        UpdateAppUtils.init(requireContext())
        // This config asks for an update that is not forced, with a Wi-Fi check, an MD5 check and
        // a notification using the launcher icon. The APK is saved under the teprinciple folder of
        // external storage.
        val config = UpdateConfig()
        config.isForce = false
        config.isCheckWifi = true
        config.isNeedCheckMd5 = true
        config.isShowNotification = true
        config.notifyImgRes = R.mipmap.ic_launcher
        config.apkSavePath = Environment.getExternalStorageDirectory().absolutePath + "/teprinciple"
        config.apkSaveName = "律管家"
        // The record's url, versionName and remarks pass through toString(); if a field is null,
        // it becomes the text "null". The custom UI uses the pop_update_window layout, and
        // update() at the end of the chain starts the flow.
        UpdateAppUtils
            .getInstance()
            .updateConfig(UpdateConfig().apply { downloadBy = 257 })
            .apkUrl(appUpdateRE.url.toString())
            .updateTitle(appUpdateRE.versionName.toString())
            .updateContent(appUpdateRE.remarks.toString())
            .updateConfig(config) //设置全局配置
            .updateConfig(UpdateConfig(needCheckMd5 = true))
            .uiConfig(UiConfig(uiType = "CUSTOM",customLayoutId = R.layout.pop_update_window))
            .setOnInitUiListener(object : OnInitUiListener{
                override fun onInitUpdateUi(
                    view: View?,
                    updateConfig: UpdateConfig,
                    uiConfig: UiConfig
                ) {
                    //可以在此更改dialog内容
                }
            })
            .setUpdateDownloadListener(object : UpdateDownloadListener {
                // Every download callback is empty, so start, progress, finish and errors cause no
                // action in this fragment.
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
