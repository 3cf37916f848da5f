/*
 * Draws count dots in a row centred in the view, with the dot at current in dark grey.
 * setIndicatorCount changes the width, so it requests a new layout, while setCurrentIndicator only
 * redraws.
 */
package com.galvolia.basemodule.common.view.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots under the emoji pages; the dot of the current page is dark. */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;
    private final float radius;
    private final float gap;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius and gap are fixed in dp at construction, 3 dp and 8 dp converted to pixels.
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setIndicatorCount(int count) {
        this.count = Math.max(0, count);
        // If current is past the new count, it falls back to the first dot; setCurrentIndicator
        // ignores positions out of range.
        if (current >= this.count) current = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int position) {
        if (position >= 0 && position < count) {
            current = position;
            invalidate();
        }
    }

    public int getIndicatorCount() {
        return count;
    }

    public int getCurrentIndicator() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the dots plus the gaps between them; e.g. 3 dots at density 2 give 3 × 12 + 2 ×
        // 16 = 68 px, plus padding.
        int w = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) return;
        float total = count * 2 * radius + (count - 1) * gap;
        // x starts at the first dot's centre, half the leftover width in from the left edge.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
