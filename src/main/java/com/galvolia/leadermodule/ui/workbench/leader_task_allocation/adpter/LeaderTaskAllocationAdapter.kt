/*
 * Binds each RoleselectTeacherReportRecord to one row showing its number and a title built from
 * reportName. It exposes item_see as a tappable child view for the adapter's item-child click
 * listener.
 */
package com.galvolia.leadermodule.ui.workbench.leader_task_allocation.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.leader.workbench.RoleselectTeacherReportRecord
import com.galvolia.leadermodule.R

class LeaderTaskAllocationAdapter(layoutResId: Int, data: MutableList<RoleselectTeacherReportRecord>) :
    BaseQuickAdapter<RoleselectTeacherReportRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: RoleselectTeacherReportRecord) {
        helper?.setText(R.id.item_number,item.number.toString())
        // The title is reportName followed by a fixed suffix.
        helper?.setText(R.id.item_title,item.reportName+"的汇报")
        helper?.addOnClickListener(R.id.item_see)
    }
}
