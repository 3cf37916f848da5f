/*
 * Renders CheckString items as labelled checkboxes, copying each item's isCheck flag and name onto
 * the checkbox view. Tapping the checkbox only notifies the host through the child-click listener,
 * so the host must update isCheck and refresh the row.
 */
package com.galvolia.studentmodule.ui.steward.consultation.adapter

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.CheckString
import com.galvolia.studentmodule.R
import com.tencent.mmkv.MMKV

class AppraisalLawyerAdapter(layoutResId: Int, data: MutableList<CheckString>?) :
    BaseQuickAdapter<CheckString, BaseViewHolder>(layoutResId, data) {
    val mmkv = MMKV.defaultMMKV()
    override fun convert(helper: BaseViewHolder?, item: CheckString) {
        // Both branches set the checked state explicitly, so a recycled row never keeps the
        // previous item's tick.
        if (item.isCheck) {
            Log.e(TAG, "convert: 111111111")
            helper?.setChecked(R.id.checkbox, true)
        } else {
            helper?.setChecked(R.id.checkbox, false)
            Log.e(TAG, "convert: 22222222")
        }
        helper?.setText(R.id.checkbox,item.name)
        helper?.addOnClickListener(R.id.checkbox)
    }


}
