/*
 * Binds each ComplaintsReportListRecord to one row, showing a fixed heading, the record's context
 * text and its creation time. It registers item_accepting for child clicks, which the hosting
 * fragment turns into navigation.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.mine.ComplaintsReportListRecord
import com.galvolia.studentmodule.R

class ComplaintsReportAdapter(layoutResId: Int, data: MutableList<ComplaintsReportListRecord>) :
    BaseQuickAdapter<ComplaintsReportListRecord, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ComplaintsReportListRecord) {
        helper?.setText(R.id.item_name, "投诉举报进度")
        helper?.setText(R.id.item_title,  item.context)
        // The creation time is shown as received, with no formatting applied.
        helper?.setText(R.id.item_time,"创建时间： ${  item.createTime}" )
        helper?.addOnClickListener(R.id.item_accepting)
    }

}
