/*
 * Fills each report row from a SelectTeacherReportRecord, showing the creation time as hours and
 * minutes, its text, its report type name and the teacher it is sent to.
 */
package com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.teacher.workbench.SelectTeacherReportRecord
import com.galvolia.teachermodule.R

/**
 * 全部上报
 */
class AllEscalationAdapter(layoutResId: Int, data: MutableList<SelectTeacherReportRecord> ) : BaseQuickAdapter<SelectTeacherReportRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: SelectTeacherReportRecord) {
        helper?.setText(R.id.item_time, MyUtils.ToDate(item.createTime,"HH:mm"))
        helper?.setText(R.id.item_context, item.context)
        helper?.setText(R.id.item_type, item.reportTypeName)
        helper?.setText(R.id.report_to,item.teacherName)
        // Both the row body and the view button are registered, so the hosting screen's item-child
        // click listener receives either tap.
        helper?.addOnClickListener(R.id.item_linear)
        helper?.addOnClickListener(R.id.item_see)

    }
}
