/*
 * Binds a product record into a recommendation card. Glide loads the first image derived from
 * imgUrl. Text fields show the name, the remaining stock as exchange chances, how many users have
 * already exchanged, and the point cost. The two registered child views report taps to whatever
 * item-child click listener the owner sets.
 */
package com.galvolia.studentmodule.ui.mine.integral.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.student.mine.IntegeralProductRecord
import com.galvolia.studentmodule.R

class PopularRecommendationAdapter( layoutResId: Int,data: MutableList<IntegeralProductRecord>?) : BaseQuickAdapter<IntegeralProductRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: IntegeralProductRecord) {

        var itemImg = helper?.getView<ImageView>(R.id.item_img)
        Glide.with(mContext).load(MyUtils.ToList(item.imgUrl).get(0)).into(itemImg!!)

        helper?.setText(R.id.item_name, item.productName)
        helper?.setText(R.id.item_exchange_opportunities, "还有${item.stock}次兑换机会")
        helper?.setText(R.id.item_converted, "${item.exchangeNum}人已兑换")
        helper?.setText(R.id.item_integral, item.integeral.toString())

        // Both ids reach the same item-child listener, which tells them apart by view id.
        helper?.addOnClickListener(R.id.item_linear)
        helper?.addOnClickListener(R.id.item_being_accepted)

    }

}
