/*
 * Fills one grid cell per product record. Glide loads the first image taken from the record's
 * imgUrl, and the cell shows the name and point cost. It registers two clickable children, and the
 * hosting screen handles their taps through its item-child click listener.
 */
package com.galvolia.studentmodule.ui.mine.integral.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.student.mine.IntegeralProductRecord
import com.galvolia.studentmodule.R

class AllGoodGiftsAdapter(layoutResId: Int, data: MutableList<IntegeralProductRecord>?) : BaseQuickAdapter<IntegeralProductRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: IntegeralProductRecord) {

        var itemImg = helper?.getView<ImageView>(R.id.item_img)
        // Only the element at index 0 of the list that MyUtils.ToList builds from imgUrl is shown.
        Glide.with(mContext).load(MyUtils.ToList(item.imgUrl).get(0)).into(itemImg!!)

        helper?.setText(R.id.item_name, item.productName)
        helper?.setText(R.id.item_integral, item.integeral.toString())

        helper?.addOnClickListener(R.id.item_linear)
        helper?.addOnClickListener(R.id.item_being_accepted)

    }

}
