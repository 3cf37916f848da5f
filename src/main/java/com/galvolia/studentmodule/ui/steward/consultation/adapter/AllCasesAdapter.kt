/*
 * Binds each string to a row by setting it as the text of item_name, and forwards taps on
 * item_linear to the host's child-click listener.
 */
package com.galvolia.studentmodule.ui.steward.consultation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.studentmodule.R
import com.tencent.mmkv.MMKV

class AllCasesAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    val mmkv = MMKV.defaultMMKV()
    override fun convert(helper: BaseViewHolder?, item: String) {
       helper?.setText(R.id.item_name,item.toString())
        helper?.addOnClickListener(R.id.item_linear)
    }


}
