/*
 * Binds each JudicialMediationListRecord to a list row, filling three text views and registering
 * item_carview as a child click target for the adapter's child-click listener.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.home.JudicialMediationListRecord
import com.galvolia.lawyer.R

class JudicialMediationAllAdapter(layoutResId: Int, data: MutableList<JudicialMediationListRecord>?)
    : BaseQuickAdapter<JudicialMediationListRecord, BaseViewHolder>(layoutResId, data) {

    /**
     * The safe calls skip all binding when helper is null.
     */
    override fun convert(helper: BaseViewHolder?, item: JudicialMediationListRecord) {
        helper?.setText(R.id.item_type, item.questiontitle)
        helper?.setText(R.id.item_time, item.createTime)
        helper?.setText(R.id.item_titile, item.mediation)
        helper?.addOnClickListener(R.id.item_carview)

    }


}
