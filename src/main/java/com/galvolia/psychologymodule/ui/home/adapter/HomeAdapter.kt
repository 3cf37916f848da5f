/*
 * Shows inquiry records in a list and binds each row the same way AllInquiriesAdapter does. The
 * time goes through MyUtils.ToDate with "HH:mm" and the text fills item_context. Both item_see and
 * item_carview are registered for child clicks, so the host sees either tap.
 */
package com.galvolia.psychologymodule.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.psychology.PyscholistRecord
import com.galvolia.psychologymodule.R

class HomeAdapter(layoutResId: Int, data: MutableList<PyscholistRecord>) :
    BaseQuickAdapter<PyscholistRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PyscholistRecord) {
        helper.setText(R.id.item_time,MyUtils.ToDate(item.createTime,"HH:mm").toString())
        helper.setText(R.id.item_context,item.context)
        helper.addOnClickListener(R.id.item_see)
        helper.addOnClickListener(R.id.item_carview)
    }
}
