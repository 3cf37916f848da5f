/*
 * Binds each secondary assignor of a task detail to one row, showing its number, its task details
 * and the name of the teacher it is assigned to.
 */
package com.galvolia.leadermodule.ui.workbench.leader_task_allocation.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.leader.workbench.TaskAssignorDetailSecondaryAssignor
import com.galvolia.leadermodule.R

class AllocateAllDetailsAdapter(layoutResId: Int, data: MutableList<TaskAssignorDetailSecondaryAssignor>) :
    BaseQuickAdapter<TaskAssignorDetailSecondaryAssignor, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: TaskAssignorDetailSecondaryAssignor) {
        // helper is nullable here, so each setText is skipped when no holder is passed.
        helper?.setText(R.id.itme_task,item.number.toString())
        helper?.setText(R.id.itme_task_context,item.taskDeatils.toString())
        helper?.setText(R.id.item_assigned_to_name,item.teacherName.toString())


    }

}
