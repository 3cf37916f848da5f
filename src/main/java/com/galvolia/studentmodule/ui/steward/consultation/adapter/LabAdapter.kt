/*
 * Renders CheckString items as checkboxes that each have a delete control. The checked state and
 * label come from the item. Taps on both the checkbox and item_delete go to the host's child-click
 * listener, which updates the list.
 */
package com.galvolia.studentmodule.ui.steward.consultation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.CheckString
import com.galvolia.studentmodule.R

class LabAdapter(layoutResId: Int, data: MutableList<CheckString>?) :
    BaseQuickAdapter<CheckString, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CheckString) {
        if (item.isCheck){
            helper?.setChecked(R.id.checkbox, true)
        }else{
            helper?.setChecked(R.id.checkbox, false)
        }
        helper?.setText(R.id.checkbox,item.name)
        helper?.addOnClickListener(R.id.checkbox)
        helper?.addOnClickListener(R.id.item_delete)
    }


}
