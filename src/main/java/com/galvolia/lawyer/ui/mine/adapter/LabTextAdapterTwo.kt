/*
 * Renders each string as a label with white text and picks its background drawable by matching the
 * exact string against seven known label names. Several names share a drawable. Any other string
 * gets no background call, so it keeps whatever background the recycled row view already had.
 */
package com.galvolia.lawyer.ui.mine.adapter

import android.util.Log

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.lawyer.R

class LabTextAdapterTwo(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    /**
     * Background drawables are picked by fixed index in the when block below, and index 0 is
     * shared by two labels. Reordering this list changes which label gets which drawable.
     */
    var colorbg = arrayListOf<Int>(
        R.drawable.selecteor_5cb3ff_q_bg,
        R.drawable.selecteor_fe9c03_q_bg,
        R.drawable.selecteor_fc6773_q_bg,
        R.drawable.selecteor_4988fd_q_bg,
        R.drawable.selecteor_c488f9_q_bg,
        R.drawable.selecteor_31cc73_q_bg,
    )

    /**
     * Holds the same list reference passed to the base adapter; here it is read only to log its
     * size on each bind.
     */
    var dataList = data
    override fun convert(helper: BaseViewHolder?, item: String) {


        Log.e(TAG, "convert: ${dataList.size}")

        helper?.setText(R.id.item_text, item.toString())
        helper?.setTextColor(R.id.item_text, mContext.resources.getColor(R.color.white))

        when (item) {
            "优秀律师" -> {
                helper?.setBackgroundRes(R.id.item_text, colorbg[0])
            }
            "回复率高" -> {
                helper?.setBackgroundRes(R.id.item_text, colorbg[1])
            }
            "快速回答" -> {
                helper?.setBackgroundRes(R.id.item_text, colorbg[5])
            }
            "王牌律师" -> {
                helper?.setBackgroundRes(R.id.item_text, colorbg[2])
            }

            "耐心指导" -> {
                helper?.setBackgroundRes(R.id.item_text, colorbg[0])
            }

            "金牌律师" -> {
                helper?.setBackgroundRes(R.id.item_text, colorbg[3])
            }
            "非常敬业" -> {
                helper?.setBackgroundRes(R.id.item_text, colorbg[4])
            }
        }
    }


}
