/*
 * Fills one emergency-treatment row per TeacherRoleOrderTypeResult with the lawyer avatar (loaded
 * by Glide), the creation time, a level label, a head count, the text and the lawyer name. Taps on
 * the avatar, the see button and the consulting button are reported as child clicks.
 */
package com.galvolia.teachermodule.ui.workbench.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.leader.workbench.TeacherRoleOrderTypeResult
import com.galvolia.teachermodule.R

class EmergencyTreatmentAdapter(layoutResId: Int, data: MutableList<TeacherRoleOrderTypeResult>) : BaseQuickAdapter<TeacherRoleOrderTypeResult, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: TeacherRoleOrderTypeResult) {
        var view: ImageView? = helper?.getView(R.id.include_icon)
        // The !! throws if helper is null, because view is then null as well.
        Glide.with(mContext).load(item.lawyerAvatar.toString()).into(view!!)
        helper?.setText(R.id.item_today, MyUtils.getMyData(item.createTime))
        // Levels 1 to 5 map to the labels for levels one to five; any other value sets no text, so
        // item_level keeps whatever it already showed.
        when (item.level) {
            1 -> helper?.setText(R.id.item_level, "一级")
            2 -> helper?.setText(R.id.item_level, "二级")
            3 -> helper?.setText(R.id.item_level, "三级")
            4 -> helper?.setText(R.id.item_level, "四级")
            5 -> helper?.setText(R.id.item_level, "五级")
        }
        // A peopleNum of 3 shows as 3人.
        helper?.setText(R.id.item_people_involved, "${item.peopleNum}人")
        helper?.setText(R.id.item_context, item.context.toString())
        helper?.setText(R.id.lawyer_name, item.lawyerName.toString())
        helper?.addOnClickListener(R.id.include_icon)
        helper?.addOnClickListener(R.id.item_see)
        helper?.addOnClickListener(R.id.item_consulting_service)
    }
}
