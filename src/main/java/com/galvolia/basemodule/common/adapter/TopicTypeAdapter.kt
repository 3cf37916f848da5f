/*
 * Renders each HotEventsData as a colored topic label, picking the background and text colors from
 * the item's value and then setting its title. BaseQuickAdapter calls convert for every visible
 * row. The item_name view is registered as a child click target, so taps on it reach whatever
 * item-child click listener the owner sets on this adapter.
 */
package com.galvolia.basemodule.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.R
import com.galvolia.basemodule.domino.student.home.HotEventsData

class TopicTypeAdapter(layoutResId: Int, data: List<HotEventsData>) : BaseQuickAdapter<HotEventsData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: HotEventsData) {
        // Values 0 through 5 each pick one background and text color pair; any other value sets no
        // colors, so a recycled row keeps the colors it last showed. helper is nullable, so each
        // call is skipped when it is null.
        when (item.value.toInt()) {
            0 -> {
                run {
                    // Case 0 is the only one with white text; cases 1 to 5 each pair a background
                    // with its own text color.
                    helper?.setBackgroundColor(
                            R.id.item_name,
                            mContext.getResources().getColor(R.color.view_9ED2FF)
                    )
                    helper?.setTextColor(
                            R.id.item_name, mContext.getResources().getColor(R.color.white)
                    )
                }
            }
            1 -> {
                run {
                    helper?.setBackgroundColor(
                            R.id.item_name, mContext.getResources().getColor(R.color.view_FFD2D6)
                    )
                    helper?.setTextColor(
                            R.id.item_name, mContext.getResources().getColor(R.color.view_FC6773)
                    )
                }
            }
            2 -> {
                run {
                    helper?.setBackgroundColor(
                            R.id.item_name, mContext.getResources().getColor(R.color.view_FFE4BB)
                    )
                    helper?.setTextColor(
                            R.id.item_name, mContext.getResources().getColor(R.color.view_FE9C03)
                    )
                }
            }
            3 -> {
                run {
                    helper?.setBackgroundColor(
                            R.id.item_name, mContext.getResources().getColor(R.color.view_F1E1FF)
                    )
                    helper?.setTextColor(
                            R.id.item_name, mContext.getResources().getColor(R.color.view_C488F9)
                    )
                }
            }
            4 -> {
                run {
                    helper?.setBackgroundColor(
                            R.id.item_name, mContext.getResources().getColor(R.color.view_DFECFD)
                    )
                    helper?.setTextColor(
                            R.id.item_name, mContext.getResources().getColor(R.color.view_4988FD)
                    )
                }
            }
            5 -> {
                run {
                    helper?.setBackgroundColor(
                            R.id.item_name, mContext.getResources().getColor(R.color.view_C8F5DB)
                    )
                    helper?.setTextColor(
                            R.id.item_name, mContext.getResources().getColor(R.color.view_31CC73)
                    )
                }
            }
        }


        // The title and click registration run for every item, including values outside 0 to 5.
        helper?.setText(R.id.item_name, item.title)
        // Registered again on each bind; the adapter's child-click listener receives the item_name
        // view and the row position.
        helper?.addOnClickListener(R.id.item_name)
    }
}
