/*
 * Lists reports with their number and a title made of reportName followed by the Chinese suffix
 * meaning "'s report".
 */
package com.galvolia.leadermodule.ui.workbench.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.leader.workbench.RoleselectTeacherReportRecord
import com.galvolia.leadermodule.R

class NewReportAdapter: BaseQuickAdapter<RoleselectTeacherReportRecord, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<RoleselectTeacherReportRecord>?) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder?, item: RoleselectTeacherReportRecord) {
        helper?.setText(R.id.item_number,item.number.toString())
        helper?.setText(R.id.item_title,item.reportName + "的汇报")
        // Clicks on item_see reach the item-child click listener.
        helper?.addOnClickListener(R.id.item_see)
    }
}
