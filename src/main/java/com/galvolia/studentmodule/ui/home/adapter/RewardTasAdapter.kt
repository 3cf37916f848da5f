/*
 * Binds each HotEventsData to a SuperButton labelled with its title, and reports taps on the
 * button as child clicks; the !! requires item_name to be in the layout.
 */
package com.galvolia.studentmodule.ui.home.adapter

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.studentmodule.R

class RewardTasAdapter(layoutResId: Int, data: MutableList<HotEventsData>
) : BaseQuickAdapter<HotEventsData, BaseViewHolder>(layoutResId, data)  {

    override fun convert(helper: BaseViewHolder?, item: HotEventsData) {

        val superButton : SuperButton?= helper?.getView(R.id.item_name)
        superButton!!.text =item.title
        helper?.addOnClickListener(R.id.item_name)
    }
}
