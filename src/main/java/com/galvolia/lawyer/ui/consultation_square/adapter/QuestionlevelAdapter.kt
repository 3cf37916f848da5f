/*
 * Renders first-level question categories; a row expands to show its second-level types when the
 * record's isCheck flag is set. convert sets the name, the checkbox and the visibility of
 * item_linear from isCheck, then builds a new TwoQuestionlevelAdapter over item.typeList on each
 * bind. A tap on a child row marks only that entry as istwoCheck, so at most one second-level type
 * per category stays selected.
 */
package com.galvolia.lawyer.ui.consultation_square.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.consultation_square.LevelToTypeAllResult
import com.galvolia.lawyer.R

class QuestionlevelAdapter(layoutResId: Int, data: List<LevelToTypeAllResult>) :
    BaseQuickAdapter<LevelToTypeAllResult, BaseViewHolder>(layoutResId, data) {
    /**
     * Points at the nested adapter of the most recently bound row.
     */
    var questionlevelAdapterTwo: TwoQuestionlevelAdapter? = null
    override fun convert(helper: BaseViewHolder?, item: LevelToTypeAllResult) {
        val view = helper?.getView<LinearLayout>(R.id.item_linear)
        val recyclerViewTwo = helper?.getView<RecyclerView>(R.id.item_recyclerView)
        helper?.setText(R.id.item_name, item.text)
        // Only reads isCheck; nothing in this adapter changes it.
        if (item.isCheck) {
            view!!.visibility = View.VISIBLE
            helper?.setChecked(R.id.item_check_one, true)
        } else {
            view!!.visibility = View.GONE
            helper?.setChecked(R.id.item_check_one, false)
        }
        helper?.addOnClickListener(R.id.item_two_carview)//二级问题列表
        questionlevelAdapterTwo = TwoQuestionlevelAdapter(
            R.layout.item_question_level_two,
            item.typeList
        )
        recyclerViewTwo!!.layoutManager = LinearLayoutManager(mContext)
        recyclerViewTwo!!.adapter = questionlevelAdapterTwo
        // Writes istwoCheck for every entry. For example, a tap on position 1 of three types sets
        // false, true, false.
        questionlevelAdapterTwo!!.setOnItemChildClickListener { adapter, view, position ->
            for (i in 0..item.typeList.size - 1) {
                item.typeList[i].istwoCheck = i == position
                adapter.notifyDataSetChanged()
            }
        }
    }
}
