/*
 * Creates a JudicialMediationAllFragment for each title, passing its position as "flag" and its
 * title as "tab_item". With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is
 * resumed and the others stop at STARTED.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvolia.lawyer.ui.home.judicial_mediation.fragment.JudicialMediationAllFragment

/**
 * One mediation list page per tab title. The page at position n gets "flag" n, which the list
 * sends as questionType: 0 is the "全部" tab, n is the n-th mediation type of the dictionary.
 */
class JudicialMediationAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = ArrayList<String>()
    private var page = 0

    /** The tab titles, and the tab the screen opens on. */
    fun setTabLayoutData(data: List<String>, page: Int) {
        titles.clear()
        titles.addAll(data)
        this.page = page
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a new
     * titles list does not change pages already created.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = JudicialMediationAllFragment()
        val bundle = Bundle()
        bundle.putInt("flag", position)
        bundle.putString("tab_item", titles[position])
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
