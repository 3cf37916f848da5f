/*
 * Binds each ListByUserRecord to one row, showing a fixed heading, the record's detail type name,
 * its context text and its creation time. It also registers item_details for child clicks, so the
 * hosting fragment can respond to taps on it.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order.adapter

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.home.ListByUserRecord
import com.galvolia.studentmodule.R

class BountyMissionAdapter(layoutResId: Int, data: List<ListByUserRecord>) : BaseQuickAdapter<ListByUserRecord, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ListByUserRecord) {
        Log.e(TAG, "convert: $item")
        helper?.setText(R.id.item_name,"赏金任务进度")
        helper?.setText(R.id.item_type, item.detailTypeName)
        helper?.setText(R.id.item_title, item.context)
        helper?.setText(R.id.item_time, "创建时间： ${item.createTime}")
        // Taps on item_details go to the listener set with setOnItemChildClickListener, together
        // with the row position.
        helper?.addOnClickListener(R.id.item_details)
    }
}
