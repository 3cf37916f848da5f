/*
 * Renders text tags and gives known labels one of three text colours with a matching background.
 * convert looks up each label in a fixed when table and picks an index, and that index selects
 * both the colour and the background. Labels outside the table get only their text.
 */
package com.galvolia.lawyer.ui.home.adapter

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.lawyer.R

class LabTextAdapter(layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    /**
     * colorte and colorbg must keep the same length and order, because entry i of one pairs with
     * entry i of the other.
     */
    var colorte= arrayListOf<Int>(R.color.view_5CB3FF,R.color.view_FE9C03,R.color.view_FC6773)
    var colorbg= arrayListOf<Int>(R.drawable.selecteor_5cb3ff_bg,R.drawable.selecteor_fe9c03_bg,R.drawable.selecteor_fc6773_bg)
    /**
     * The constructor list is kept only for the size logged in convert.
     */
    var dataList = data
    override fun convert(helper: BaseViewHolder?, item: String) {
        // Logs the list size on every bind.
        Log.e(TAG, "convert: " + dataList.size)
        helper?.setText(R.id.item_text,item.toString())
        // For example, "王牌律师" maps to index 2, the same pair as "快速回答", while "耐心指导" and "金牌律师"
        // share index 0 with "优秀律师". A label outside the table keeps the text set above, but no
        // colour or background is applied to it here.
        when(item){
            "优秀律师"-> {
                helper?.setTextColor(
                    R.id.item_text,
                    mContext.getResources().getColor(colorte.get(0))
                )
                helper?.setBackgroundRes(R.id.item_text,colorbg.get(0))
            }
            "回复率高"-> {
                helper?.setTextColor(
                    R.id.item_text,
                    mContext.getResources().getColor(colorte.get(1))
                )
                helper?.setBackgroundRes(R.id.item_text,colorbg.get(1))
            }
            "快速回答"-> {
                helper?.setTextColor(
                    R.id.item_text,
                    mContext.getResources().getColor(colorte.get(2))
                )
                helper?.setBackgroundRes(R.id.item_text,colorbg.get(2))
            }
            "王牌律师"-> {
                helper?.setTextColor(
                    R.id.item_text,
                    mContext.getResources().getColor(colorte.get(2))
                )
                helper?.setBackgroundRes(R.id.item_text,colorbg.get(2))
            }
            "耐心指导"-> {
                helper?.setTextColor(
                    R.id.item_text,
                    mContext.getResources().getColor(colorte.get(0))
                )
                helper?.setBackgroundRes(R.id.item_text,colorbg.get(0))
            }
            "金牌律师"-> {
                helper?.setTextColor(
                    R.id.item_text,
                    mContext.getResources().getColor(colorte.get(0))
                )
                helper?.setBackgroundRes(R.id.item_text,colorbg.get(0))
            }
            "非常敬业"-> {
                helper?.setTextColor(
                    R.id.item_text,
                    mContext.getResources().getColor(colorte.get(1))
                )
                helper?.setBackgroundRes(R.id.item_text,colorbg.get(1))
            }
        }

    }
}
