/*
 * Supplies the contract download tabs. setTabLayoutData replaces the titles and getCount follows
 * their number. getItem builds a ContractFileFragment whose contractType argument is simply the
 * page index.
 */
package com.galvolia.studentmodule.ui.steward.contract_download.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvolia.studentmodule.ui.steward.contract_download.fragment.ContractFileFragment

/**
 * The contract download pages: one per tab title, "全部" first. Page i lists the contracts of
 * type i (the i-th contract_file dictionary item); page 0 lists them all.
 */
class ContractDownloadAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val titles: MutableList<String> = ArrayList()

    fun setTabLayoutData(data: MutableList<String>) {
        titles.clear()
        titles.addAll(data)
    }

    /**
     * FragmentPagerAdapter calls getItem only when it has no fragment for that position yet, so
     * each page is built once per pager. The third tab, for example, gets contractType 2.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = ContractFileFragment()
        val bundle = Bundle()
        bundle.putInt("contractType", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
