/*
 * Builds a leader's home screen: a banner, a list of level counts with a matching hollow pie
 * chart, and a second list with the type counts for one chosen level. init sets a date range,
 * sends the banner and level requests, and binds the two RecyclerViews to list and list1. Results
 * arrive in IsSuccess, which switches on flag: 0 is read as HomeBanner, and 1 and 2 as LevelNum. A
 * level response fills list and dataEntities, then asks for the type breakdown that fills list1.
 * Pull-to-refresh and taps on a level row send these requests again with the same startTime and
 * endTime.
 */
package com.galvolia.leadermodule.ui.home

import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.adapter.BannerImageAdapter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.chart.HollowPieNewChart
import com.galvolia.basemodule.common.view.chart.PieDataEntity
import com.galvolia.basemodule.domino.leader.home.LevelNum
import com.galvolia.basemodule.domino.leader.home.LevelNumResult
import com.galvolia.basemodule.domino.student.home.HomeBanner
import com.galvolia.basemodule.domino.student.home.ResultData
import com.galvolia.lawyer.ui.home.LeaderHomePresenter
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.home.adapter.LeaderHomeAdapter
import com.galvolia.leadermodule.ui.home.adapter.OfficialNewsAdapter
import com.galvolia.leadermodule.ui.home.adapter.StatisticsHomeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 * 作用:领导首页
 */
class LeaderHomeFragment : BaseFragment<LeaderHomePresenter>(), BaseContract.BaseView {
    /**
     * Both are set at the start of init and sent through toString() in every level request, so
     * they must be set before any request goes out.
     */
    var startTime: String? = null
    var endTime: String? = null
    /**
     * Color resource ids taken by slice position in the flag-1 branch, so the first level's slice
     * uses view_FFCE7C and the second uses view_7CC2FF.
     */
    private val colorte = arrayListOf(
        R.color.view_FFCE7C,
        R.color.view_7CC2FF,
        R.color.view_5AD68E,
        R.color.view_FC858E,
        R.color.view_CF9FFA
    )

    private val num = arrayListOf<Int>(
        10,
        20,
        30,
        40,
        50
    )

    override fun rootView(): Int {
        return R.layout.fragment_leader_home
    }

    override fun getPresenter(): LeaderHomePresenter {
        return LeaderHomePresenter()
    }

    override fun init() {

        // Both dates use the yyyy-MM-dd pattern and are computed once, so a refresh sends the same
        // range again.
        endTime = MyUtils.getOneYearFromNow("yyyy-MM-dd")
        startTime = MyUtils.getCurrentYear("yyyy-MM-dd")

        presenter.gethomePageConfig(1)
        presenter.getLevelNum(
            startTime.toString(),
            endTime.toString()
        )

        // Clearing list before reloading empties the level rows at once; the spinner stops only in
        // IsSuccess or showError.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                // 刷新
                list.clear()
                leaderHomeAdapter?.notifyDataSetChanged()
                presenter.gethomePageConfig(1)
                presenter.getLevelNum(
                    startTime.toString(),
                    endTime.toString()
                )
            }

        // Only pull-to-refresh is used, because the level data comes back as one whole list.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false);
        leaderHomeAdapter = LeaderHomeAdapter(R.layout.item_leader_home, list)
        requireView().findViewById<RecyclerView>(R.id.chart_recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.chart_recyclerView).adapter = leaderHomeAdapter
        // position indexes list, which is the adapter's own data, so the tapped row's levelName
        // sets the title and its levelId picks the type counts that replace list1.
        leaderHomeAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            requireView().findViewById<TextView>(R.id.type_title).text =
                "风险" + list[position].levelName + "类型"
            presenter.getLevelTypeNum(
                startTime.toString(),
                list[position].levelId.toString(),
                endTime.toString()
            )

        }

        // list1 stays empty until a flag-2 response fills it.
        statisticsHomeAdapter = StatisticsHomeAdapter(R.layout.item_statistics_home, list1)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = statisticsHomeAdapter

    }

    /**
     * Each entry routes through ARouter by path; the int extra "type" tells the shared web view
     * which mode to open (14 with a path for case inquiry, 2 for enterprise search).
     */
    override fun initListener() {

        requireView().findViewById<TextView>(R.id.case_inquiry).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/webview/WebViewActivity")
                .withInt("type", 14)
                .withString("path", "https://wenshu.court.gov.cn")
                .navigation()
        }

        requireView().findViewById<TextView>(R.id.legal_advice).setOnClickListener {
            ARouter.getInstance()
                .build("/lawyer/ui/home/peer_lawyers/PeerLawyersActivity")
                .navigation()
        }

        requireView().findViewById<TextView>(R.id.launch_group_chat).setOnClickListener {

        }

        requireView().findViewById<TextView>(R.id.enterprise_search).setOnClickListener {
            ARouter.getInstance()
                .build("/studnet/webview/WebViewActivity")
                .withInt("type", 2)
                .navigation()
        }

        // 更多
        requireView().findViewById<TextView>(R.id.home_more).setOnClickListener {
            // Opens the chart screen with no type extra, unlike type_title_more below, which
            // passes type 1.
            ARouter.getInstance()
                .build("/leader/ui/home/statistical_chart/StatisticalChartActivity")
                .navigation()
        }

        requireView().findViewById<TextView>(R.id.type_title_more).setOnClickListener {
            ARouter.getInstance()
                .build("/leader/ui/home/statistical_chart/StatisticalChartActivity")
                .withInt("type", 1)
                .navigation()
        }


    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * The dialog and the refresh spinner are closed for every flag before the branch runs, and a
     * response whose code is not 200 leaves the shown data as it was.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        when (flag) {
            0 -> {

                val homeBanner = o as HomeBanner
                if (homeBanner.code == 200) {
                    GlideImage(homeBanner.result)
                }
            }

            1 -> {
                val homeBanner = o as LevelNum
                if (homeBanner.code == 200) {
                    list.clear()
                    list.addAll(homeBanner.result)
                    leaderHomeAdapter!!.notifyDataSetChanged()

                    // The pie is rebuilt from nothing on each level response, one slice per level,
                    // named name0, name1 and so on.
                    dataEntities.clear()
                    for (i in 0 until homeBanner.result.size) {
                        val pieDataEntity = PieDataEntity()
                        pieDataEntity.name = "name" + i
                        // The pie is sized by result count, but num and colorte hold five entries
                        // each, so a result list longer than five throws IndexOutOfBoundsException
                        // here. The slices are the levels' counts (they were the fixed values of num).
                        pieDataEntity.value = homeBanner.result[i].num
                        pieDataEntity.color = resources.getColor(colorte.get(i))
                        dataEntities.add(pieDataEntity)
                        Log.e("TAG", "IsSuccess: " + dataEntities)
                    }
                    // The whole slice list is handed to the chart once, after the loop.
                    requireView().findViewById<HollowPieNewChart>(R.id.mPieChart)
                        .setDataList(dataEntities)

                    // The second-level request always uses the third entry (index 2), so a result
                    // with fewer than three levels does not send getLevelTypeNum.
                    if (list.size > 2) {
                        requireView().findViewById<TextView>(R.id.type_title).text =
                            "风险" + list.get(2).levelName + "类型"
                        //第二个请求
                        presenter.getLevelTypeNum(
                            startTime.toString(),
                            list.get(2).levelId.toString(),
                            endTime.toString()
                        )
                    }

                }
            }

            2 -> {
                val levelNum = o as LevelNum
                if (levelNum.code == 200) {

                    // The type rows are replaced as a whole, so rows from an earlier level never
                    // mix with the new ones.
                    list1.clear()
                    list1.addAll(levelNum.result)
                    statisticsHomeAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The lists are left unchanged on an error, so after a refresh, which cleared list, the level
     * rows stay empty until a request succeeds.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    override fun complete(flag: Int) {

    }


    var leaderHomeAdapter: LeaderHomeAdapter? = null

    /**
     * The level rows are shared by LeaderHomeAdapter, the pie loop and the row-click handler, and
     * are replaced whenever a flag-1 response succeeds.
     */
    var list: MutableList<LevelNumResult> = arrayListOf()
    var list1: MutableList<LevelNumResult> = arrayListOf()

    var statisticsHomeAdapter: StatisticsHomeAdapter? = null



    /**
     * Holds the slices for the pie chart, rebuilt from list on each level response.
     */
    val dataEntities = mutableListOf<PieDataEntity>()


    var officialNewsAdapter: OfficialNewsAdapter? = null

    /**
     * 轮播图赋值
     */

    private fun GlideImage(it: List<ResultData>) {
        // Collects one imgUrl for each banner entry, in response order.
        val images: MutableList<String> = ArrayList()
        images.clear()
        for (i in it.indices) {
            images.add(it.get(i).imgUrl)
        }
        // ArrayList copies its argument before appending, so the list is doubled in place: URLs A,
        // B, C become A, B, C, A, B, C.
        images.addAll(images)

        val adapter = BannerImageAdapter(images)
        // Uses view? rather than requireView, so a response that arrives after the view is gone
        // skips the banner setup instead of throwing.
        view?.findViewById<Banner<String, BannerImageAdapter>>(R.id.home_banner)?.let {
            // The banner is set up again with a new adapter on each banner response, and the
            // observer ties its playback to this fragment's lifecycle.
            it.addBannerLifecycleObserver(this) //添加生命周期观察者
                .setIndicator(CircleIndicator(activity))
                .setBannerRound(20f)
                .setAdapter(adapter)
        }
    }

}
