/*
 * Binds each comment Record to a row with the author name, like count, text and time, a like icon
 * chosen by isAgree and a reply label chosen by replayNum. Taps on the row, the like icon, the
 * reply label and the more button are registered as child clicks. Whoever sets the adapter's
 * item-child-click listener tells them apart by view id.
 */
package com.galvolia.studentmodule.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.student.home.Record
import com.galvolia.studentmodule.R

class CommentAdapter(layoutResId: Int, data: MutableList<Record>
) : BaseQuickAdapter<Record, BaseViewHolder>(layoutResId, data)  {

    override fun convert(helper: BaseViewHolder?, item: Record) {
        val icon = helper?.getView<ImageView>(R.id.include_icon)
        val give = helper?.getView<ImageView>(R.id.item_give)
        val reply = helper?.getView<TextView>(R.id.item_reply)

        // The avatar does not come from the item: every row loads the same remote image into
        // include_icon, and the !! requires that view to exist in the layout.
        Glide.with(mContext).load("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.codes51.com%2FArticle%2Fimage%2F20170421%2F20170421223612_5781.jpg&refer=http%3A%2F%2Fimage.codes51.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613618472&t=c900688658f46cb316e692987f5700df").into(icon!!)
        helper?.setText(R.id.item_name,item.studentName)
        helper?.setText(R.id.item_give_number,item.agreeNum.toString())
        helper?.setText(R.id.item_comment,item.context)
        // A liked comment shows the filled icon, as the like tap on the news screen does.
        if (item.isAgree){
            Glide.with(mContext).load(R.mipmap.ic_give_the_one_view).into(give!!)
        }else if (!item.isAgree){
            Glide.with(mContext).load(R.mipmap.ic_give_the).into(give!!)
        }

        helper?.setText(R.id.item_time,"${MyUtils.getMyData(item.createTime)}"+"")
        // Above zero the reply count is shown; at zero the layout's plain "回复" label.
        if (item.replayNum>0){
            reply?.text="${item.replayNum}"+" "+"回复"
        }else{
            reply?.text="回复"
        }
        // Registering these ids sends their taps to the adapter's child-click listener rather than
        // to the whole-item click listener.
        helper?.addOnClickListener(R.id.item_linear)
        helper?.addOnClickListener(R.id.item_give)
        helper?.addOnClickListener(R.id.item_reply)
        helper?.addOnClickListener(R.id.item_more)


    }
}
