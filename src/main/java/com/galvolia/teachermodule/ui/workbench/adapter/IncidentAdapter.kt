/*
 * Shows each hot event's text in the check_wechat_payment view of its row, and reports taps on
 * item_linear as child clicks, so the whole row acts as one button.
 */
package com.galvolia.teachermodule.ui.workbench.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.teachermodule.R

class IncidentAdapter(layoutResId: Int, data: List<HotEventsData>) : BaseQuickAdapter<HotEventsData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: HotEventsData) {

        helper?.setText(R.id.check_wechat_payment, item.text.toString())
        helper?.addOnClickListener(R.id.item_linear)
    }
}
