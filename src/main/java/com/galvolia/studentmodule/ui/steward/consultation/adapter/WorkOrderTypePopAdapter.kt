/*
 * Lists HotEventsData options as checkable popup entries. Each item's isCheck flag and text are
 * copied onto check_wechat_payment, and taps on that view go to the host's child-click listener.
 */
package com.galvolia.studentmodule.ui.steward.consultation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.studentmodule.R

class WorkOrderTypePopAdapter(layoutResId: Int, data: MutableList<HotEventsData>?) :
    BaseQuickAdapter<HotEventsData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: HotEventsData) {
        // Both branches write item.isCheck, so the view always mirrors the model, even in a
        // recycled row.
        if (item.isCheck){
            helper?.setChecked(R.id.check_wechat_payment,item.isCheck)
        }else{
            helper?.setChecked(R.id.check_wechat_payment,item.isCheck)
        }

        helper?.setText(R.id.check_wechat_payment,item.text.toString())
        helper?.addOnClickListener(R.id.check_wechat_payment)
    }


}
