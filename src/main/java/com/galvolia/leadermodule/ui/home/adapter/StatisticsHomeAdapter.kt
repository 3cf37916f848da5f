/*
 * Binds each LevelNumResult to a row showing its count twice, as a progress value and as text with
 * a unit suffix, plus its type name, and reports taps on item_linear as child clicks.
 */
package com.galvolia.leadermodule.ui.home.adapter

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.leader.home.LevelNumResult
import com.galvolia.leadermodule.R

class StatisticsHomeAdapter(layoutResId: Int, data: List<LevelNumResult>) : BaseQuickAdapter<LevelNumResult, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder?, item: LevelNumResult) {

        var item_progressbar = helper?.getView<ProgressBar>(R.id.item_progressbar)

        // The raw count is used as the progress value, so it is measured against the bar's max,
        // which is 100 unless the layout sets another; ProgressBar clamps larger values to max.
        item_progressbar!!.progress = item.num

        helper?.setText(R.id.item_number, "${item.num} 条")

        helper?.setText(R.id.item_name, item.typeName.toString())


        helper?.addOnClickListener(R.id.item_linear)
    }

}
