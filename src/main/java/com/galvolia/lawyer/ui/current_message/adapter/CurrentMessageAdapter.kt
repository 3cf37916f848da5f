/*
 * Binds each chat record to a row, filling in name, message text and time. It registers the wechat
 * button so the fragment's item-child click listener can react to it.
 */
package com.galvolia.lawyer.ui.current_message.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.news.ChatRecordResult
import com.galvolia.lawyer.R

class CurrentMessageAdapter(
    layoutResId: Int,
    data: MutableList<ChatRecordResult>?
) : BaseQuickAdapter<ChatRecordResult, BaseViewHolder>(layoutResId,data) {
    override fun convert(
        helper: BaseViewHolder,
        item: ChatRecordResult
    ) {
        val icon: ImageView = helper.getView(R.id.include_icon)
        helper.setText(R.id.item_name,item.clientName)
        helper.setText(R.id.item_message,item.text.toString())
        helper.setText(R.id.item_time,item.time.toString())
        // This is the only registered child, so it is the only tap that reaches the fragment's
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.item_wechat)
    }
}
