/*
 * Binds one chat record to a row of the leader's message list. The other party's picture and name
 * are chosen by comparing the record's userId with me. Only the name text is registered for
 * clicks; the fragment turns those clicks into opening the chat.
 */
package com.galvolia.leadermodule.ui.news.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.news.ChatRecordResult
import com.galvolia.leadermodule.R

/**
 * One chat per row: the other person's picture and name with the last message. The leader is
 * userId or clientId of a record, so the other side is picked by the leader's id.
 */
class LeaderNewsAdapter(layoutResId: Int, data: MutableList<ChatRecordResult>, private val me: String) :
    BaseQuickAdapter<ChatRecordResult, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ChatRecordResult) {
        // When me is the record's userId, the client's avatar and name are shown; otherwise the
        // user's are. For example, name A with text hi is shown as "A：hi".
        val mine = item.userId == me
        Glide.with(mContext).load(if (mine) item.clientIdAvatart else item.userIdAvatart).into(helper.getView(R.id.item_img))
        helper.setText(R.id.item_name, (if (mine) item.clientName else item.userName) + "：" + item.text)
        helper.addOnClickListener(R.id.item_name)
    }
}
