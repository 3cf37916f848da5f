/*
 * Draws starCount stars from one reusable Path, each 20dp with 4dp gaps, and fills them left to
 * right by the fractional rating. setStar is the single place the rating changes: it rounds to
 * halves and clamps, for calls from code and for touches alike. While clickable, every down, move
 * and up event moves the rating, but the listener hears only the final value on up.
 */
package com.galvolia.basemodule.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars; the rating (0 to starCount, in halves) fills them. Clickable ones change
 * the rating on touch and tell the OnRatingChangeListener.
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int starCount = 5;
    private float rating;
    private boolean clickable = true;
    private final float starSize;
    private final float gap;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 20 * density;
        gap = 4 * density;
    }

    public void setStar(float rating) {
        // Example: 3.3 becomes round(6.6) = 7 halves, so 3.5; 3.2 becomes 3.0. Values below 0 or
        // above starCount are clamped.
        this.rating = Math.max(0, Math.min(starCount, Math.round(rating * 2) / 2f));
        invalidate();
    }

    public float getStar() {
        return rating;
    }

    public void setStarCount(int starCount) {
        // At least one star. requestLayout is needed because onMeasure's width depends on the
        // count.
        this.starCount = Math.max(1, starCount);
        requestLayout();
        invalidate();
    }

    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Kept in a field, because onTouchEvent checks it before handling touches itself.
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: stars are 40 px and gaps 8 px, so five stars need 5*40 + 4*8 = 232
        // px plus padding. resolveSize then fits this to the parent's limits.
        int w = (int) (starCount * starSize + (starCount - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each star plus its gap counts as one step, rounded up to a half. Example at density
            // 2, with 48 px per step: x = 60 gives 60/48*2 = 2.5, rounded up to 3, so 1.5 stars.
            // Touches left of the stars clamp to 0.
            float r = (float) Math.ceil(x / (starSize + gap) * 2) / 2f;
            setStar(r);
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                listener.onRatingChange(rating);
            }
            // Consuming the down event is what makes the view receive the move and up events that
            // follow.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void starPath(float left, float top) {
        star.reset();
        float cx = left + starSize / 2, cy = top + starSize / 2;
        float outer = starSize / 2, inner = outer * 0.4f;
        // Ten points 36 degrees apart, starting straight up and alternating between the outer
        // radius and 0.4 of it, trace a five-pointed star.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float rr = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (starSize + gap);
            starPath(left, top);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // The share of this star the rating covers. With rating 2.5, stars 0 and 1 get 1, star
            // 2 gets 0.5, and later stars get 0.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // The clip limits the coloured copy to the filled width, and restore removes the
                // clip before the next star.
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
