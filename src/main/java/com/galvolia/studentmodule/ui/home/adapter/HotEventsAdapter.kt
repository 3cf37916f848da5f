/*
 * Binds each RecordData to an event row with its title, date, school name and comment count, and
 * reports taps on item_linear as child clicks.
 */
package com.galvolia.studentmodule.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.student.home.RecordData
import com.galvolia.studentmodule.R

class HotEventsAdapter(layoutResId: Int, data: MutableList<RecordData>?
) : BaseQuickAdapter<RecordData, BaseViewHolder>(layoutResId, data)  {

    override fun convert(helper: BaseViewHolder, item: RecordData) {

        helper.setText(R.id.item_title,item.title)
        // createTime is formatted by MyUtils.getDate with this pattern, giving month-day and
        // hour-minute separated by two spaces.
        helper.setText(R.id.item_time,MyUtils.getDate(item.createTime,"MM-dd  HH:mm"))
        helper.setText(R.id.item_school,item.schoolName)
        helper.setText(R.id.item_comment,"${item.commentsNum}评论")
        helper.addOnClickListener(R.id.item_linear)

    }
}
