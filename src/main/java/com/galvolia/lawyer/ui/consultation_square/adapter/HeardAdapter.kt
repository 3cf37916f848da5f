/*
 * Shows one row per list entry with the launcher icon and blank name and school texts. The string
 * itself is never read, so only the list size matters.
 */
package com.galvolia.lawyer.ui.consultation_square.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.lawyer.R

class HeardAdapter(layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String) {
        val imageView = helper?.getView<ImageView>(R.id.include_icon)
        Glide.with(mContext).load(R.mipmap.ic_launcher).into(imageView!!)
        helper?.setText(R.id.item_name, "")
        helper?.setText(R.id.item_school, "")
        // Taps on the icon go to the adapter's item-child click listener.
        helper?.addOnClickListener(R.id.include_icon)
    }
}
