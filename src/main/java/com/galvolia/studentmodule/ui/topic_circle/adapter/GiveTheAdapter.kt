/*
 * Shows each TopicCircleForwardRecord as a row with only the avatar and the student name. It uses
 * the same record type as CommentAdapter but ignores the comment text, the like data and the time.
 */
package com.galvolia.studentmodule.ui.topic_circle.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.topic_circle.TopicCircleForwardRecord
import com.galvolia.studentmodule.R

class GiveTheAdapter(layoutResId: Int, data: MutableList<TopicCircleForwardRecord>) : BaseQuickAdapter<TopicCircleForwardRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: TopicCircleForwardRecord) {
        // The !! throws if BaseQuickAdapter ever passes a null holder. No click listeners are
        // registered here.
        Glide.with(mContext).load(item.avatar).into(helper?.getView(R.id.include_icon)!!)
        helper?.setText(R.id.item_name, item.studentName)
    }

}
