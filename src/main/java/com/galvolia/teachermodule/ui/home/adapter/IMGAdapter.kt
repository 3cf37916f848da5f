/*
 * Binds each image URL string to a row: Glide loads it into item_img, and taps on that image reach
 * the adapter's child-click listener.
 */
package com.galvolia.teachermodule.ui.home.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.teachermodule.R

class IMGAdapter(layoutResId: Int,data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        val imageView = helper?.getView<ImageView>(R.id.item_img)
        // item.toString() turns a null item into the text "null".
        Glide.with(mContext).load(item.toString()).into(imageView!!)
        helper?.addOnClickListener(R.id.item_img)
    }

}
