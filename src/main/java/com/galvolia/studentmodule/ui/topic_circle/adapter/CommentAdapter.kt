/*
 * Fills one comment row from a TopicCircleForwardRecord: the avatar, the name, the text, the like
 * count, a like icon chosen by agreeResult and a date. It registers three child views for clicks,
 * which BaseQuickAdapter sends to its item-child click listener.
 */
package com.galvolia.studentmodule.ui.topic_circle.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.student.topic_circle.TopicCircleForwardRecord
import com.galvolia.studentmodule.R

class CommentAdapter(layoutResId: Int, data: MutableList<TopicCircleForwardRecord>) : BaseQuickAdapter<TopicCircleForwardRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: TopicCircleForwardRecord) {
        // The !! throws if BaseQuickAdapter passes a null holder, so the ?. calls that follow only
        // add null checks.
        Glide.with(mContext).load(item.avatar).into(helper?.getView(R.id.include_icon)!!)
        helper?.setText(R.id.item_name, item.studentName)
        helper?.setText(R.id.item_comment, item.context)
        // toString is needed here because BaseViewHolder also has setText(viewId, Int), which
        // treats an Int as a string resource id.
        helper?.setText(R.id.item_give_number, item.agreeNum.toString())//点赞的人数
        // Only 0 and 1 pick an icon. Any other value loads nothing, so a recycled row keeps the
        // icon from the record it showed before.
        when (item?.agreeResult) {
            0 -> {
                Glide.with(mContext).load(R.mipmap.ic_give_the_one).into(helper?.getView(R.id.item_give)!!)
            }
            1 -> {
                Glide.with(mContext).load(R.mipmap.ic_give_the_one_view).into(helper?.getView(R.id.item_give)!!)
            }
        }
        // For example, a createTime that falls on 5 March 2021 is shown as "2021-03-05", with no
        // time of day.
        helper?.setText(R.id.item_time, MyUtils.ToDate(item.createTime, "yyyy-MM-dd"))
        helper?.addOnClickListener(R.id.item_linear_give)
        helper?.addOnClickListener(R.id.item_reply)
        helper?.addOnClickListener(R.id.item_more)
    }

}
