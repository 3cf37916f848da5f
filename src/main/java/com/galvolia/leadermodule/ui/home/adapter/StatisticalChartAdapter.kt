/*
 * Builds the statistics pager's pages from a list of levels. setTabLayoutData replaces both lists:
 * titles come from titleList, and there is one new StatisticalChartFragment per LevelNumResult,
 * carrying that level's levelId. getCount, getItem and getPageTitle read these lists directly, so
 * a pager sees new pages only after it is notified of the change.
 */
package com.galvolia.leadermodule.ui.home.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvolia.basemodule.domino.leader.home.LevelNumResult
import com.galvolia.leadermodule.ui.home.statistical_chart.fragment.StatisticalChartFragment

/**
 * One statistics page per risk level: each page is a StatisticalChartFragment that loads the type
 * counts of its level ("levelId" argument), titled with the level name.
 */
class StatisticalChartAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    var page = 0

    /**
     * Titles and pages are matched by index. For example, three levels give pages 0 to 2, and page
     * i is titled titleList[i]. Both lists are cleared first, so a second call replaces the
     * earlier pages instead of adding to them.
     */
    fun setTabLayoutData(titleList: MutableList<String>, page: Int, result: MutableList<LevelNumResult>) {
        this.page = page
        titles.clear()
        fragments.clear()
        titles.addAll(titleList)
        for (level in result) {
            val fragment = StatisticalChartFragment()
            val bundle = Bundle()
            bundle.putString("levelId", level.levelId)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
