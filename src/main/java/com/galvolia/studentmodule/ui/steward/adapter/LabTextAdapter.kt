/*
 * Shows lawyer label strings as coloured tags. Each bind writes the label into item_text, then
 * matches it against seven fixed label texts. The match picks one index into two parallel
 * three-entry lists, and that index supplies both the text colour and the background drawable. A
 * label outside the seven gets its text only; its colour and background stay as the view last had
 * them, which for a recycled row can be another label's styling.
 */
package com.galvolia.studentmodule.ui.steward.adapter

import android.util.Log

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.studentmodule.R

class LabTextAdapter(layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    /**
     * The same list object the base adapter holds, so its size follows any change made through the
     * adapter.
     */
    var dataList = data
    /**
     * Runs on every row bind; each call goes through a safe call, so a null holder makes the whole
     * bind a no-op.
     */
    override fun convert(helper: BaseViewHolder?, item: String) {

        Log.e(TAG, "convert: ${dataList.size}", )
        helper?.setText(R.id.item_text,item.toString())
        // Text colour and background picked by label text
        when(item){
            "优秀律师" -> {
                // Colour and background always come from the same index: 0 for this label and the
                // two after it, 1 for the next two, 2 for the second label and the last.
                helper?.setTextColor(R.id.item_text,mContext.resources.getColor(colorte[0]))
                    ?.setBackgroundRes(R.id.item_text,colorbg[0])
            }
            "王牌律师" -> {


                helper?.setTextColor(R.id.item_text,mContext.resources.getColor(colorte[2]))
                    ?.setBackgroundRes(R.id.item_text,colorbg[2])
            }
            "耐心指导" ->{

                helper?.setTextColor(R.id.item_text,mContext.resources.getColor(colorte[0]))
                    ?.setBackgroundRes(R.id.item_text,colorbg[0])
            }
            "金牌律师" ->{

                helper?.setTextColor(R.id.item_text,mContext.resources.getColor(colorte[0]))
                    ?.setBackgroundRes(R.id.item_text,colorbg[0])
            }
            "非常敬业" ->{

                helper?.setTextColor(R.id.item_text,mContext.resources.getColor(colorte[1]))
                    ?.setBackgroundRes(R.id.item_text,colorbg[1])
            }
            "回复率高" ->{

                helper?.setTextColor(R.id.item_text,mContext.resources.getColor(colorte[1]))
                    ?.setBackgroundRes(R.id.item_text,colorbg[1])
            }
            "快速回答" ->{

                helper?.setTextColor(R.id.item_text,mContext.resources.getColor(colorte[2]))
                    ?.setBackgroundRes(R.id.item_text,colorbg[2])
            }

        }


    }
    /**
     * Parallel to colorbg by index; both must keep at least three entries, because convert reads
     * indices 0 to 2 directly. Both lists are filled during construction, before any bind can run.
     */
    var colorte = arrayListOf(
        R.color.view_5CB3FF,
        R.color.view_FE9C03,
        R.color.view_FC6773)
    var colorbg= arrayListOf(
        R.drawable.selecteor_5cb3ff_bg,
        R.drawable.selecteor_fe9c03_bg,
        R.drawable.selecteor_fc6773_bg)

}
