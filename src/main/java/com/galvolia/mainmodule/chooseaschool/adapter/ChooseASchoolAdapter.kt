/*
 * Binds each Record to a school list row: it loads the icon with Glide, sets the name, and makes
 * the row's linear layout report taps to the adapter's item-child-click listener.
 */
package com.galvolia.mainmodule.chooseaschool.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.chooseaschool.Record
import com.galvolia.mainmodule.R

class ChooseASchoolAdapter(layoutResId: Int, data: List<Record>) : BaseQuickAdapter<Record, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: Record) {
        // The !! throws if the view holder is null, before the name is set.
        Glide.with(mContext).load(item.schoolIcon).into(helper?.getView<ImageView>(R.id.item_school_img)!!)
        helper?.setText(R.id.item_school_name, item.schoolName)
        helper?.addOnClickListener(R.id.item_linear)
    }
}
