/*
 * Shows each title in item_name and uses that same view as the child-click target, so only taps on
 * the text reach the item-child click listener.
 */
package com.galvolia.leadermodule.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.leadermodule.R

/**
 * Official news titles, one per row; the row reports taps as child clicks.
 */
class OfficialNewsAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.item_name, item.toString())
        helper?.addOnClickListener(R.id.item_name)
    }
}
