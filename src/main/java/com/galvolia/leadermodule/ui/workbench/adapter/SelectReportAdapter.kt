/*
 * Binds a list of strings to rows holding a checkbox and a name label; each bind looks up the
 * checkbox and sets the name label to empty text.
 */
package com.galvolia.leadermodule.ui.workbench.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.leadermodule.R

class SelectReportAdapter: BaseQuickAdapter<String, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<String>?) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder?, item: String) {
        var itemCheck = helper?.getView<CheckBox>(R.id.item_check)
        helper?.setText(R.id.item_name,"")
    }
}
