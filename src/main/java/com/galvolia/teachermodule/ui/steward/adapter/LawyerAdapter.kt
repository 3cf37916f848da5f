/*
 * Binds each LawyerResult to one row: Glide loads the avatar into item_img, the text views get
 * name and recommendName, and item_img is registered as a clickable child.
 */
package com.galvolia.teachermodule.ui.steward.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.steward.LawyerResult
import com.galvolia.teachermodule.R

class LawyerAdapter(resLayout : Int, data: MutableList<LawyerResult>) : BaseQuickAdapter<LawyerResult, BaseViewHolder>
    (resLayout,data){
    override fun convert(helper: BaseViewHolder?, `item`: LawyerResult) {
        Glide.with(mContext).load("${item.avatar}").into(helper?.getView<ImageView>(R.id.item_img)!!);
        helper?.setText(R.id.itme_name,item.name)
        helper?.setText(R.id.item_name_one,item.recommendName)
        // Taps on the image are delivered to the adapter's item-child click listener, not to the
        // row's item click listener.
        helper?.addOnClickListener(R.id.item_img)
    }
}
