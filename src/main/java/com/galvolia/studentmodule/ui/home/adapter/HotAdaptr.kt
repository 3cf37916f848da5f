/*
 * Binds each RecordData to a row that shows only its title, with the same layout ids as
 * CurrentAdaptr.
 */
package com.galvolia.studentmodule.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.home.RecordData
import com.galvolia.studentmodule.R

class HotAdaptr(layoutResId: Int, data: MutableList<RecordData>
) : BaseQuickAdapter<RecordData, BaseViewHolder>(layoutResId, data)  {

    override fun convert(helper: BaseViewHolder?, item: RecordData) {

        // The three non-title fields are blanked on every bind, so recycled rows show no leftover
        // values from earlier items.
        helper?.setText(R.id.item_no,"")
        helper?.setText(R.id.item_number,"")
        helper?.setText(R.id.item_content,item.title)
        helper?.setText(R.id.item_time,"")

    }
}
