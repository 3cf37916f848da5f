/*
 * Binds each evaluation record to one row of the given layout. BaseQuickAdapter calls convert once
 * per shown row, and convert loads the avatar with Glide and fills the name, score, content and
 * time text views.
 */
package com.galvolia.studentmodule.ui.steward.lawyer_profile.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.steward.EvaluateLawyerListRecord
import com.galvolia.studentmodule.R

class EvaluateAdapter(layoutResId: Int, data: MutableList<EvaluateLawyerListRecord>) :
    BaseQuickAdapter<EvaluateLawyerListRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: EvaluateLawyerListRecord) {
        var include_icon=helper.getView<ImageView>(R.id.include_icon)
        Glide.with(mContext).load(item.avatar).into(include_icon!!)
        helper.setText(R.id.item_name,item.name)

        // The score is turned into text and given a fixed unit suffix, so a score of 4 shows as
        // "4" followed by that suffix.
        helper.setText(R.id.item_score,item.score.toString()+"分")
        helper.setText(R.id.item_content,item.context)
        helper.setText(R.id.item_timee,item.createTime)
    }
}
