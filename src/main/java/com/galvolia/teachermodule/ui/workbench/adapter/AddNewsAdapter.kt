/*
 * Binds each string in the list to one row: the string fills item_name, a null item shows the word
 * null, and taps on item_img reach the adapter's child-click listener.
 */
package com.galvolia.teachermodule.ui.workbench.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.teachermodule.R

class AddNewsAdapter(layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.getView<ImageView>(R.id.item_img)
        helper?.setText(R.id.item_name, item.toString())
        helper?.addOnClickListener(R.id.item_img)
    }
}
