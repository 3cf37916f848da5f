package com.galvolia.studentmodule.ui.topic_circle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.mine.TopicCircleLebalListRecord
import com.galvolia.studentmodule.R

/**
 * One topic label of the label screen: its name, how many topics carry it and whether it is pinned
 * (topResult 1). The whole row is a child click target.
 */
class TagAdapter(layoutResId: Int, data: MutableList<TopicCircleLebalListRecord>) : BaseQuickAdapter<TopicCircleLebalListRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: TopicCircleLebalListRecord) {
        helper.setText(R.id.item_name, "#" + item.labelName)
        helper.setText(R.id.item_number, "${item.joinNum}人参与")
        helper.setGone(R.id.item_top, item.topResult == 1)
        helper.addOnClickListener(R.id.item_linear)
    }
}
