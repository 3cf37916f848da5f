/*
 * Lists second-level question types, with a checkbox that mirrors each entry's istwoCheck flag.
 * The card is exposed to the item-child click listener, which QuestionlevelAdapter uses to select
 * a single entry.
 */
package com.galvolia.lawyer.ui.consultation_square.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.consultation_square.LevelToTypeAllType
import com.galvolia.lawyer.R

class TwoQuestionlevelAdapter(layoutResId: Int, data: List<LevelToTypeAllType>) :
    BaseQuickAdapter<LevelToTypeAllType, BaseViewHolder>(layoutResId, data) {
    private var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun OnItemClick(view: RecyclerView, typeList: List<LevelToTypeAllType>)
    }

    override fun convert(helper: BaseViewHolder?, item: LevelToTypeAllType) {
        helper?.setText(R.id.item_name, item.typeName)
        //选中
        if (item.istwoCheck) {
            helper?.setChecked(R.id.item_check_two, true)
        } else {
            helper?.setChecked(R.id.item_check_two, false)
        }
        helper?.addOnClickListener(R.id.item_cardview_two)
    }
}
