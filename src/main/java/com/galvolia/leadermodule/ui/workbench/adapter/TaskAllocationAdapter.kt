/*
 * Shows plain task texts. Both the whole row and its see button report through the same item child
 * click listener, so that listener has to check the clicked view's id to tell the two apart.
 */
package com.galvolia.leadermodule.ui.workbench.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.leadermodule.R

/**
 * One task text per row; the row and its "see" button report child clicks.
 */
class TaskAllocationAdapter : BaseQuickAdapter<String, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<String>?) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.setText(R.id.item_context, item)
        helper?.addOnClickListener(R.id.item_linear)
        helper?.addOnClickListener(R.id.item_see)
    }
}
