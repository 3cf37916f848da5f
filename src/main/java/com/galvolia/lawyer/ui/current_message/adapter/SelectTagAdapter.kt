/*
 * Binds each tag string into item_name and registers item_linear as a child-click view, so the
 * screen's item-child click listener receives row taps; a null item shows as the text null.
 */
package com.galvolia.lawyer.ui.current_message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.lawyer.R

/**
 * One tag per row; the row is clickable through the child-click listener.
 */
class SelectTagAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.item_name, item.toString())
        helper?.addOnClickListener(R.id.item_linear)
    }
}
