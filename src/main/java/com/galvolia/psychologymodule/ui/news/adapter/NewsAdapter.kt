/*
 * Binds one chat record per row of the psychologist's news list. The name text gets clientName
 * when me equals the record's userId, and userName otherwise. The row's avatar and name are both
 * child click targets.
 */
package com.galvolia.psychologymodule.ui.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.news.ChatRecordResult
import com.galvolia.psychologymodule.R

/**
 * Contacts of the news tab, one chat record per row: the other side's name (the psychologist is
 * userId or clientId, picked by me) and the last message; the row's avatar and name report child
 * clicks, which open the chat.
 */
class NewsAdapter(layoutResId: Int, data: MutableList<ChatRecordResult>, private val me: String) : BaseQuickAdapter<ChatRecordResult, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ChatRecordResult?) {
        // item is nullable here. Because me is a non-null String, the equality can hold only for a
        // non-null item, so the smart cast lets the true branch read item.clientName directly. A
        // null item falls to the userName branch.
        helper?.setText(R.id.item_name, if (item?.userId == me) item.clientName else item?.userName)
        helper?.setText(R.id.item_content, item?.text)
        helper?.addOnClickListener(R.id.item_img)
        helper?.addOnClickListener(R.id.item_name)
    }
}
