/*
 * Binds each LevelNumResult to a list row. The count goes into item_num, and that view's
 * background colour is chosen by matching the level name against five fixed labels. The name row
 * shows the level name after a fixed prefix, and taps on item_linear are reported as child clicks.
 */
package com.galvolia.leadermodule.ui.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.leader.home.LevelNumResult
import com.galvolia.leadermodule.R

class LeaderHomeAdapter(layoutResId: Int, data: List<LevelNumResult>) : BaseQuickAdapter<LevelNumResult, BaseViewHolder>(layoutResId, data) {

    private val colorte = arrayListOf(R.color.view_FE9C03, R.color.view_5CB3FF, R.color.view_31CC73, R.color.view_FC6773, R.color.view_C488F9)

    override fun convert(helper: BaseViewHolder?, item: LevelNumResult) {

        val item_num = helper?.getView<TextView>(R.id.item_num)
        helper?.setText(R.id.item_num, item.num.toString())

        // A name outside the five labels matches no branch, so setBackgroundColor is not called
        // and the view keeps whatever background it already had.
        when (item.levelName) {
            "一级" -> item_num!!.setBackgroundColor(mContext.resources.getColor(R.color.view_FE9C03))
            "二级" -> item_num!!.setBackgroundColor(mContext.resources.getColor(R.color.view_5CB3FF))
            "三级" -> item_num!!.setBackgroundColor(mContext.resources.getColor(R.color.view_31CC73))
            "四级" -> item_num!!.setBackgroundColor(mContext.resources.getColor(R.color.view_FC6773))
            "五级" -> item_num!!.setBackgroundColor(mContext.resources.getColor(R.color.view_C488F9))
        }

        helper?.setText(R.id.item_name, "风险${item.levelName}")
        // BaseQuickAdapter passes taps on this child view to the adapter's item-child click
        // listener, not to its item click listener.
        helper?.addOnClickListener(R.id.item_linear)

    }

}
