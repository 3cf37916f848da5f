/*
 * Binds each SelectTaskAssignorRecord to one row of the AllocateAllActivity list, showing its time
 * as hours and minutes and its task details as text. It registers two child views whose taps reach
 * the adapter's item-child click listener.
 */
package com.galvolia.leadermodule.ui.workbench.leader_task_allocation.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignorRecord
import com.galvolia.leadermodule.R

class AllocateAllAdapter(layoutResId: Int, data: MutableList<SelectTaskAssignorRecord>) :
    BaseQuickAdapter<SelectTaskAssignorRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: SelectTaskAssignorRecord) {
        val labelsView: LabelsView?
        labelsView = helper.getView(R.id.item_labels);
        // item.time goes through MyUtils.ToDate with the 24-hour pattern HH:mm before it is
        // displayed.
        helper.setText(R.id.item_time,MyUtils.ToDate(item.time,"HH:mm").toString())
        helper.setText(R.id.item_context,item.taskDetails.toString())
        helper.setText(R.id.item_number_of_tasks,item.taskDetails.toString())
        // Both item_linear and item_see report to the same child click listener, so one tap
        // handler serves both views.
        helper.addOnClickListener(R.id.item_linear)
        helper.addOnClickListener(R.id.item_see)

    }
}
