/*
 * Fills a row of the student's message list straight from one chat record. Glide loads the avatar
 * from userIdAvatart, and the name, typeName, last text and time are set as given, with no
 * formatting. Only the row container is registered as a child click, and the listener receives the
 * row's position in the same data list.
 */
package com.galvolia.studentmodule.ui.home.news.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.news.ChatRecordResult
import com.galvolia.studentmodule.R

/**
 * One conversation of the student: the lawyer answering, the consultation type, the last message
 * and its time. The row is a child click target that opens the chat.
 */
class NewsAdapter(layoutResId: Int, data: MutableList<ChatRecordResult>) : BaseQuickAdapter<ChatRecordResult, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ChatRecordResult) {
        Glide.with(mContext).load(item.userIdAvatart).into(helper.getView<ImageView>(R.id.item_img))
        helper.setText(R.id.item_name, item.userName)
        helper.setText(R.id.item_type, item.typeName)
        helper.setText(R.id.item_content, item.text)
        helper.setText(R.id.item_time, item.time)
        helper.addOnClickListener(R.id.item_linear)
    }
}
