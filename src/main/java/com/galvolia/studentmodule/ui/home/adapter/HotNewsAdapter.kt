/*
 * Binds each RecordData to a news row with a cover from imgUrl, the title, the school name as its
 * source and the comment count; item_linear taps go to the child-click listener.
 */
package com.galvolia.studentmodule.ui.home.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.home.RecordData
import com.galvolia.studentmodule.R

class HotNewsAdapter(layoutResId: Int, data: MutableList<RecordData>?
) : BaseQuickAdapter<RecordData, BaseViewHolder>(layoutResId, data)  {

    override fun convert(helper: BaseViewHolder, item: RecordData) {

       val img = helper.getView<ImageView>(R.id.item_img)
       // Glide loads into item_img on every bind, which replaces the image a recycled view held.
       Glide.with(mContext).load(item.imgUrl).into(img)

        helper.setText(R.id.item_title,item.title)
        helper.setText(R.id.item_source,"来源："+item.schoolName)
        helper.setText(R.id.item_comment,"${item.commentsNum}评论")
        helper.addOnClickListener(R.id.item_linear)

    }
}
