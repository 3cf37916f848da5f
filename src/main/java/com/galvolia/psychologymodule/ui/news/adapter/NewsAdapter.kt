package com.galvolia.psychologymodule.ui.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.psychologymodule.R

/**
 * Contacts of the news tab, one name per row; the row's avatar and name report child clicks, which
 * open the chat.
 */
class NewsAdapter(layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.item_name, item.toString())
        helper?.addOnClickListener(R.id.item_img)
        helper?.addOnClickListener(R.id.item_name)
    }
}
