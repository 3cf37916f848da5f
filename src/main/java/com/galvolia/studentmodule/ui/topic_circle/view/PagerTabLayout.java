/*
 * setViewPager hands the pager to TabLayout's setupWithViewPager, which builds the tabs from the
 * pager's adapter and keeps tab and page selection in step both ways.
 */
package com.galvolia.studentmodule.ui.topic_circle.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Tabs that follow a ViewPager: one tab per page, titled by the pager adapter. */
public class PagerTabLayout extends TabLayout {

    public PagerTabLayout(Context context) {
        super(context);
    }

    public PagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        setupWithViewPager(pager);
    }
}
