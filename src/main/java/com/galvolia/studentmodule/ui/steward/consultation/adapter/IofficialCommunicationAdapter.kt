/*
 * Puts each string, unchanged, into the same fixed comment-count sentence in item_number. Rows
 * have no click handling and no other bound views.
 */
package com.galvolia.studentmodule.ui.steward.consultation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.studentmodule.R

class IofficialCommunicationAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.setText(R.id.item_number,"你发布的消息有（$item）个人评论")

    }


}
