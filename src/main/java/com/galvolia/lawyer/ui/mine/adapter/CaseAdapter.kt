/*
 * Labels each row 案例 followed by the item, e.g. 3 becomes "案例 3", and makes item_linear a
 * child-click view so row taps reach the item-child click listener.
 */
package com.galvolia.lawyer.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.lawyer.R

/**
 * One case per row of the lawyer's case tab; the row is clickable through the child-click
 * listener.
 */
class CaseAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.item_title, "案例 $item")
        helper?.addOnClickListener(R.id.item_linear)
    }
}
