/*
 * Renders the selectable variants of a product. Each row has a check box that mirrors the record's
 * isCheck flag, a Glide-loaded image from imgUrl, and describeDetail as text. Taps on item_linear
 * go to the owner's child click listener.
 */
package com.galvolia.studentmodule.ui.mine.integral.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.mine.AppIntegeralProductByIdDetail
import com.galvolia.studentmodule.R

class ProductSelectionPopAdapter (layoutResId: Int, data: MutableList<AppIntegeralProductByIdDetail>?) : BaseQuickAdapter<AppIntegeralProductByIdDetail, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: AppIntegeralProductByIdDetail) {
        // Both states are set explicitly because rows are recycled, so a view that showed a
        // checked item must be cleared when it shows an unchecked one.
        if (item.isCheck) {
            helper?.setChecked(R.id.item_check, true)
        }else{
            helper?.setChecked(R.id.item_check, false)
        }
        var itemImg = helper?.getView<ImageView>(R.id.item_img)
        Glide.with(mContext).load(item.imgUrl).into(itemImg!!)

        helper?.setText(R.id.item_color,item.describeDetail)

        helper?.addOnClickListener(R.id.item_linear)

    }

}
