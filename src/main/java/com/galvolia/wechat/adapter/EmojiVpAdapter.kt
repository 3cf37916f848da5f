/*
 * Serves a fixed list of views as pages: each view is its own page key, added to the container
 * when the pager creates its page and removed when the pager drops it.
 */
package com.galvolia.wechat.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The pages of the emoji panel, one view (a grid of keys) each. */
class EmojiVpAdapter(private val views: List<View>) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position])
        return views[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
