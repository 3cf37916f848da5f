/*
 * Binds risk-report sign records by turning numeric codes into fixed Chinese labels. reportState
 * picks the source text, 1 for 学生工单 (student work order) or 2 for 在线咨询 (online consultation). It
 * also picks the status, 1 for 未上报 (not reported) or 2 for 已上报 (reported). questionLevel 1 to 5
 * becomes level one through five. Values outside these ranges match no branch and leave the
 * recycled row's earlier text in place.
 */
package com.galvolia.lawyer.ui.consultation_square.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.consultation_square.LawyerSignListRecord
import com.galvolia.lawyer.R

class RiskManagementAdapter(layoutResId: Int, data: List<LawyerSignListRecord>) :
    BaseQuickAdapter<LawyerSignListRecord, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: LawyerSignListRecord) {
        helper?.setText(R.id.item_name, item.userName)
        when (item.reportState) {
            1 -> {
                helper?.setText(R.id.item_school, "学生工单")
            }
            2 -> {
                helper?.setText(R.id.item_school, "在线咨询")
            }
        }
        when (item.questionLevel) {
            1 -> {
                helper?.setText(R.id.itme_grade, "一级")
            }
            2 -> {
                helper?.setText(R.id.itme_grade, "二级")
            }
            3 -> {
                helper?.setText(R.id.itme_grade, "三级")
            }
            4 -> {
                helper?.setText(R.id.itme_grade, "四级")
            }
            5 -> {
                helper?.setText(R.id.itme_grade, "五级")
            }
        }



        helper?.setText(R.id.item_title, item.context)

        helper?.setText(R.id.item_time, item.createTime)
        when (item.reportState) {
            1 -> {
                helper?.setText(R.id.item_type, "未上报")
            }
            2 -> {
                helper?.setText(R.id.item_type, "已上报")
            }
        }
        // Taps on item_carview reach the item-child click listener with this row's position.
        helper?.addOnClickListener(R.id.item_carview)
    }
}
