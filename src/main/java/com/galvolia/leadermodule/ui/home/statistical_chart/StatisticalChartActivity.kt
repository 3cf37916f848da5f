/*
 * Chart screen for per-level counts. init requests the counts between two yyyy-MM-dd dates. When
 * IsSuccess receives flag 1 with code 200, it fills list, shows the summed total, builds the
 * tabbed pager once, and redraws the pie and bar charts from that same list. The year, month and
 * day buttons swap highlight drawables, and year and month also clear list and repeat the request
 * with the year range. The view-all button switches from the chart panel to the consultation-type
 * panel.
 */
package com.galvolia.leadermodule.ui.home.statistical_chart

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.androidkun.xtablayout.XTabLayout
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.chart.BarChartEntity
import com.galvolia.basemodule.common.view.chart.BarChartNew
import com.galvolia.basemodule.common.view.chart.HollowPieNewChart
import com.galvolia.basemodule.common.view.chart.PieDataEntity
import com.galvolia.basemodule.domino.leader.home.LevelNum
import com.galvolia.basemodule.domino.leader.home.LevelNumResult
import com.galvolia.lawyer.ui.home.LeaderHomePresenter
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.home.adapter.StatisticalChartAdapter

/**
 * Implements BaseView so the presenter can return results through IsSuccess; flag 1 is the only
 * flag acted on.
 */
@SuppressLint("Registered")
@Route(path = "/leader/ui/home/statistical_chart/StatisticalChartActivity")
class StatisticalChartActivity : BaseActivity<LeaderHomePresenter>(), BaseContract.BaseView {

    // Filled from the intent extras by the ARouter syringe
    @JvmField
    var type = -1
    /**
     * Passed to StatisticalChartAdapter only when the tabs are first built.
     */
    @JvmField
    var page = 0
    /**
     * Pie slices, cleared and refilled on each successful load so no slice from an earlier result
     * remains.
     */
    val dataEntities: MutableList<PieDataEntity> = ArrayList()
    var barChartEntities: MutableList<BarChartEntity> = ArrayList()
    /**
     * Indexed by result position, so the colour lookups in IsSuccess need the result to have at
     * most five levels.
     */
    private val colorte = arrayListOf(R.color.view_FFCE7C, R.color.view_7CC2FF, R.color.view_5AD68E, R.color.view_FC858E, R.color.view_CF9FFA)
    var startTimeyear: String? = null
    var endTimeyear: String? = null
    /**
     * Holds the latest levels and is shared by the total, the tabs and both charts.
     */
    var list: MutableList<LevelNumResult> = ArrayList()
    var statisticalChartAdapter: StatisticalChartAdapter? = null
    var startTimemonth: String? = null
    var endTimemonth: String? = null
    /**
     * Fixed values by position; the pie slices no longer use them (they are the returned counts).
     */
    private val num = arrayListOf(10, 20, 30, 40, 50)
    /**
     * False while the chart panel is shown and true once the consultation-type panel is shown.
     */
    var viewAll = false

    override fun rootView(): Int = R.layout.activity_statistical_chart

    override fun getPresenter(): LeaderHomePresenter = LeaderHomePresenter()

    override fun init() {

        findViewById<TextView>(R.id.title_content).setTextColor(resources.getColor(R.color.white))
        findViewById<ImageView>(R.id.img_right).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.img_right).setImageResource(R.mipmap.ic_calendar)

        // Both dates are formatted yyyy-MM-dd and passed with endTimeyear first. The month fields
        // get the same values, but no request here reads them.
        endTimeyear = MyUtils.getOneYearFromNow("yyyy-MM-dd")
        startTimeyear = MyUtils.getCurrentYear("yyyy-MM-dd")
        // The response arrives later in IsSuccess, which dismisses the dialog before reading it.
        presenter.getLevelNum("$endTimeyear", "$startTimeyear")

        endTimemonth = MyUtils.getOneYearFromNow("yyyy-MM-dd")
        startTimemonth = MyUtils.getCurrentYear("yyyy-MM-dd")

    }

    override fun initListener() {

        findViewById<ImageView>(R.id.img_right).setOnClickListener {
        }

        // Year and month clear list before requesting again. Until the response arrives, list is
        // empty while the charts still draw the previous data.
        findViewById<TextView>(R.id.statistical_chart_year).setOnClickListener {

            findViewById<TextView>(R.id.statistical_chart_year).setBackgroundResource(R.drawable.selector_1571db_5dp)

            list.clear()

            findViewById<TextView>(R.id.statistical_chart_month).setBackgroundResource(R.drawable.selector_trans_5dp)

            findViewById<TextView>(R.id.statistical_chart_day).setBackgroundResource(R.drawable.selector_trans_5dp)
            presenter.getLevelNum("$endTimeyear", "$startTimeyear")

        }
        findViewById<TextView>(R.id.statistical_chart_month).setOnClickListener {

            findViewById<TextView>(R.id.statistical_chart_year).setBackgroundResource(R.drawable.selector_trans_5dp)

            list.clear()

            findViewById<TextView>(R.id.statistical_chart_month).setBackgroundResource(R.drawable.selector_1571db_5dp)

            findViewById<TextView>(R.id.statistical_chart_day).setBackgroundResource(R.drawable.selector_trans_5dp)

            presenter.getLevelNum("$endTimeyear", "$startTimeyear")

        }
        findViewById<TextView>(R.id.statistical_chart_day).setOnClickListener {

            findViewById<TextView>(R.id.statistical_chart_year).setBackgroundResource(R.drawable.selector_trans_5dp)

            findViewById<TextView>(R.id.statistical_chart_month).setBackgroundResource(R.drawable.selector_trans_5dp)

            findViewById<TextView>(R.id.statistical_chart_day).setBackgroundResource(R.drawable.selector_1571db_5dp)

        }

        findViewById<SuperButton>(R.id.initiate_consultation).setOnClickListener {
            ARouter.getInstance().build("/lawyer/ui/home/peer_lawyers/PeerLawyersActivity")
                .withInt("role", 3)
                .navigation()
        }

        findViewById<SuperButton>(R.id.emergency_handling).setOnClickListener {
            ARouter.getInstance().build("/lawyer/ui/home/peer_lawyers/PeerLawyersActivity")
                .withInt("role", 3)
                .navigation()
        }

        // Going to the type panel also hides this button, so within this code the toggle only
        // moves from false to true.
        findViewById<SuperButton>(R.id.view_all_of_data).setOnClickListener {

            if (viewAll) {
                viewAll = false
                findViewById<LinearLayoutCompat>(R.id.statistical_chart).setVisibility(View.VISIBLE)
                findViewById<LinearLayoutCompat>(R.id.consultation_type).setVisibility(View.GONE)
                findViewById<SuperButton>(R.id.view_all_of_data).setVisibility(View.VISIBLE)

            } else {
                viewAll = true
                findViewById<LinearLayoutCompat>(R.id.statistical_chart).setVisibility(View.GONE)
                findViewById<LinearLayoutCompat>(R.id.consultation_type).setVisibility(View.VISIBLE)
                findViewById<SuperButton>(R.id.view_all_of_data).setVisibility(View.GONE)
            }

        }

    }

    override fun IsSuccess(flag: Int, o: Any?) {
        // The dialog is dismissed first so it closes whatever the flag or response code.
        dialog.dismiss()

        when (flag) {
            1 -> {
                // Unchecked cast: a flag-1 result that is not a LevelNum throws
                // ClassCastException.
                val data = o as LevelNum
                // A response with any other code leaves list, total and charts unchanged.
                if (data.code == 200) {
                    list.clear()
                    list.addAll(data.result)

                    // The total is the sum of the levels' counts.
                    findViewById<TextView>(R.id.total_number).setText("总数：${list.sumOf { it.num }}条")

                    // Titles follow the result order, which also sets the tab order and each
                    // level's colour.
                    val titlelist: MutableList<String> = java.util.ArrayList()
                    for (i in data.result.indices) {
                        titlelist.add(data.result[i].levelName)
                    }

                    // Only the first successful load builds the pager; titles passed on later
                    // loads are ignored by setTabView.
                    setTabView(titlelist, list)

                    // dataEntities and barChartEntities are rebuilt from the current levels on each load.
                    dataEntities.clear()
                    barChartEntities.clear()
                    // Counts 3, 0 and 5 give slices of 3, 0 and 5 named name0 to name2 and
                    // coloured colorte[0] to colorte[2].
                    for (i in list.indices) {

                        val dta = PieDataEntity()
                        dta.name = "name$i"
                        // the level's count (it was the fixed value num[i])
                        dta.value = list[i].num
                        dta.color = resources.getColor(colorte[i])
                        dataEntities.add(dta)

                    }

                    findViewById<HollowPieNewChart>(R.id.mPieChart).setDataList(dataEntities)

                    for (j in list.indices) {
                        // Each pass appends one bar and calls setData with every bar so far but
                        // only the newest level's colour, then restarts the animation. After the
                        // last pass, the chart holds all levels with the last level's colour
                        // array.
                        barChartEntities.add(BarChartEntity(list[j].levelName.toString() , list[j].num))
                        findViewById<BarChartNew>(R.id.bar_chart)
                            .setData(barChartEntities, intArrayOf(resources.getColor(colorte[j])), "", "")
                        findViewById<BarChartNew>(R.id.bar_chart).startAnimation();
                    }

                }
            }
        }


    }

    override fun showError(flag: Int, e: Throwable?) {

    }

    override fun complete(flag: Int) {

    }

    /**
     * The null check means the tabs and pager are wired once per activity instance, and the
     * arguments of every later call are dropped.
     */
    private fun setTabView(list: MutableList<String>, result: MutableList<LevelNumResult>) {
        if (null == statisticalChartAdapter) {
            statisticalChartAdapter = StatisticalChartAdapter(supportFragmentManager)
            statisticalChartAdapter!!.setTabLayoutData(list, page, result)
            findViewById<ViewPager>(R.id.consultation_viewpage).adapter = statisticalChartAdapter

            // This runs after the adapter is attached so the tabs can take their titles from it.
            findViewById<XTabLayout>(R.id.xtablayout).setupWithViewPager(findViewById<ViewPager>(R.id.consultation_viewpage))

            statisticalChartAdapter!!.notifyDataSetChanged()
        }
    }

}
