/*
 * Shows the LocalMedia items of mlist as thumbnails. While editing is on and the list is below
 * selectMax, one extra add cell follows them. The add cell lazily builds one CameraPopupWindow,
 * whose choice (0 for pictures, 1 for video) goes to a lazily built CameraUtils. Deleting removes
 * the item from the mlist object passed in, so the caller's list changes as well. It then
 * refreshes the grid and reports the removed index through onItemClick.
 */
package com.galvolia.basemodule.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvolia.basemodule.R
import com.galvolia.basemodule.common.popupwindow.CameraPopupWindow
import com.galvolia.basemodule.common.utils.CameraUtils
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.common.view.OnItemClick
import com.luck.picture.lib.entity.LocalMedia

/**
 * Grid of the pictures and videos of a post being written. While editable, a last "add" cell
 * (as long as fewer than selectMax are chosen) opens the photo/video popup; each item's delete
 * button removes it and tells onItemClick the position it had.
 */
class VideoAndImgAdapter(
    val context: Context,
    private val mlist: MutableList<LocalMedia>,
    private var isEdit: Boolean,
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<VideoAndImgAdapter.MyViewHolder>() {
    private var selectMax = 9
    private var cameraPopupWindow: CameraPopupWindow? = null
    private var cameraUtils: CameraUtils? = null

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
        notifyDataSetChanged()
    }

    fun setIsEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

    /**
     * Example: with selectMax 9, editing on and 9 items, there is no add cell. With 8 items,
     * getItemCount is 9 and position 8 is the add cell.
     */
    private fun showAdd() = isEdit && mlist.size < selectMax

    override fun getItemCount(): Int = if (showAdd()) mlist.size + 1 else mlist.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_img, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Only the add cell can sit at position mlist.size, because getItemCount adds that extra
        // slot only when showAdd() holds.
        if (position == mlist.size) {
            holder.iv_delete.visibility = View.GONE
            holder.iv_player.visibility = View.GONE
            holder.iv_img.setImageResource(R.mipmap.ic_add_photo)
            holder.itemView.setOnClickListener {
                // The popup and CameraUtils are built on the first tap and reused for every later
                // tap.
                if (cameraPopupWindow == null) {
                    cameraPopupWindow = CameraPopupWindow(context, object : CostInterface {
                        override fun OnItemClickListener(position: Int, businessId: String) {
                            if (cameraUtils == null) cameraUtils = CameraUtils()
                            when (position) {
                                0 -> cameraUtils!!.toPicture(context)
                                1 -> cameraUtils!!.toVideo(context)
                            }
                            cameraPopupWindow!!.dismiss()
                        }
                    })
                }
                cameraPopupWindow!!.showAtScreenBottom(holder.itemView)
            }
            return
        }
        val media = mlist[position]
        // The path is chosen in order: the compressed file, then the Android 10 path or the real
        // path, then the original path. The first non-null one wins.
        val path = media.compressPath
            ?: (if (MyUtils.isAndroidQ) media.androidQToPath else media.realPath)
            ?: media.path
        // An item counts as a video when its MIME type starts with video or its path ends in mp4,
        // so items without a MIME type are still recognised by extension.
        val isVideo = (media.mimeType?.startsWith("video") == true) || (path?.trim()?.endsWith("mp4") == true)
        holder.iv_player.visibility = if (isVideo) View.VISIBLE else View.GONE
        holder.iv_delete.visibility = if (isEdit) View.VISIBLE else View.GONE
        Glide.with(context).load(path).apply(MyUtils.MyOptions()).into(holder.iv_img)
        // Clears any add-cell click listener left on a recycled holder.
        holder.itemView.setOnClickListener(null)
        holder.iv_delete.setOnClickListener { view ->
            val index = holder.adapterPosition
            if (index in mlist.indices) {
                mlist.removeAt(index)
                notifyDataSetChanged()
                onItemClick.OnItemClickListener(view, index)
            }
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_img: ImageView = itemView.findViewById(R.id.iv_img)
        val iv_delete: ImageView = itemView.findViewById(R.id.iv_delete)
        val iv_player: ImageView = itemView.findViewById(R.id.iv_player)
    }
}
