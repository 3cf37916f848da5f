/*
 * Shows one image per string item by loading the string with Glide into the row's image view, and
 * passes a tap on that image to the adapter's item-child click listener.
 */
package com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.teachermodule.R

class SpecialLineForLeadersAdapter(layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        val parse = helper?.getView<ImageView>(R.id.item_img)
        Glide.with(mContext).load(item.toString()).into(parse!!)
        helper?.addOnClickListener(R.id.item_img)
    }
}
