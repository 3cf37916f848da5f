/*
 * Shows one image per string address and reports taps on it as child clicks. StudenHomeAdapter
 * listens for these taps to open a full-screen preview at the tapped position.
 */
package com.galvolia.studentmodule.ui.home.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.studentmodule.R

class IMGAdapter(layoutResId: Int, data: MutableList<String>?
) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data)  {

    override fun convert(helper: BaseViewHolder?, item: String?) {

        val img = helper?.getView<ImageView>(R.id.item_img)
        Glide.with(mContext).load("${item}").into(img!!)
        helper?.addOnClickListener(R.id.item_img)

    }
}
