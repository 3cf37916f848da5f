/*
 * Shows each case title in item_name and makes the row container a child click target. The
 * listener gets only the position, so it looks the case up in its own list.
 */
package com.galvolia.studentmodule.ui.steward.lawyer_profile.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.studentmodule.R

/**
 * One case of the lawyer's profile, shown by its title; taps on the row reach the child-click
 * listener.
 */
class CaseAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.setText(R.id.item_name, item)
        helper?.addOnClickListener(R.id.item_linear)
    }
}
