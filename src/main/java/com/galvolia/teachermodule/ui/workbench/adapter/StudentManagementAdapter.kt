/*
 * Shows one row per string in the list, with the string in item_name (a null item prints null),
 * and reports taps on item_img through the adapter's child-click listener.
 */
package com.galvolia.teachermodule.ui.workbench.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.teachermodule.R

class StudentManagementAdapter(layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.getView<ImageView>(R.id.item_img)
        helper?.setText(R.id.item_name, item.toString())
        helper?.addOnClickListener(R.id.item_img)
    }
}
