/*
 * Fills one consultation row per StudentOrderByUserIdRecord. Name and school are read from the
 * default MMKV store under the keys nickName and school, so they are the same on every row. Type,
 * title, creation time and body text come from the record. The link and image indicators each
 * switch between two drawables depending on whether linkUrl or imgUrl is empty. The status
 * button's label and colour follow item.state, and nine child views are registered for clicks so
 * the host can dispatch by view id.
 */
package com.galvolia.studentmodule.ui.steward.consultation.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.student.steward.StudentOrderByUserIdRecord
import com.galvolia.studentmodule.R
import com.tencent.mmkv.MMKV

class ConsultationAdapter(layoutResId: Int, data: MutableList<StudentOrderByUserIdRecord>?) :
    BaseQuickAdapter<StudentOrderByUserIdRecord, BaseViewHolder>(layoutResId, data) {
    /**
     * The default MMKV instance, read on every bind for the nickName and school strings.
     */
    val mmkv = MMKV.defaultMMKV()
    override fun convert(helper: BaseViewHolder?, item: StudentOrderByUserIdRecord) {
        val itemIcon = helper?.getView<ImageView>(R.id.include_icon)

        val itemBeingAccepted = helper?.getView<SuperButton>(R.id.item_being_accepted)
        val itemImgGone = helper?.getView<ImageView>(R.id.item_img_gone)
        val itemConnectView = helper?.getView<ImageView>(R.id.item_connect_view)
        Glide.with(mContext).load("").into(itemIcon!!)
        helper?.setText(R.id.item_name,mmkv.decodeString("nickName"))
        helper?.setText(R.id.item_school,mmkv.decodeString("school"))
        helper?.setText(R.id.item_type,item.typeName)
        helper?.setText(R.id.item_title,item.title)
        // The creation time is formatted by MyUtils.getMyData and placed after a fixed prefix
        // label.
        helper?.setText(R.id.item_time,"创建时间: "+ MyUtils.getMyData(item.createTime))


        helper?.setText(R.id.item_text,item.context)
        // TextUtils.isEmpty is true for both null and "", so a record with no link shows the
        // ic_connect_gone icon, and one with a non-blank URL shows ic_connect_view.
        if (TextUtils.isEmpty(item.linkUrl)){
            Glide.with(mContext).load(R.mipmap.ic_connect_gone).into(itemConnectView!!)
        }else{
            Glide.with(mContext).load(R.mipmap.ic_connect_view).into(itemConnectView!!)
        }

        // Same rule as the link indicator: an empty or null imgUrl selects ic_img_gone, and any
        // other value selects ic_img_view.
        if (TextUtils.isEmpty(item.imgUrl)){
            Glide.with(mContext).load(R.mipmap.ic_img_gone).into(itemImgGone!!)
        }else{
            Glide.with(mContext).load(R.mipmap.ic_img_view).into(itemImgGone!!)
        }
        // State 5 and unknown values get the layout's "查看" label and colour, so a recycled row
        // never shows the previous item's.
        when(item.state){
            // States 1 to 4 each have their own label and colour. For example, state 3 sets the
            // button to the processing label on view_31CC73.
            1->{
                itemBeingAccepted!!.text ="律管家回复 >>"
                itemBeingAccepted!!.setBackgroundColor(mContext!!.resources.getColor(R.color.view_5CB3FF))
            }
            2->{
                itemBeingAccepted!!.text ="转人工 >>"
                itemBeingAccepted!!.setBackgroundColor(mContext!!.resources.getColor(R.color.view_4988FD))
            }
            3->{
                itemBeingAccepted!!.text ="处理中 >>"
                itemBeingAccepted!!.setBackgroundColor(mContext!!.resources.getColor(R.color.view_31CC73))
            }
            4->{
                itemBeingAccepted!!.text ="律师回复"
                itemBeingAccepted!!.setBackgroundColor(mContext!!.resources.getColor(R.color.view_FE9C03))
            }
            // States 6 and 7 share the grey view_999999 and differ only in label. There is no
            // branch for state 5, so it falls through to else.
            6->{
                itemBeingAccepted!!.text ="待评价"
                itemBeingAccepted!!.setBackgroundColor(mContext!!.resources.getColor(R.color.view_999999))
            }
            7->{
                itemBeingAccepted!!.text ="已评价"
                itemBeingAccepted!!.setBackgroundColor(mContext!!.resources.getColor(R.color.view_999999))
            }
            else->{
                itemBeingAccepted!!.text ="查看"
                itemBeingAccepted!!.setBackgroundColor(mContext!!.resources.getColor(R.color.view_5CB3FF))
            }
        }

        // Every id below reaches the host's item-child-click callback with this row's position,
        // and the host tells them apart only by view id.
        helper?.addOnClickListener(R.id.item_img_gone)//图片
        helper?.addOnClickListener(R.id.item_connect_view)//链接
        helper?.addOnClickListener(R.id.item_linear)//文字
        helper?.addOnClickListener(R.id.item_consultation_see)//查看
        helper?.addOnClickListener(R.id.item__consultation_share)//分享
        helper?.addOnClickListener(R.id.item_consultation_like)//喜欢
        helper?.addOnClickListener(R.id.item_consultation_frends)//朋友
        helper?.addOnClickListener(R.id.item_more)//更多
        helper?.addOnClickListener(R.id.item_being_accepted)//状态按钮

    }


}
