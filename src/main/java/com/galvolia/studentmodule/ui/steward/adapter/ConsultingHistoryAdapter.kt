/*
 * Binds one counselling record. It shows the record's text, its createTime formatted by
 * MyUtils.getMyData, and a state label with a colour that matches the label. The row container
 * reports child clicks.
 */
package com.galvolia.studentmodule.ui.steward.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.psychology.PyscholistRecord
import com.galvolia.studentmodule.R

/**
 * One counselling request the student published: what was written, when, and whether a
 * psychology teacher has taken it in hand (state 1) or it still waits (any other state).
 */
class ConsultingHistoryAdapter(layoutResId: Int, data: MutableList<PyscholistRecord>?) :
    BaseQuickAdapter<PyscholistRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: PyscholistRecord) {
        // state 1 gives 已处理 in the view_31CC73 colour. Every other value, 0 included, gives 待处理 in
        // view_FE9C03. The setters are chained with safe calls, so a null helper skips all of
        // them.
        helper?.setText(R.id.item_text, item.context)
            ?.setText(R.id.item_time, MyUtils.getMyData(item.createTime))
            ?.setText(R.id.item_type, if (item.state == 1) "已处理" else "待处理")
            ?.setTextColor(R.id.item_type, mContext.resources.getColor(if (item.state == 1) R.color.view_31CC73 else R.color.view_FE9C03))
        helper?.addOnClickListener(R.id.item_linear)
    }
}
