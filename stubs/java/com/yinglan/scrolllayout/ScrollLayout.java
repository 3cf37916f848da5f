// Stand-in for ScrollLayout (com.yinglan.scrolllayout): the code only finds it, changes its
// background alpha and declares a listener it never registers, so this is a FrameLayout with the
// listener interface and status type.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library, a plain FrameLayout that never scrolls or calls the listener.
 */
public class ScrollLayout extends FrameLayout {
    public enum Status { EXIT, OPENED, CLOSED }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    public ScrollLayout(Context context) {
        super(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
