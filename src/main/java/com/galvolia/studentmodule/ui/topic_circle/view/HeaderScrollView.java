/*
 * Decides for each touch whether the outer scroll view or the inner list moves. While any part of
 * the header is still on screen, this view intercepts as a normal ScrollView does. Once scrollY
 * reaches the header's height, it leaves the touch to the inner view whenever that view can still
 * scroll up. The header and inner views are set from outside and can be replaced when the tab
 * changes, and every scroll change is passed on to an optional listener.
 */
package com.galvolia.studentmodule.ui.topic_circle.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The topic circle page's outer scroll view: a header that scrolls away, then the tab pages. Once
 * the header is scrolled off, touches go to the current page's list (the inner scrollable view)
 * instead of this view, so the list scrolls under the pinned tabs.
 */
public class HeaderScrollView extends ScrollView {

    /** Told of every scroll of this view. */
    public interface OnScrollListener {
        void onScroll(int x, int y, int oldx, int oldy);
    }

    private View header;
    private View content;
    private View inner;
    private OnScrollListener listener;

    public HeaderScrollView(Context context) {
        super(context);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View header) {
        this.header = header;
    }

    public void setContentView(View content) {
        this.content = content;
    }

    public void setContentInnerScrollableView(View inner) {
        this.inner = inner;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    /** Scrolls to the point over the given milliseconds. */
    public void smoothScrollToSlow(int x, int y, int duration) {
        // The vertical move is animated through the scrollY property, while the horizontal
        // position is set at once without animation.
        ObjectAnimator.ofInt(this, "scrollY", getScrollY(), y).setDuration(duration).start();
        if (x != getScrollX()) scrollTo(x, getScrollY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With a 300 px header, for example, scrollY of 300 or more counts as the header being
        // gone. At 299 it is not, and the outer view still takes the gesture.
        boolean headerGone = header != null && getScrollY() >= header.getMeasuredHeight();
        // canScrollVertically(-1) is true while the inner list is not at its top, so the list
        // keeps scrolling its own content. Once the list is at its top, the outer view intercepts
        // again and can pull the header back down.
        if (headerGone && inner != null && inner.canScrollVertically(-1)) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) listener.onScroll(x, y, oldx, oldy);
    }
}
