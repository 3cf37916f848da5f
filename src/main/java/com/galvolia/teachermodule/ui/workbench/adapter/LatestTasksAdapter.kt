package com.galvolia.teachermodule.ui.workbench.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.teachermodule.R

/**
 * The item (a task's details) is shown as the row's content; time and name are left empty. Rows
 * report row and "see" clicks.
 */
class LatestTasksAdapter(layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.item_time,"")
        helper?.setText(R.id.item_name,"")
        helper?.setText(R.id.item_context,item.toString())
        helper?.addOnClickListener(R.id.item_linear)
        helper?.addOnClickListener(R.id.item_see)

    }
}
