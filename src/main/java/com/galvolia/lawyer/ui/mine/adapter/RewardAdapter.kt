/*
 * Binds each reward record to one list row: Glide loads the avatar into the icon view, and the
 * user name, total amount followed by 元, school name and creation time are shown as text.
 */
package com.galvolia.lawyer.ui.mine.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerListRecord
import com.galvolia.lawyer.R

class RewardAdapter(layoutResId: Int, data: MutableList<RewardLawyerListRecord>?) : BaseQuickAdapter<RewardLawyerListRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: RewardLawyerListRecord) {
        val include_icon = helper?.getView<ImageView>(R.id.include_icon)
        Glide.with(mContext).load(item.avatar).into(include_icon!!)
        // Kotlin's toString() on a null field yields the text "null", which would be shown in the
        // view.
        helper?.setText(R.id.item_name,item.userName.toString())
        helper?.setText(R.id.item_money,"${item.totalAmount}元")
        helper?.setText(R.id.item_school,item.schoolName.toString())
        helper?.setText(R.id.item_time,item.createTime.toString())
    }
}
