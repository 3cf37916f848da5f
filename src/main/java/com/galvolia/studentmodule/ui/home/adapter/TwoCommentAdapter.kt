/*
 * Binds each CommentReplayRecord to a reply row with the replier's name, the reply text and a time
 * formatted by MyUtils.getMyData. Unlike CommentAdapter, it registers no child clicks.
 */
package com.galvolia.studentmodule.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.student.home.CommentReplayRecord
import com.galvolia.studentmodule.R

class TwoCommentAdapter(layoutResId: Int, data: List<CommentReplayRecord> // CommentPopupWindow hands a read-only List
) : BaseQuickAdapter<CommentReplayRecord, BaseViewHolder>(layoutResId, data)  {

    override fun convert(helper: BaseViewHolder?, item: CommentReplayRecord) {

        helper?.setText(R.id.item_name, item.accessStudentName)
        helper?.setText(R.id.item_comment, item.context)
        helper?.setText(R.id.item_time, "${MyUtils.getMyData(item.createTime)}"+"")
    }
}
