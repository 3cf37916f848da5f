/*
 * Shows a grid of picked photos and videos, with an extra add tile at the end while editing is on.
 * getItemCount adds one slot when isEdit is true, and onBindViewHolder treats the slot at index
 * mlist.size as that add tile, which opens a CameraPopupWindow that hands off to CameraUtils for
 * photo or video capture. Other slots load the item's best available path with Glide, open a
 * full-screen preview on tap, and remove the item on delete. The popup and CameraUtils are created
 * on first use and then reused, and type selects which of three binding modes runs.
 */
package com.galvolia.basemodule.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvolia.basemodule.R
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.popupwindow.CameraPopupWindow
import com.galvolia.basemodule.common.utils.CameraUtils
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.common.view.OnItemClick
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class ImgAndVideoAdapter(
    val context: Context,
    private val mlist: MutableList<LocalMedia>,
    private var type: Int,
    private var isEdit: Boolean,
    private val onItemClick: OnItemClick
) :
    RecyclerView.Adapter<ImgAndVideoAdapter.MyViewHolder>() {
    /**
     * Created on the first tap of the add tile and kept, so its callback always dismisses this
     * same instance.
     */
    private var cameraPopupWindow: CameraPopupWindow? = null
    /**
     * Shared by every capture path in this adapter and built wherever it is first needed.
     */
    private var cameraUtils: CameraUtils? = null

    //type 0图片或视频，1选择图片，2录制视频

    /**
     * true可编辑
     * false不可编辑
     */
    fun setIsEdit(isEdit: Boolean) {
        // isEdit changes the item count, so the whole list is redrawn rather than a single item.
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImgAndVideoAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_img, parent, false)
        return MyViewHolder(view)

    }

    override fun getItemCount(): Int {
        // For example, 3 items with editing on give 4 slots: positions 0 to 2 are media and
        // position 3 is the add tile.
        return if (isEdit) {
            //可编辑，显示添加按钮
            mlist.size + 1
        } else {
            //不可编辑
            mlist.size
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = manager.defaultDisplay.width
        val height = manager.defaultDisplay.height
        val layoutParams = holder.iv_img.layoutParams
        // Tiles are sized from the display width: on a 1080-pixel-wide screen each one is 270 - 20
        // = 250 wide and 270 - 10 = 260 tall.
        layoutParams.width = width / 4 - 20
        layoutParams.height = width / 4 - 10
        // The same params object, already sized, is also set on rl_view.
        holder.rl_view.layoutParams = layoutParams
        when (type) {
            // position equals mlist.size only when isEdit added the extra slot; with editing off,
            // every position indexes a real item.
            0 -> if (position == mlist.size) {
                // The add image is bound only while the list has at most 9 items; with 10 or more
                // the slot is cleared and does nothing.
                if (mlist.size <= 9) {
                    Glide.with(context).load(R.mipmap.ic_add_photo).apply(MyUtils.MyOptions()).into(holder.iv_img)
                    holder.iv_delete.visibility = View.GONE
                    holder.itemView.setOnClickListener {
                        if (cameraPopupWindow == null) {
                            // Popup index 0 starts photo capture and 1 starts video capture; any
                            // other index only dismisses the popup.
                            cameraPopupWindow = CameraPopupWindow(context, object : CostInterface {
                                override fun OnItemClickListener(position: Int, string: String) {
                                    when (position) {
                                        0 -> {
                                            //拍照
                                            if (cameraUtils == null)
                                                cameraUtils = CameraUtils()
                                            cameraUtils!!.toPicture(context)
                                        }
                                        1 -> {
                                            //录像
                                            if (cameraUtils == null)
                                                cameraUtils = CameraUtils()
                                            cameraUtils!!.toVideo(context)
                                        }
                                    }
                                    cameraPopupWindow!!.dismiss()
                                }
                            })
                        }
                        cameraPopupWindow!!.showAtScreenBottom(holder.itemView)
                    }
                } else {
                    // Clears what a recycled holder may still carry from an earlier binding, so
                    // the spare slot shows nothing and ignores taps.
                    holder.iv_img.setImageDrawable(null)
                    holder.iv_player.visibility = View.GONE
                    holder.iv_delete.visibility = View.GONE
                    holder.iv_delete.setOnClickListener(null)
                    holder.itemView.setOnClickListener(null)
                }
            } else {
                //不是最后一张图片
                holder.iv_delete.visibility = if (isEdit) View.VISIBLE else View.GONE
                //地址添加
                var path =
                    if (mlist[position].compressPath != null) {
                        mlist[position].compressPath
                    } else {
                        if (MyUtils.isAndroidQ) {
                            mlist[position].androidQToPath
                        } else {
                            mlist[position].realPath
                        }
                    }
                path = path ?: mlist[position].path
                // Only a path that ends in mp4 after trimming gets the player overlay icon; the
                // inline video player stays hidden and Glide loads the thumbnail either way.
                if (path.trim { it <= ' ' }.endsWith("mp4")) {
                    holder.iv_player.visibility = View.VISIBLE
                } else {
                    holder.iv_player.visibility = View.GONE
                }
                holder.iv_img.visibility = View.VISIBLE
                holder.gsy_video.visibility = View.GONE

                Glide.with(context).load(path).apply(MyUtils.MyOptions()).into(holder.iv_img)

                //预览
                holder.itemView.setOnClickListener {
                    // The preview starts at the tapped position and covers the whole list; context
                    // must be a BaseActivity or this cast throws.
                    PictureSelector.create(context as BaseActivity<*>)
                            .themeStyle(R.style.picture_WeChat_style)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, mlist)
                }

                val finalPath = path
                holder.iv_delete.setOnClickListener { view ->
                    //删除
                    mlist.removeAt(position)
                    notifyDataSetChanged()
                    // The callback runs only for paths that start with http: or are empty, and
                    // only after the item has left mlist; local files are removed without
                    // notifying onItemClick.
                    if (finalPath!!.startsWith("http:") || finalPath == "") {
                        onItemClick.OnItemClickListener(view, position)
                    }
                }

            }
            // Type 1 binds only the add image, whatever the position, and only while the list has
            // at most 9 items; a tap opens photo capture directly, with no popup.
            1 -> {
                //选择图片
                if (mlist.size <= 9) {
                    Glide.with(context).load(R.mipmap.ic_add_photo).apply(MyUtils.MyOptions()).into(holder.iv_img)
                    holder.iv_delete.visibility = View.GONE
                    holder.itemView.setOnClickListener {
                        if (cameraUtils == null)
                            cameraUtils = CameraUtils()
                        cameraUtils!!.toPicture(context)
                    }
                }
            }
            // Type 2 binds the add image only when the list holds exactly one item, and a tap goes
            // straight to video capture.
            2 -> if (mlist.size == 1) {
                //选择视频
                Glide.with(context).load(R.mipmap.ic_add_photo).apply(MyUtils.MyOptions()).into(holder.iv_img)
                holder.iv_delete.visibility = View.GONE
                holder.itemView.setOnClickListener {
                    if (cameraUtils == null)
                        cameraUtils = CameraUtils()
                    cameraUtils!!.toVideo(context)
                }
            }
        }
    }

    /**
     * Looks up the views of item_video_img once per holder; in this adapter gsy_video is only ever
     * set to GONE.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_img: ImageView = itemView.findViewById(R.id.iv_img)
        val iv_delete: ImageView = itemView.findViewById(R.id.iv_delete)
        val iv_player: ImageView = itemView.findViewById(R.id.iv_player)
        val gsy_video: StandardGSYVideoPlayer = itemView.findViewById(R.id.gsy_video)
        val rl_view: RelativeLayout = itemView.findViewById(R.id.rl_view)
    }
}
