/*
 * Binds one points-log record into a SuperTextView row in a BaseQuickAdapter list. The row shows a
 * label chosen by the record's type at top left, its happendTime below, and its integral amount on
 * the right with a plus sign.
 */
package com.galvolia.studentmodule.ui.mine.integral.adapter

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.mine.IntegeralLogsRecord
import com.galvolia.studentmodule.R

class AllAdapter(layoutResId: Int, data: MutableList<IntegeralLogsRecord>?) : BaseQuickAdapter<IntegeralLogsRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: IntegeralLogsRecord) {
        var itemName = helper?.getView<SuperTextView>(R.id.item_name)
        // Types 1 through 4 each map to a fixed label, and any other type sets no top-left text.
        when (item.type) {
            1 -> {
                itemName!!.setLeftTopString("登录")
            }
            2 -> {
                itemName!!.setLeftTopString("热点事件阅读")
            }
            3 -> {
                itemName!!.setLeftTopString("工单")
            }
            4 -> {
                itemName!!.setLeftTopString("悬赏任务")
            }
        }
        itemName!!.setLeftBottomString(item.happendTime.toString())
        itemName.setRightString("+ ${item.integral}")
    }
}
