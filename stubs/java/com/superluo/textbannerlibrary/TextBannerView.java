// Stand-in for TextBannerView (com.superluo.textbannerlibrary): shows one line of text at a time
// and moves to the next every 3 seconds.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class TextBannerView extends ViewFlipper {
    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The interval, text colour and text size are fixed in this stub, while the library reads
        // them from XML attributes.
        setFlipInterval(3000);
    }

    public void setDatas(List<String> data) {
        setDatasWithDrawableIcon(data, null, 0, Gravity.START);
    }

    /**
     * Each line gets the icon, sizeDp square, on the side given as a Gravity value (LEFT/START,
     * TOP, RIGHT/END, BOTTOM).
     */
    public void setDatasWithDrawableIcon(List<String> data, Drawable drawable, int sizeDp, int direction) {
        stopFlipping();
        removeAllViews();
        if (data == null) return;
        int px = (int) (sizeDp * getResources().getDisplayMetrics().density);
        for (String text : data) {
            TextView t = new TextView(getContext());
            t.setText(text);
            t.setSingleLine(true);
            t.setEllipsize(TextUtils.TruncateAt.END);
            t.setTextColor(Color.DKGRAY);
            t.setGravity(Gravity.CENTER_VERTICAL);
            if (drawable != null) {
                Drawable icon = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : drawable;
                icon.setBounds(0, 0, px, px);
                t.setCompoundDrawablePadding(px / 2);
                if (direction == Gravity.TOP) t.setCompoundDrawables(null, icon, null, null);
                else if (direction == Gravity.RIGHT || direction == Gravity.END) t.setCompoundDrawables(null, null, icon, null);
                else if (direction == Gravity.BOTTOM) t.setCompoundDrawables(null, null, null, icon);
                else t.setCompoundDrawables(icon, null, null, null);
            }
            addView(t, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (data.size() > 1) startFlipping();
    }
}
