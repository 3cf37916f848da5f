/*
 * Binds one lawyer record into each list row: it loads the avatar, shows up to three labels in a
 * nested grid, and fills in the name, response count and score. BaseQuickAdapter calls convert for
 * each row it binds, and a recycled row is bound again for a new record. So every view that
 * depends on the record is set on both branches. A click on item_linear_one is registered as a
 * child click for the adapter's owner to handle.
 */
package com.galvolia.lawyer.ui.home.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.student.steward.LawyerListDataRecord
import com.galvolia.lawyer.R

class PeerLawyersAdapter(layoutResId: Int, data: MutableList<LawyerListDataRecord>?) :
        BaseQuickAdapter<LawyerListDataRecord, BaseViewHolder>(layoutResId, data){
    /**
     * Replaced each time a row with labels is bound, so it holds only the label adapter built most
     * recently.
     */
    var labTextAdapter: LabTextAdapter? = null

    override fun convert(helper: BaseViewHolder?, item: LawyerListDataRecord) {
        var view = helper?.getView<ImageView>(R.id.include_icon)
        var recicView = helper?.getView<RecyclerView>(R.id.item_recyclerView)

        Glide.with(mContext).load(item.avatar + "").into(view!!)
        if (item.label != null){
            // Show at most the first three labels
            labTextAdapter = LabTextAdapter(R.layout.item_text, MyUtils.ToList(item.label).let { it.subList(0, minOf(3, it.size)) })
            // Three columns match the three-label cap, so the labels fit on one grid row. For
            // example, five labels are cut to the first three, and two labels stay as two.
            recicView!!.layoutManager = GridLayoutManager(mContext,3)
            recicView.adapter = labTextAdapter as RecyclerView.Adapter<*>?
            helper?.setGone(R.id.item_more,true)
        }else{
            // Clearing the adapter stops a recycled row from still showing labels left over from
            // an earlier record.
            recicView?.adapter = null
            helper?.setGone(R.id.item_more,false)
        }
        helper?.setText(R.id.item_name,item.name)
        helper?.setText(R.id.item_responseRate, "${item.responseRate}次")
        helper?.setText(R.id.itme_score,"${item.score}分")
        helper?.addOnClickListener(R.id.item_linear_one)
    }
}
