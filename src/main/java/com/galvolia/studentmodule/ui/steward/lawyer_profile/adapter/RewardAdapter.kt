/*
 * Binds each reward record to one row: convert loads the avatar with Glide and writes the user
 * name, amount, school and time, calling toString on each field.
 */
package com.galvolia.studentmodule.ui.steward.lawyer_profile.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerListRecord
import com.galvolia.studentmodule.R

class RewardAdapter(layoutResId: Int, data: MutableList<RewardLawyerListRecord>) :
    BaseQuickAdapter<RewardLawyerListRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: RewardLawyerListRecord) {
        var include_icon= helper?.getView<ImageView>(R.id.include_icon)
        Glide.with(mContext).load(item.avatar).into(include_icon!!)
        // Calling toString on a null field gives the text "null", and that text is what the row
        // then shows.
        helper?.setText(R.id.item_name, item.userName.toString())
        // The amount is followed by a fixed unit suffix, so 12.5 shows as "12.5" followed by that
        // suffix.
        helper?.setText(R.id.item_money, item.totalAmount.toString()+"元")
        helper?.setText(R.id.item_school, item.schoolName.toString())
        helper?.setText(R.id.item_time, item.createTime.toString())
    }
}
