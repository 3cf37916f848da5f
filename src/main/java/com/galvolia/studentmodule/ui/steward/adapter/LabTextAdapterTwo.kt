/*
 * Shows lawyer labels as white text on a background chosen per label. Each of the seven known
 * label texts maps to one index into a six-entry drawable list, with index 0 shared by two labels.
 * Unknown labels get text and colour but keep whatever background the recycled view already had.
 */
package com.galvolia.studentmodule.ui.steward.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.studentmodule.R

class LabTextAdapterTwo(layoutResId:Int,data: MutableList<String>):BaseQuickAdapter<String,BaseViewHolder>(layoutResId, data) {
    var dataList=data
    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.setText(R.id.item_text,item.toString())
        // Set before the match so every label, known or not, gets white text.
        helper?.setTextColor(R.id.item_text,mContext.resources.getColor(R.color.white))
        // Background picked by label text
        when(item){
            "优秀律师" ->{
                helper?.setBackgroundRes(R.id.item_text,colorbg[0])
            }
            "王牌律师" ->{
                helper?.setBackgroundRes(R.id.item_text,colorbg[2])
            }
                        "耐心指导" ->{
                helper?.setBackgroundRes(R.id.item_text,colorbg[0])
            }
                        "金牌律师" ->{
                // Indices 3 to 5 exist only in this adapter's list, so removing or reordering
                // entries changes which label gets which background.
                helper?.setBackgroundRes(R.id.item_text,colorbg[3])
            }
                        "非常敬业" ->{
                helper?.setBackgroundRes(R.id.item_text,colorbg[4])
            }
                        "回复率高" ->{
                helper?.setBackgroundRes(R.id.item_text,colorbg[1])
            }
                        "快速回答" ->{
                helper?.setBackgroundRes(R.id.item_text,colorbg[5])
            }
        }
    }

    /**
     * Every index from 0 to 5 is read by some label in convert.
     */
    var colorbg= arrayListOf(
        R.drawable.selecteor_5cb3ff_q_bg,
        R.drawable.selecteor_fe9c03_q_bg,
        R.drawable.selecteor_fc6773_q_bg,
        R.drawable.selecteor_4988fd_q_bg,
        R.drawable.selecteor_c488f9_q_bg,
        R.drawable.selecteor_31cc73_q_bg)
}
