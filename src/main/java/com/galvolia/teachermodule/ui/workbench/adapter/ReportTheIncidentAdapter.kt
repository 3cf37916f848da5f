/*
 * Shows one row per SchoolTeacherRoleListRecord, with the role name in check_wechat_payment; a tap
 * on item_linear reaches the adapter's child-click listener together with the row's position.
 */
package com.galvolia.teachermodule.ui.workbench.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.teacher.workbench.SchoolTeacherRoleListRecord
import com.galvolia.teachermodule.R

class ReportTheIncidentAdapter(layoutResId: Int, data: List<SchoolTeacherRoleListRecord>) : BaseQuickAdapter<SchoolTeacherRoleListRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: SchoolTeacherRoleListRecord) {

        helper?.setText(R.id.check_wechat_payment, item.roleName.toString())
        helper?.addOnClickListener(R.id.item_linear)
    }
}
