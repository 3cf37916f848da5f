/*
 * Binds each LawyerListDataRecord to one row: Glide loads the avatar into include_icon, and three
 * text views show the name, response rate and score, with each number followed by its unit
 * character.
 */
package com.galvolia.teachermodule.ui.steward.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.galvolia.basemodule.domino.student.steward.LawyerListDataRecord
import com.galvolia.teachermodule.R

class ListLawyerAdapter(resLayout : Int, data: MutableList<LawyerListDataRecord>) : BaseQuickAdapter<LawyerListDataRecord, BaseViewHolder>
    (resLayout,data){
    override fun convert(helper: BaseViewHolder?, item: LawyerListDataRecord) {
        Glide.with(mContext).load("${item.avatar}").into(helper?.getView<ImageView>(R.id.include_icon)!!);
        var view = helper?.getView<LabelsView>(R.id.item_labels)
        helper?.setText(R.id.item_name,item.name)
        // A responseRate of 12 shows as "12次", and a score of 4.5 on the next line shows as
        // "4.5分".
        helper?.setText(R.id.item_responseRate,"${item.responseRate}次")
        helper?.setText(R.id.itme_score,"${item.score}分")
    }
}
