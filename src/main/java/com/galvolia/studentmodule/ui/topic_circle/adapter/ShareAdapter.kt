/*
 * Binds each TopicCircleForwardRecord to one row of the layout passed to the constructor. Glide
 * loads the avatar into include_icon, and the name and the time go into text views; createTime is
 * passed to MyUtils.ToDate with the pattern yyyy-MM-dd.
 */
package com.galvolia.studentmodule.ui.topic_circle.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.student.topic_circle.TopicCircleForwardRecord
import com.galvolia.studentmodule.R

/**
 * One student who acted on a topic (the topic text screen's like list): avatar, name and when.
 */
class ShareAdapter(layoutResId: Int, data: MutableList<TopicCircleForwardRecord>) : BaseQuickAdapter<TopicCircleForwardRecord, BaseViewHolder>(layoutResId, data) {
    /**
     * Each call sets all three views, so a recycled row does not keep the previous record's
     * avatar, name or time.
     */
    override fun convert(helper: BaseViewHolder, item: TopicCircleForwardRecord) {
        Glide.with(mContext).load(item.avatar).into(helper.getView(R.id.include_icon))
        helper.setText(R.id.item_name, item.studentName)
        helper.setText(R.id.item_time, MyUtils.ToDate(item.createTime, "yyyy-MM-dd"))
    }
}
