// Stand-in for PreventKeyboardBlock (com.hyb.library): while registered, when the soft keyboard
// covers the given view, the activity's content is moved up just enough to show it.
package com.hyb.library;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Map;
import java.util.WeakHashMap;

public class PreventKeyboardBlockUtil {
    private static final Map<Activity, PreventKeyboardBlockUtil> INSTANCES = new WeakHashMap<>();

    private final View content;
    private View btnView;
    private boolean registered;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::adjust;

    private PreventKeyboardBlockUtil(Activity activity) {
        content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** One instance per activity, so unRegister finds what register added. */
    public static PreventKeyboardBlockUtil getInstance(Activity activity) {
        PreventKeyboardBlockUtil util = INSTANCES.get(activity);
        if (util == null || util.content == null) {
            util = new PreventKeyboardBlockUtil(activity);
            INSTANCES.put(activity, util);
        }
        return util;
    }

    public PreventKeyboardBlockUtil setBtnView(View view) {
        btnView = view;
        return this;
    }

    public void register() {
        if (registered || content == null) return;
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        registered = true;
    }

    public void unRegister() {
        if (!registered) return;
        content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        content.setTranslationY(0);
        registered = false;
    }

    private void adjust() {
        if (btnView == null) return;
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int[] loc = new int[2];
        btnView.getLocationOnScreen(loc);
        // bottom of the view where it would be without the current shift
        int bottom = loc[1] + btnView.getHeight() - (int) content.getTranslationY();
        int covered = bottom - visible.bottom;
        content.setTranslationY(covered > 0 ? -covered : 0);
    }
}
