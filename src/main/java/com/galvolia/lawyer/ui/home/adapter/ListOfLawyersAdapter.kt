/*
 * Binds lawyer entries by loading the avatar into item_img with Glide, setting name and
 * recommendName, and reporting avatar taps as child clicks.
 */
package com.galvolia.lawyer.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.steward.LawyerResult
import com.galvolia.lawyer.R

class ListOfLawyersAdapter(layoutResId:Int, data: MutableList<LawyerResult>?) :BaseQuickAdapter<LawyerResult, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: LawyerResult) {
        // The template turns a null avatar into "null", and the !! throws if the holder or
        // item_img is missing.
        Glide.with(mContext)
            .load("${item.avatar}")
            .into(helper?.getView<ImageView>(R.id.item_img)!!)
        helper?.setText(R.id.itme_name,item.name)
        helper?.setText(R.id.item_name_one,item.recommendName)
        helper?.addOnClickListener(R.id.item_img)
    }
}
