// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiTypeDelegate: maps each item to a view
// type (getItemType) and each view type to the item layout registered for it.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** The view type of an item (used by the adapter). */
    public final int getItemViewType(T item) {
        return getItemType(item);
    }

    /** The layout registered for a view type, or 0 when none is. */
    public final int getLayoutId(int viewType) {
        // The library answers an unregistered type with a negative not-found code rather than 0.
        return layouts.get(viewType, 0);
    }
}
