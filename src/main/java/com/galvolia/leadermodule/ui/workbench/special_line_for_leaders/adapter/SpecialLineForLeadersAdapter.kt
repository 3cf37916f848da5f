/*
 * Binds each String of the list to one row of the given layout, writing the same string into the
 * time, content, type and report-to fields, and registers item_linear and item_see so their clicks
 * reach the activity's item-child listener.
 */
package com.galvolia.leadermodule.ui.workbench.special_line_for_leaders.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.leadermodule.R

class SpecialLineForLeadersAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data){
    /**
     * The ?. calls make binding do nothing when helper is null.
     */
    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.setText(R.id.item_time,item.toString())
        helper?.setText(R.id.item_context,item.toString())
        helper?.setText(R.id.item_type,item.toString())
        helper?.setText(R.id.report_to,item.toString())
        helper?.addOnClickListener(R.id.item_linear)
        helper?.addOnClickListener(R.id.item_see)
    }
}
