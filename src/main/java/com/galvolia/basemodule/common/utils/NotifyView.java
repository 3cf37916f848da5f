/*
 * Builds the badge entirely in code: a red rounded GradientDrawable background with white, centred
 * 10sp text, so no layout style is needed.
 */
package com.galvolia.basemodule.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A round red badge showing a count (e.g. orders waiting) in white text. */
public class NotifyView extends AppCompatTextView {

    public NotifyView(Context context) {
        this(context, null);
    }

    public NotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#F5455C"));
        // A 10dp radius is more than half the 16dp minimum height set below. At that size the ends
        // are fully round, and wider counts stretch into a pill.
        badge.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics()));
        setBackground(badge);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        // The minimum is 16dp each way, four times the 4dp padding. For example, pad is 12 px at
        // density 3, giving a 48 px minimum.
        setMinWidth(pad * 4);
        setMinHeight(pad * 4);
    }
}
