/*
 * Feeds a ViewPager its pages from a fixed list of fragments and titles each page from a parallel
 * array at the same position.
 */
package com.galvolia.basemodule.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final String[] titls;

    public ViewPagerFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titls) {
        super(fm);
        this.titls = titls;
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from the fragment list, so titls needs at least as many entries or
        // this throws ArrayIndexOutOfBoundsException.
        return titls[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
