/*
 * Shows image URLs, loading each into item_img with Glide and reporting taps on it as child
 * clicks.
 */
package com.galvolia.lawyer.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.lawyer.R

class IMGAdapter(layoutResId: Int, data: List<String>?) :
BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // The string template turns a null item into the text "null" before loading.
        Glide.with(mContext)
            .load("$item")
            .into(helper?.getView<ImageView>(R.id.item_img)!!)
        helper?.addOnClickListener(R.id.item_img)
    }
}
