/*
 * Binds each evaluation record to one list row: Glide loads the avatar URL into the icon view, and
 * the name, score, comment text and creation time go into text views, with the score followed by
 * the unit character 分.
 */
package com.galvolia.lawyer.ui.mine.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.steward.EvaluateLawyerListRecord
import com.galvolia.lawyer.R

class EvaluateAdapter(layoutResId: Int, data: MutableList<EvaluateLawyerListRecord>?) :
    BaseQuickAdapter<EvaluateLawyerListRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: EvaluateLawyerListRecord) {
        val include_icon = helper?.getView<ImageView>(R.id.include_icon)
        // The icon view is unwrapped with !!, so the row layout must contain R.id.include_icon or
        // binding throws.
        Glide.with(mContext).load(item.avatar).into(include_icon!!)
        helper?.setText(R.id.item_name, item.name)
        helper?.setText(R.id.item_score, "${item.score}分")
        helper?.setText(R.id.item_content, item.context)
        helper?.setText(R.id.item_timee, item.createTime)
    }
}
