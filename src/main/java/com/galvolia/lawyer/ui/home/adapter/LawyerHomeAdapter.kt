/*
 * Shows each string in item_title and registers item_linear for child clicks, so the listener set
 * with setOnItemChildClickListener gets the row position; a null item shows as null.
 */
package com.galvolia.lawyer.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.lawyer.R

/**
 * One case title per row (the home list and the all-cases pages); the row is clickable through
 * the child-click listener.
 */
class LawyerHomeAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.item_title, item.toString())
        helper?.addOnClickListener(R.id.item_linear)
    }
}
