/*
 * Binds each student work-order record into a row with four status slots, each made of an image, a
 * label and a time, driven by the record's numeric state. convert fills the name, school, grade
 * and title texts. It then takes one of three state branches, and each branch sets the visibility
 * of all twelve status views plus the icons and labels. Finally it registers the card for
 * child-click callbacks. Since holders are recycled, any view a branch leaves untouched keeps what
 * an earlier bind wrote.
 */
package com.galvolia.lawyer.ui.consultation_square.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAllRecord
import com.galvolia.lawyer.R

/**
 * The caller's layout must contain every view id used in convert.
 */
class AllWorkOrdersAdapter(layoutResId: Int, data: List<StudentOrderAllRecord>) :
    BaseQuickAdapter<StudentOrderAllRecord, BaseViewHolder>(layoutResId, data) {

    /**
     * A state other than 5, 3 or 2 matches no branch, so the status slots keep whatever the
     * recycled row last showed. With a null holder the helper?. calls are skipped, but the first
     * !! in a matching branch throws.
     */
    override fun convert(helper: BaseViewHolder?, item: StudentOrderAllRecord) {
        val itemProcessedImg = helper?.getView<ImageView>(R.id.item_processed_img)
        val itemUnprocessedImg = helper?.getView<ImageView>(R.id.item_nprocessed_img)
        val itemNotEvaluatedImg = helper?.getView<ImageView>(R.id.item_not_evaluated_img)
        val itemNotReportedImg = helper?.getView<ImageView>(R.id.item_not_reported_img)

        helper?.setText(R.id.item_name, item.username + " / ")
        helper?.setText(R.id.item_school, item.schoolName.toString())
        helper?.setText(R.id.itme_grade, item.grade)//条目的级别
        helper?.setText(R.id.item_title, item.title.toString())
        when (item.state) {
            // State 5: the first slot is removed and the other three are shown, all labelled 已处理
            // (processed). The unprocessed slot still gets the ic_unprocessed icon, and three of
            // the time views get createTime.
            5 -> {
                itemProcessedImg!!.visibility = View.GONE
                itemUnprocessedImg!!.visibility = View.VISIBLE
                itemNotEvaluatedImg!!.visibility = View.VISIBLE
                itemNotReportedImg!!.visibility = View.VISIBLE

                Glide.with(mContext).load(R.mipmap.ic_processed).into(itemProcessedImg)
                Glide.with(mContext).load(R.mipmap.ic_unprocessed)
                    .into(itemUnprocessedImg)

                Glide.with(mContext).load(R.mipmap.ic_processed).into(itemNotEvaluatedImg)
                Glide.with(mContext).load(R.mipmap.ic_processed).into(itemNotReportedImg)
                // In this holder API, setGone(id, false) makes the view GONE, so it takes no
                // space. setVisible(id, true) makes it VISIBLE, and setVisible(id, false) would
                // only make it INVISIBLE.
                helper?.setGone(R.id.item_processed_name, false)
                helper?.setVisible(R.id.item_nprocessed_name, true)
                helper?.setVisible(R.id.item_not_evaluated_name, true)
                helper?.setVisible(R.id.item_not_reported_name, true)

                helper?.setText(R.id.item_nprocessed_name, "已处理")
                helper?.setText(R.id.item_not_evaluated_name, "已处理")
                helper?.setText(R.id.item_not_reported_name, "已处理")

                helper?.setVisible(R.id.item_proces_time, true)
                helper?.setGone(R.id.item_nprocessed_time, false)
                helper?.setVisible(R.id.item_not_evaluated_time, true)
                helper?.setVisible(R.id.item_not_reported_time, true)

                helper?.setText(R.id.item_proces_time, item.createTime)//保存时间
                helper?.setText(R.id.item_not_evaluated_time, item.createTime)
                helper?.setText(R.id.item_not_reported_time, item.createTime)
            }
            // State 3: the unprocessed slot is removed. The processed slot reads 已处理, followed by
            // 未评价 (not evaluated) and 未上报 (not reported) with their own icons.
            3 -> {
                itemProcessedImg!!.visibility = View.VISIBLE
                itemUnprocessedImg!!.visibility = View.GONE
                itemNotEvaluatedImg!!.visibility = View.VISIBLE
                itemNotReportedImg!!.visibility = View.VISIBLE

                Glide.with(mContext).load(R.mipmap.ic_processed).into(itemProcessedImg)
                Glide.with(mContext).load(R.mipmap.ic_unprocessed)
                    .into(itemUnprocessedImg)

                Glide.with(mContext).load(R.mipmap.ic_not_evaluated).into(itemNotEvaluatedImg)
                Glide.with(mContext).load(R.mipmap.ic_not_reported).into(itemNotReportedImg)

                helper?.setVisible(R.id.item_processed_name, true)
                helper?.setGone(R.id.item_nprocessed_name, false)
                helper?.setVisible(R.id.item_not_evaluated_name, true)
                helper?.setVisible(R.id.item_not_reported_name, true)

                helper?.setText(R.id.item_processed_name, "已处理")
                helper?.setText(R.id.item_not_evaluated_name, "未评价")
                helper?.setText(R.id.item_not_reported_name, "未上报")

                helper?.setVisible(R.id.item_proces_time, true)
                helper?.setGone(R.id.item_nprocessed_time, false)
                // These times are hidden, so the createTime written to them in a state 5 bind does
                // not show when the holder is rebound as state 3.
                helper?.setGone(R.id.item_not_evaluated_time, false)
                helper?.setGone(R.id.item_not_reported_time, false)

                helper?.setText(R.id.item_proces_time, item.createTime)//保存时间

            }
            // State 2: the processed slot is removed and the unprocessed slot reads 未处理 (not
            // processed). All four time views are hidden, so no timestamp shows.
            2 -> {
                itemProcessedImg!!.visibility = View.GONE
                itemUnprocessedImg!!.visibility = View.VISIBLE
                itemNotEvaluatedImg!!.visibility = View.VISIBLE
                itemNotReportedImg!!.visibility = View.VISIBLE

                Glide.with(mContext).load(R.mipmap.ic_processed).into(itemProcessedImg)
                Glide.with(mContext).load(R.mipmap.ic_unprocessed)
                    .into(itemUnprocessedImg)

                Glide.with(mContext).load(R.mipmap.ic_not_evaluated).into(itemNotEvaluatedImg)
                Glide.with(mContext).load(R.mipmap.ic_not_reported).into(itemNotReportedImg)

                helper?.setGone(R.id.item_processed_name, false)
                helper?.setVisible(R.id.item_nprocessed_name, true)
                helper?.setVisible(R.id.item_not_evaluated_name, true)
                helper?.setVisible(R.id.item_not_reported_name, true)

                helper?.setText(R.id.item_nprocessed_name, "未处理")
                helper?.setText(R.id.item_not_evaluated_name, "未评价")
                helper?.setText(R.id.item_not_reported_name, "未上报")

                helper?.setGone(R.id.item_proces_time, false)
                helper?.setGone(R.id.item_nprocessed_time, false)
                helper?.setGone(R.id.item_not_evaluated_time, false)
                helper?.setGone(R.id.item_not_reported_time, false)
            }
        }
        // Registered on every bind whatever the state, so a tap on item_carview reaches the
        // adapter's item-child click listener with this row's position.
        helper?.addOnClickListener(R.id.item_carview)
    }
}
