/*
 * Binds one exchange record to a list row. It loads the product image and name, then sets the
 * status text and which action buttons show according to the record's state. Click listeners are
 * registered for the action views, so taps reach the adapter's item-child click listener rather
 * than being handled here.
 */
package com.galvolia.studentmodule.ui.mine.exchange_record.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.mine.StudentExchangeDetailListByUserRecord
import com.galvolia.studentmodule.R

class OrderAllAdapter(layoutResId: Int, data: MutableList<StudentExchangeDetailListByUserRecord>) :
    BaseQuickAdapter<StudentExchangeDetailListByUserRecord, BaseViewHolder>(layoutResId, data) {

    /**
     * State 1 (awaiting shipment) shows a shipping reminder, and state 2 (shipped) shows a
     * logistics button and a confirm-receipt label. State 3 (done) hides that button and shows
     * delete instead.
     */
    override fun convert(helper: BaseViewHolder?, item: StudentExchangeDetailListByUserRecord) {
        Glide.with(mContext).load(item.imgUrl).into(helper?.getView<ImageView>(R.id.item_img)!!)
        helper?.setText(R.id.item_shop_name, item.productName)
        // A state outside 1 to 3 sets none of these views, so a recycled holder keeps the text and
        // visibility of the row it last showed.
        when (item.state) {
            1 -> {
                helper?.setText(R.id.item_confirm_exchange, "待发货")
                helper?.setVisible(R.id.item_delete_order, false)
                helper?.setVisible(R.id.item_cancellation_of_order, true)
                helper?.setText(R.id.item_cancellation_of_order, "提醒发货")
            }
            2 -> {
                helper?.setText(R.id.item_cancellation_of_order, "查看物流")
                helper?.setVisible(R.id.item_delete_order, false)
                helper?.setVisible(R.id.item_cancellation_of_order, true)
                helper?.setText(R.id.item_confirm_exchange, "确认收货")
            }
            3 -> {
                helper?.setVisible(R.id.item_delete_order, true)
                helper?.setText(R.id.item_delete_order, "删除订单")
                helper?.setText(R.id.item_confirm_exchange, "兑换完成")
                helper?.setVisible(R.id.item_cancellation_of_order, false)
            }
        }
        // All four views are registered whatever the state, and the listener checks
        // list[position].state to decide what to do.
        helper?.addOnClickListener(R.id.item_delete_order)
        helper?.addOnClickListener(R.id.item_cancellation_of_order)
        helper?.addOnClickListener(R.id.item_confirm_exchange)
        helper?.addOnClickListener(R.id.item_shop_details)

    }
}
