/*
 * Binds each ContractFileListRecord into a list row. It loads imgUrl into item_img with Glide and
 * fills the name and download-count texts. It also registers item_linear and item_download as
 * child click targets, so the list's child-click handler can tell a row tap from a download tap.
 */
package com.galvolia.studentmodule.ui.steward.contract_download.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.steward.ContractFileListRecord
import com.galvolia.studentmodule.R

class AllAdapter(layoutResId: Int, data: MutableList<ContractFileListRecord>) :
    BaseQuickAdapter<ContractFileListRecord, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ContractFileListRecord) {
            val item_img = helper?.getView<ImageView>(R.id.item_img)
            // The non-null assertion makes a missing helper throw here, while the later
            // helper?.setText calls would simply be skipped.
            Glide.with(mContext).load( item.imgUrl).into(item_img!!)
        helper?.setText(R.id.item_name,item.titile)
        helper?.setText(R.id.item_number,item.titile.toString())
        helper?.setText(R.id.item_download,item.downNum.toString())
        helper?.addOnClickListener(R.id.item_linear)
        helper?.addOnClickListener(R.id.item_download)
    }
}
