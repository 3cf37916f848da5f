/*
 * Lists statistics per level for one levelId. init puts the adapter over the list field and
 * attaches it to the RecyclerView. initListener asks the presenter for counts between two dates
 * built by MyUtils. IsSuccess with flag 2 replaces the list's contents in place, so the adapter,
 * which holds the same list, redraws.
 */
package com.galvolia.leadermodule.ui.home.statistical_chart.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.leader.home.LevelNum
import com.galvolia.basemodule.domino.leader.home.LevelNumResult
import com.galvolia.lawyer.ui.home.LeaderHomePresenter
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.home.adapter.StatisticsHomeAdapter

/**
 * 统计
 */
class StatisticalChartFragment : BaseAllFragment() {
    var levelId: String? = null
    var statisticsHomeAdapter: StatisticsHomeAdapter? = null
    var list: MutableList<LevelNumResult> = arrayListOf()

    override fun rootView(): Int {
        return R.layout.fragment_statistical_chart
    }

    override fun getPresenter(): LeaderHomePresenter {
        return LeaderHomePresenter()
    }

    override fun init() {
        // When the argument is missing, toString on null gives the text "null", so levelId is
        // never null after this line and that text is what gets sent.
        levelId = arguments?.get("levelId").toString()
        // The adapter keeps this exact list instance, which is why IsSuccess refills it with clear
        // and addAll instead of assigning a new list.
        statisticsHomeAdapter = StatisticsHomeAdapter(R.layout.item_statistics_home, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = statisticsHomeAdapter
    }

    override fun initListener() {
        presenter.getLevelTypeNum(
            MyUtils.getOneYearFromNow("yyyy-MM-dd").toString(), levelId.toString(), MyUtils.getCurrentYear(
                "yyyy-MM-dd"
            ).toString()
        )
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            // Flag 2 is the only case handled, and any other flag just closes the dialog.
            2 -> {
                var levelNum = (o as LevelNum)
                // For any code other than 200, the list and the screen keep their old rows.
                if (levelNum.code == 200) {
                    list.clear()
                    list.addAll((o).result)
                    statisticsHomeAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {

    }
}
