/*
 * All settings are collected in Builder and applied once in the private constructor, so create()
 * is the only way to get an instance. The content view is either the one passed in or inflated
 * from the layout id, and it is then handed to the ViewInterface for binding. The two show
 * overrides dim the host activity after showing. A dismiss listener installed in the constructor
 * resets the activity's alpha to 1.
 */
package com.galvolia.basemodule.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built from a layout with a Builder. The builder's ViewInterface gets the inflated view
 * to look up and bind its children; a background level below 1 dims the activity while the popup
 * shows, and the dimming is undone when it is dismissed.
 */
public class CommonPopupWindow extends PopupWindow {

    /** Called once with the inflated layout and its id, to bind the popup's views. */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private final Context context;
    private final float backGroundLevel;

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.backGroundLevel = builder.backGroundLevel;
        // A View given to the builder takes priority. Otherwise the layout is inflated without a
        // parent, so its root layout params are not used and the size comes from setWidth and
        // setHeight.
        View view = builder.view != null ? builder.view
                : LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
        setContentView(view);
        setWidth(builder.width);
        setHeight(builder.height);
        // 0 means no style was set, so the default PopupWindow animation stays.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // A transparent background drawable, so only the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(builder.outsideTouchable);
        setFocusable(true);
        if (builder.listener != null) {
            // Runs after setContentView, so the listener finds the children in the final view.
            // layoutResId is 0 here when a View was given.
            builder.listener.getChildView(view, builder.layoutResId);
        }
        // Setting another dismiss listener on this popup replaces this one, and the activity would
        // then stay dimmed after dismissal.
        setOnDismissListener(() -> setWindowAlpha(1.0f));
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity has a window to dim; with any other context, such as the application,
        // nothing changes.
        if (!(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private void dim() {
        // The default level of 1 leaves the window untouched. For example, level 0.5f sets the
        // activity's alpha to 0.5 until dismissal.
        if (backGroundLevel < 1.0f) setWindowAlpha(backGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        dim();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dim();
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private float backGroundLevel = 1.0f;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The two setView forms clear each other, so whichever is called last decides the content.
         */
        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            this.view = null;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            this.layoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /** 0.0f (dark) to 1.0f (no dimming) for the activity behind the popup. */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
