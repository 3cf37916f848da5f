/*
 * Binds each String item to the name text and registers the row container as a child click target.
 * A tap reaches the listener with the row's position, not the string itself, so the listener looks
 * the record up by that position.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.studentmodule.R

/**
 * One text row per record title; the whole row is the click target passed to the screen's
 * item-child click listener.
 */
class MineAcceptWorkOrderAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.setText(R.id.item_name, item)
        helper?.addOnClickListener(R.id.item_linear)
    }
}
