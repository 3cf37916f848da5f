/*
 * Draws bars from a list the view owns. setData copies the entities, colours and units in. onDraw
 * lays out a plot box inset by the text size and scales each bar against the largest value times
 * progress. startAnimation steps progress from 0 to 1 over 800 ms and redraws on each frame.
 */
package com.galvolia.basemodule.common.view.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart: one bar per entity, its height scaled to the largest value, its value above it and
 * its label under it, coloured in turn from the colours handed in. startAnimation() grows the
 * bars from the axis.
 */
public class BarChartNew extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only setData fills it, and getData hands out this same list, so changes made through it show
     * at the next redraw.
     */
    private final List<BarChartEntity> data = new ArrayList<>();
    private int[] colors = {Color.parseColor("#5CB3FF")};
    private String xUnit = "";
    private String yUnit = "";
    /**
     * Starts at 1, so bars draw at full height when startAnimation is never called.
     */
    private float progress = 1f;

    public BarChartNew(Context context) {
        this(context, null);
    }

    public BarChartNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setData(List<BarChartEntity> list, int[] colors, String xUnit, String yUnit) {
        data.clear();
        if (list != null) data.addAll(list);
        // A null or empty array keeps the previous colours, so colors is never empty and the
        // modulo in onDraw never divides by zero.
        if (colors != null && colors.length > 0) this.colors = colors;
        this.xUnit = xUnit == null ? "" : xUnit;
        this.yUnit = yUnit == null ? "" : yUnit;
        invalidate();
    }

    public List<BarChartEntity> getData() {
        return data;
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textH = textPaint.getTextSize();
        float left = getPaddingLeft() + textH;
        float right = getWidth() - getPaddingRight() - textH;
        // Two text heights above and below leave room for the value over the tallest bar, and for
        // the label and x unit under the axis.
        float top = getPaddingTop() + textH * 2;
        float bottom = getHeight() - getPaddingBottom() - textH * 2;
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        if (!yUnit.isEmpty()) canvas.drawText(yUnit, left, top - textH, textPaint);
        if (!xUnit.isEmpty()) canvas.drawText(xUnit, right, bottom + textH * 1.5f, textPaint);
        // The axis and units are drawn before this check, so an empty chart still shows them; a
        // view too small for the plot box also stops here.
        if (data.isEmpty() || right <= left || bottom <= top) return;
        float max = 0;
        for (BarChartEntity e : data) max = Math.max(max, e.getValue().floatValue());
        float slot = (right - left) / data.size();
        float barW = slot * 0.5f;
        for (int i = 0; i < data.size(); i++) {
            BarChartEntity e = data.get(i);
            float v = e.getValue().floatValue();
            // If every value is zero or below, max stays 0 and the bars are flat; e.g. a 200 px
            // plot, max 10, value 5 and progress 0.5 give a 50 px bar.
            float h = max <= 0 ? 0 : (bottom - top) * (v / max) * progress;
            float cx = left + slot * i + slot / 2;
            barPaint.setColor(colors[i % colors.length]);
            canvas.drawRect(cx - barW / 2, bottom - h, cx + barW / 2, bottom, barPaint);
            canvas.drawText(formatValue(v), cx, bottom - h - textH / 3, textPaint);
            canvas.drawText(e.getXLabel(), cx, bottom + textH * 1.3f, textPaint);
        }
    }

    private static String formatValue(float v) {
        // Whole numbers lose the fraction: 3.0 prints as 3, and 2.5 prints as 2.5.
        return v == (long) v ? String.valueOf((long) v) : String.valueOf(v);
    }
}
