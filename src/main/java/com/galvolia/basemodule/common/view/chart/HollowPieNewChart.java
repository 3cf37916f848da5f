/*
 * Draws a ring chart sized to the smaller side of the padded area. setDataList copies the entities
 * into an owned list and redraws. onDraw sums the non-negative values, gives each entity a sweep
 * in proportion to its value, and writes the total in the middle.
 */
package com.galvolia.basemodule.common.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring (hollow pie) chart: each entity is an arc in its own colour whose angle is its share of
 * the total of all values; the total is written in the hole.
 */
public class HollowPieNewChart extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<PieDataEntity> dataList = new ArrayList<>();

    public HollowPieNewChart(Context context) {
        this(context, null);
    }

    public HollowPieNewChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDataList(List<PieDataEntity> list) {
        dataList.clear();
        if (list != null) dataList.addAll(list);
        invalidate();
    }

    public List<PieDataEntity> getDataList() {
        return dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) return;
        // The ring is a fifth of the size, and because a stroke straddles its path the radius is
        // pulled in by half the ring; e.g. size 200 gives ring 40, radius 80, outer edge 100 and
        // hole radius 60.
        float ring = size / 5;
        arcPaint.setStrokeWidth(ring);
        float cx = getPaddingLeft() + w / 2, cy = getPaddingTop() + h / 2;
        float r = size / 2 - ring / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float total = 0;
        // Negative values count as zero, both in this total and in each sweep.
        for (PieDataEntity e : dataList) total += Math.max(0, e.getValue().floatValue());
        // With nothing positive, a full grey ring is drawn and the label reads 0.
        if (total <= 0) {
            arcPaint.setColor(Color.LTGRAY);
            canvas.drawArc(oval, 0, 360, false, arcPaint);
        } else {
            // -90 degrees starts the first arc at the top, since drawArc measures clockwise from
            // three o'clock; e.g. values 1 and 3 sweep 90 and 270 degrees.
            float start = -90;
            for (PieDataEntity e : dataList) {
                float sweep = Math.max(0, e.getValue().floatValue()) / total * 360;
                arcPaint.setColor(e.getColor());
                canvas.drawArc(oval, start, sweep, false, arcPaint);
                start += sweep;
            }
        }
        String label = total == (long) total ? String.valueOf((long) total) : String.valueOf(total);
        canvas.drawText(label,
                cx, cy + textPaint.getTextSize() / 3, textPaint);
    }
}
