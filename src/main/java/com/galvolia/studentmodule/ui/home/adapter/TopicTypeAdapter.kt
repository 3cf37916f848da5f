/*
 * Binds each HotEventsData to a title chip, picks the chip's background and text colors from a
 * fixed table by value, and reports taps on the chip as child clicks.
 */
package com.galvolia.studentmodule.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.studentmodule.R

class TopicTypeAdapter(layoutResId: Int, data: MutableList<HotEventsData>
) : BaseQuickAdapter<HotEventsData, BaseViewHolder>(layoutResId, data)  {

    override fun convert(helper: BaseViewHolder?, item: HotEventsData) {

        val i = item.value.toInt()
        // Values 0 to 5 each pick a color pair; for example, value 2 gives background view_FFE4BB
        // with text view_FE9C03. Any other value sets no color, so a recycled chip keeps the
        // colors of the item it showed before.
        when(i){
            0 ->{
                // Colors are read from resources on every bind, and value 0 is the only case with
                // white text.
                helper?.setBackgroundColor(R.id.item_name, mContext.resources.getColor(R.color.view_9ED2FF))
                helper?.setTextColor(R.id.item_name, mContext.resources.getColor(R.color.white))
            }
            1 ->{
                helper?.setBackgroundColor(R.id.item_name, mContext.resources.getColor(R.color.view_FFD2D6))
                helper?.setTextColor(R.id.item_name, mContext.resources.getColor(R.color.view_FC6773))
            }
            2 ->{
                helper?.setBackgroundColor(R.id.item_name, mContext.resources.getColor(R.color.view_FFE4BB))
                helper?.setTextColor(R.id.item_name, mContext.resources.getColor(R.color.view_FE9C03))
            }
            3 ->{
                helper?.setBackgroundColor(R.id.item_name, mContext.resources.getColor(R.color.view_F1E1FF))
                helper?.setTextColor(R.id.item_name, mContext.resources.getColor(R.color.view_C488F9))
            }
            4 ->{
                helper?.setBackgroundColor(R.id.item_name, mContext.resources.getColor(R.color.view_DFECFD))
                helper?.setTextColor(R.id.item_name, mContext.resources.getColor(R.color.view_4988FD))
            }
            5 ->{
                helper?.setBackgroundColor(R.id.item_name, mContext.resources.getColor(R.color.view_C8F5DB))
                helper?.setTextColor(R.id.item_name, mContext.resources.getColor(R.color.view_31CC73))
            }
        }
        helper?.setText(R.id.item_name,item.title)
        helper?.addOnClickListener(R.id.item_name)
    }
}
