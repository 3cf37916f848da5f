/*
 * Shows selectable teachers as checkbox rows labelled with each name, with the check state taken
 * from isChecker.
 */
package com.galvolia.leadermodule.ui.workbench.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.leader.workbench.SelectTeacherResult
import com.galvolia.leadermodule.R

class EstablishTaskPopAdapter: BaseQuickAdapter<SelectTeacherResult, BaseViewHolder> {
    constructor(layoutResId: Int, data: List<SelectTeacherResult>?) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder?, item: SelectTeacherResult) {
        // Both branches set the state explicitly so a recycled row never keeps the previous item's
        // check.
        if(item.isChecker) {
            helper?.setChecked(R.id.check_wechat_payment,true)
        }else {
            helper?.setChecked(R.id.check_wechat_payment,false)
        }

        helper?.setText(R.id.check_wechat_payment,item.name.toString())
        helper?.addOnClickListener(R.id.item_linear)

    }
}
