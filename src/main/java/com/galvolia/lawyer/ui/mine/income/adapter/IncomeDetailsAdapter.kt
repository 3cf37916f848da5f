/*
 * Binds one record to one row of the item layout. The row shows a payment icon and label chosen by
 * paymentType, the creation time, and the balance as a deduction. Both income fragments use it,
 * each over its own backing list.
 */
package com.galvolia.lawyer.ui.mine.income.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerListRecord
import com.galvolia.lawyer.R

/**
 *收益明细适配器
 */
class IncomeDetailsAdapter(layoutResId: Int, data: MutableList<RewardLawyerListRecord>?) :
    BaseQuickAdapter<RewardLawyerListRecord, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder?, item: RewardLawyerListRecord) {
        val userIcon = helper?.getView<ImageView>(R.id.include_icon)
        // Only types 1 and 2 are mapped, and any other paymentType sets neither the icon nor the
        // name in this call.
        when (item.paymentType) {
            1 -> {
                Glide.with(mContext).load(R.mipmap.ic_zhifubao).into(userIcon!!)
                helper?.setText(R.id.item_name, "支付宝")
            }
            2 -> {
                Glide.with(mContext).load(R.mipmap.ic_wechat).into(userIcon!!)
                helper?.setText(R.id.item_name, "微信")
            }
        }
        helper?.setText(R.id.item_time, item.createTime.toString())
        // The amount always gets a minus sign in front, so a balance of 50 shows as -50.
        helper?.setText(R.id.item_money, "-" + item.balance)
    }

}
