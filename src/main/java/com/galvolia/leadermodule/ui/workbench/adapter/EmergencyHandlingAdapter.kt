/*
 * Binds risk-event records to list rows, showing the title, a risk-level label, the roleType and
 * the number, and exposes a child click on each row's item_linear container.
 */
package com.galvolia.leadermodule.ui.workbench.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.leader.workbench.SelectStudentOrderTeacherRecord
import com.galvolia.leadermodule.R

class EmergencyHandlingAdapter: BaseQuickAdapter<SelectStudentOrderTeacherRecord, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<SelectStudentOrderTeacherRecord>?) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder?, item: SelectStudentOrderTeacherRecord) {
        helper?.setText(R.id.item_order,item.title)
        // Levels 1 to 5 map to the Chinese labels for first through fifth level; any other value
        // sets no text on item_risk_level.
        when(item.level) {
            1 -> {
                helper?.setText(R.id.item_risk_level,"一级")
            }
            2 -> {
                helper?.setText(R.id.item_risk_level,"二级")
            }
            3 -> {
                helper?.setText(R.id.item_risk_level,"三级")
            }
            4 -> {
                helper?.setText(R.id.item_risk_level,"四级")
            }
            5 -> {
                helper?.setText(R.id.item_risk_level,"五级")
            }
        }
        helper?.setText(R.id.item_people_involved,item.roleType.toString())
        helper?.setText(R.id.item_number,item.number.toString())
        // Clicks on item_linear go to the adapter's item-child click listener, not its item click
        // listener.
        helper?.addOnClickListener(R.id.item_linear)
    }
}
