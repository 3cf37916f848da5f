/*
 * Binds each JudicialMediationByHandleUserRecord to one row, showing a fixed heading, the record's
 * context text and its creation time. Unlike the bounty adapter, it sets no type label.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.mine.JudicialMediationByHandleUserRecord
import com.galvolia.studentmodule.R

class JudicialMediationAdapter(layoutResId: Int, data: MutableList<JudicialMediationByHandleUserRecord>) :
    BaseQuickAdapter<JudicialMediationByHandleUserRecord, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JudicialMediationByHandleUserRecord) {
        helper?.setText(R.id.item_name, "司法调节进度")
        helper?.setText(R.id.item_title,  item.context)
        helper?.setText(R.id.item_time,"创建时间： ${  item.createTime}" )
        // A listener set through setOnItemChildClickListener receives taps on item_accepting along
        // with the row position.
        helper?.addOnClickListener(R.id.item_accepting)
    }

}
