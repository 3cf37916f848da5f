/*
 * Shows each string as the count inside a fixed comment-notification sentence in item_number. The
 * string is inserted as-is, with no number formatting.
 */
package com.galvolia.studentmodule.ui.steward.consultation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.studentmodule.R

class InteractiveNotificationAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.setText(R.id.item_number,"你发布的消息有（$item）个人评论")

    }


}
