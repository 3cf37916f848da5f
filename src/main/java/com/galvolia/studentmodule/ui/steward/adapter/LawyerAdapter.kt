/*
 * Binds a lawyer row: avatar image through Glide, name, recommendation name, and the avatar as a
 * clickable child view.
 */
package com.galvolia.studentmodule.ui.steward.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.steward.LawyerResult
import com.galvolia.studentmodule.R

class LawyerAdapter(
    layoutResId:Int,
    data: MutableList<LawyerResult>?
):BaseQuickAdapter<LawyerResult,BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder?, item: LawyerResult) {
        Glide.with(mContext).load(item.avatar+"")
            .into(helper?.getView<ImageView>(R.id.item_img)!!)
        helper?.setText(R.id.itme_name,item.name)
        helper?.setText(R.id.item_name_one,item.recommendName)
        // Routes avatar taps to the adapter's item-child click listener rather than the row click.
        helper?.addOnClickListener(R.id.item_img)

    }
}
