/*
 * Binds each RecordData to a feed row that shows a horizontal strip of images, a video player or
 * no media, plus the title, school, ranking badge and comment count. MyUtils.ToList splits imgUrl
 * into the addresses for a nested IMGAdapter, and taps on those images open a PictureSelector
 * preview. A non-empty vedioUrl sets up a GSY video player instead.
 */
package com.galvolia.studentmodule.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.student.home.RecordData
import com.galvolia.studentmodule.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class StudenHomeAdapter(
    layoutResId: Int,
    data: MutableList<RecordData>?,
    context: Context
) : BaseQuickAdapter<RecordData, BaseViewHolder>(layoutResId, data){
    /**
     * The preview list is rebuilt from the tapped row's imgUrl on each image tap, and all rows
     * share this one list.
     */
    private var mlist: MutableList<LocalMedia>? = null
    var context: Context? = null
/**
 * This field is replaced on every bind that has images, so it holds only the adapter of the image
 * row bound most recently.
 */
var iMGAdapter: IMGAdapter?= null

    var list: List<String> = ArrayList()


 init {
    mlist = ArrayList()
}
    override fun convert(helper: BaseViewHolder?, item: RecordData) {
        val player = helper?.getView<StandardGSYVideoPlayer>(R.id.item_video)
        val mrecyclerView = helper?.getView<RecyclerView>(R.id.item_recyclerView)
        // All three media views start hidden because rows are recycled; without this, a text-only
        // row would still show the previous item's images or video.
        helper?.setGone(R.id.item_recyclerView, false)
        helper?.setGone(R.id.fl_container,false)
        helper?.setGone(R.id.item_video,false)

        if (!TextUtils.isEmpty(item.imgUrl)){
            helper?.setVisible(R.id.item_recyclerView, true)
            helper?.setGone(R.id.fl_container,false)
            helper?.setGone(R.id.item_video,false)
            iMGAdapter = IMGAdapter(R.layout.item_img, MyUtils.ToList(item.imgUrl))
            mrecyclerView!!.adapter = iMGAdapter

            val layoutManager =  LinearLayoutManager(mContext)
            layoutManager.orientation= LinearLayoutManager.HORIZONTAL
            mrecyclerView!!.layoutManager=layoutManager

            // The lambda captures this row's item, so the preview uses the images of the row that
            // was tapped and not those of the row bound last.
            iMGAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                mlist!!.clear()
                for (s in MyUtils.ToList(item.imgUrl)) {
                    val localMedia = LocalMedia()
                    localMedia.path = s
                    mlist!!.add(localMedia)
                }
                // The cast requires mContext to be an AppCompatActivity; any other non-null
                // context throws here.
                PictureSelector.create(mContext as AppCompatActivity?)
                    .themeStyle(R.style.picture_WeChat_style)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, mlist)
            }
        }
        if (!TextUtils.isEmpty(item.vedioUrl)){
            // When both imgUrl and vedioUrl are set, this block runs last and hides the image
            // strip, so the video is shown instead of the images.
            helper?.setGone(R.id.item_recyclerView, false)
            helper?.setVisible(R.id.fl_container,true)
            helper?.setVisible(R.id.item_video,true)
            val imageView = ImageView(mContext)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(imageView).load(item.vedioUrl).into(imageView)
            player!!.thumbImageView=imageView
            player.backButton.visibility=View.GONE
            player.setAutoFullWithSize(true);
            player.setShowFullAnimation(false);

            player.setUp(item.vedioUrl, true, "")

            player.fullscreenButton.setOnClickListener {
                player.startWindowFullscreen(mContext, true, true);
            }

        }


        helper?.setText(R.id.item_watch,"已有1人观看")
        helper?.setText(R.id.item_title,item.title)
        helper?.setText(R.id.item_school,item.schoolName)
        // Ranks 1 and 2 show the item_top badge and remove item_view; any other rank, such as 0 or
        // 3, does the reverse.
        when(item.rankingTop){
            1 ->{ helper?.setVisible(R.id.item_top,true)
                helper?.setGone(R.id.item_view,false)}
            2 ->{ helper?.setVisible(R.id.item_top,true)
                helper?.setGone(R.id.item_view,false)}
            else ->{
                helper?.setGone(R.id.item_top,false)
                helper?.setVisible(R.id.item_view,true)
            }
        }
        helper?.setText(R.id.item_comment,item.commentsNum.toString() + "评论")
        helper?.addOnClickListener(R.id.item_linear)
        helper?.addOnClickListener(R.id.item_recyclerView)
    }
}
