// Stand-in for WheelView 1.x (com.zyyoona7.wheel): a scroll wheel of items built on the
// platform NumberPicker. Selecting an item by scrolling calls the OnItemSelectedListener.
package com.zyyoona7.wheel;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends NumberPicker {
    private final List<T> data = new ArrayList<>();
    private OnItemSelectedListener<T> listener;
    private boolean resetSelectedPosition;
    private int visibleItems = 5;
    private boolean showDivider = true;
    private int dividerColor;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        // Fires at each step while the wheel turns, where the library reports once, when scrolling
        // stops.
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null && newVal < data.size()) listener.onItemSelected(this, data.get(newVal), newVal);
        });
    }

    /** Copies the items; keeps the selected position unless setResetSelectedPosition(true). */
    public void setData(List<T> items) {
        int keep = getValue();
        data.clear();
        if (items != null) data.addAll(items);
        String[] shown = new String[Math.max(1, data.size())];
        shown[0] = "";
        for (int i = 0; i < data.size(); i++) shown[i] = String.valueOf(data.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setValue(resetSelectedPosition ? 0 : Math.min(keep, shown.length - 1));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setResetSelectedPosition(boolean reset) {
        resetSelectedPosition = reset;
    }

    /** Kept; NumberPicker always shows three rows. */
    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    /** Text size in px. */
    @Override
    public void setTextSize(float size) {
        // Below API 29 the size is ignored, as NumberPicker gains setTextSize only there; the
        // library always applies it.
        if (Build.VERSION.SDK_INT >= 29) super.setTextSize(size);
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
        // Below API 29 the divider cannot be hidden.
        if (Build.VERSION.SDK_INT >= 29) setSelectionDividerHeight(show ? Math.max(1, (int) getResources().getDisplayMetrics().density) : 0);
    }

    /** Kept; the platform divider colour cannot be changed. */
    public void setDividerColor(int color) {
        dividerColor = color;
    }
}
