/*
 * Binds a lawyer list row: the avatar, a nested three-column grid of up to three label tags, the
 * name, the response rate and the score. Each bind with labels builds a new LabTextAdapter and
 * stores it in labTextAdapter, so that field only refers to the adapter of the last bound row that
 * had labels.
 */
package com.galvolia.studentmodule.ui.steward.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.student.steward.LawyerListDataRecord
import com.galvolia.studentmodule.R

class ListLawyerAdapter(layoutResId: Int, data: MutableList<LawyerListDataRecord>?) :
    BaseQuickAdapter<LawyerListDataRecord, BaseViewHolder>(layoutResId, data) {
    var labTextAdapter: LabTextAdapter?=null

    override fun convert(helper: BaseViewHolder?, item: LawyerListDataRecord) {
        Glide.with(mContext).load(item.avatar+"")
            .into(helper?.getView<ImageView>(R.id.include_icon)!!)

        // A row without labels also clears the nested adapter, so a recycled row does not keep the
        // tags of an earlier lawyer.
        if (item.label != null) {
            // At most the first three labels are shown
            labTextAdapter = LabTextAdapter(R.layout.item_text, MyUtils.ToList(item.label).let { it.subList(0, minOf(3, it.size)) })
            // Three columns match the cap of three labels, so the tags fit on a single line.
            helper?.getView<RecyclerView>(R.id.item_recyclerView)!!.layoutManager =
                GridLayoutManager(mContext, 3)
            helper?.getView<RecyclerView>(R.id.item_recyclerView)!!.adapter = labTextAdapter
            // Shows item_more when labels exist and hides it otherwise.
            helper?.setGone(R.id.item_more,true)
        }else{
            helper?.setGone(R.id.item_more,false)
            helper?.getView<RecyclerView>(R.id.item_recyclerView)!!.adapter = null
        }
        // The name, response rate and score setters are chained, so all three run only when the
        // holder is non-null; the chain also registers item_linear_one for child click events.
        helper?.setText(R.id.item_name, item.name)
            ?.setText(R.id.item_responseRate, item.responseRate.toString() + "次")
            ?.setText(R.id.itme_score, item.score.toString() + "分")?.addOnClickListener(R.id.item_linear_one)
    }

}
