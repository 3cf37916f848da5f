/*
 * setHeight writes a pixel height into the pager's current layout params and sets them back, which
 * requests a new layout at that height.
 */
package com.galvolia.studentmodule.ui.topic_circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose height the page sets once the views around it are measured. */
public class HeightViewPager extends ViewPager {

    public HeightViewPager(Context context) {
        super(context);
    }

    public HeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeight(int height) {
        // These params are null until the view has been given some, as on being added to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
