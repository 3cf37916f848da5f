/*
 * Binds one exchange record into a SuperTextView row. It shows the product name at top left,
 * createTime below, and the spent integeral on the right with a minus sign, the counterpart of the
 * plus-signed rows in AllAdapter.
 */
package com.galvolia.studentmodule.ui.mine.integral.adapter

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.mine.StudentExchangeDetailListByUserRecord
import com.galvolia.studentmodule.R

class UseAdapter(layoutResId: Int, data: MutableList<StudentExchangeDetailListByUserRecord>?) : BaseQuickAdapter<StudentExchangeDetailListByUserRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: StudentExchangeDetailListByUserRecord) {
        var itemName = helper?.getView<SuperTextView>(R.id.item_name)
        // String templates render a null productName or createTime as the text null rather than
        // throwing.
        itemName!!.setLeftTopString("${item.productName}")
        itemName.setLeftBottomString("${item.createTime}")
        itemName.setRightString("- ${item.integeral}")
    }
}
