/*
 * Shows a list of image addresses, loading each one into its row's ImageView with Glide and making
 * that image tappable through the item-child click listener.
 */
package com.galvolia.leadermodule.ui.workbench.leader_task_allocation.adpter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.leadermodule.R

class IMGAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {

        var IMGimg = helper?.getView<ImageView>(R.id.item_img);
        // The !! throws if the holder or its item_img view is null.
        Glide.with(mContext).load(item.toString()).into(IMGimg!!)
        helper?.addOnClickListener(R.id.item_img)

    }
}
