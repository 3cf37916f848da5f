/*
 * Shows a product's attributes as rows, one per record, with attributeName in the item_nick view
 * and attributeValue in the item_name view. It registers no click handling.
 */
package com.galvolia.studentmodule.ui.mine.integral.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.mine.AppIntegeralProductByIdArrtibute
import com.galvolia.studentmodule.R

class ProductDetailsAdapter(layoutResId: Int, data: MutableList<AppIntegeralProductByIdArrtibute>?) : BaseQuickAdapter<AppIntegeralProductByIdArrtibute, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: AppIntegeralProductByIdArrtibute) {
        helper?.setText(R.id.item_nick,item.attributeName)
        helper?.setText(R.id.item_name,item.attributeValue)
    }

}
