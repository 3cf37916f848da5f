package com.galvolia.studentmodule.ui.topic_circle.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvolia.studentmodule.ui.topic_circle.fragment.BaseListFragment
import com.galvolia.studentmodule.ui.topic_circle.fragment.FollowFragment
import com.galvolia.studentmodule.ui.topic_circle.fragment.HotspotFragment
import com.galvolia.studentmodule.ui.topic_circle.fragment.NewestFragment

/**
 * The topic circle's tab pages in the order of the titles given: hotspot, newest and follow lists.
 * Each page's list is the view the outer scroll view hands the scrolling to. After the activity is
 * recreated, the pages the fragment manager restores take the place of the fresh ones.
 */
class ScrollViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments: MutableList<BaseListFragment> = mutableListOf(HotspotFragment(), NewestFragment(), FollowFragment())
    private var titles: List<String> = ArrayList()

    fun setTabLayoutData(data: List<String>) {
        titles = data
    }

    fun getSlidableView(position: Int): View = fragments[position].getSlidableView()

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { fragments[position] = it as BaseListFragment }

    override fun getCount(): Int = minOf(titles.size, fragments.size)

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
