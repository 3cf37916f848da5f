/*
 * Binds each RecordData to a feed row that shows either a horizontal strip of images or a GSY
 * video player. It then fills the texts every row has: title, school, a ranking badge, comment
 * count and formatted time. The image strip gets its own IMGAdapter on each bind, and taps on
 * item_linear are reported through the adapter's child-click listener.
 */
package com.galvolia.teachermodule.ui.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.domino.student.home.RecordData
import com.galvolia.teachermodule.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class TeacherHomeAdapter(layoutResId: Int,data: MutableList<RecordData>?):
    BaseQuickAdapter<RecordData, BaseViewHolder>(layoutResId, data) {
    /**
     * Reassigned on every image-row bind, so it refers to the adapter of whichever image row was
     * bound last.
     */
    var iMGAdapter:IMGAdapter? = null
    var list:MutableList<String> = mutableListOf()
    override fun convert(helper: BaseViewHolder?, item: RecordData) {
         val videoPlayer = helper?.getView<StandardGSYVideoPlayer>(R.id.item_video)
         val recyclerView = helper?.getView<RecyclerView>(R.id.item_recyclerView)
         if (!TextUtils.isEmpty(item.imgUrl)){
            helper?.setVisible(R.id.item_recyclerView,true)
             helper?.setGone(R.id.fl_container,false)
             helper?.setGone(R.id.item_video,false)
            iMGAdapter = IMGAdapter(R.layout.item_img,MyUtils.stringToList(item.imgUrl))
            recyclerView!!.adapter = iMGAdapter
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView?.layoutManager = layoutManager
         }
        // A non-empty imgUrl makes the row an image row; MyUtils.stringToList splits it into the
        // URLs for IMGAdapter, which are laid out horizontally.
        if (!TextUtils.isEmpty(item.imgUrl)){
            helper?.setVisible(R.id.item_recyclerView,true)
            helper?.setVisible(R.id.item_video,false)
            iMGAdapter = IMGAdapter(R.layout.item_img,MyUtils.stringToList(item.imgUrl))
            recyclerView!!.adapter = iMGAdapter
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView?.layoutManager = layoutManager
        }else{
            // With no images the row is a video row: the strip is hidden and the player is shown.
            helper?.setVisible(R.id.item_recyclerView,false)
            helper?.setVisible(R.id.item_video,true)
            // The cover is a fresh ImageView on each bind, and Glide fills it from the video URL
            // itself, so no separate cover URL is needed.
            val imageView = ImageView(mContext)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val thumbImageView = imageView as View
            Glide.with(thumbImageView).load(item.vedioUrl).into(imageView)
            //增加封面
            videoPlayer!!.setThumbImageView(thumbImageView);

            //设置返回键
             videoPlayer!!.getBackButton().setVisibility(View.GONE);
             videoPlayer!!.setAutoFullWithSize(true);
             videoPlayer!!.setShowFullAnimation(false);
            // Passes the video URL with caching-while-playing turned on and an empty title.
            videoPlayer!!.setUp(item.vedioUrl, true, "");
//设置全屏按键功能
            videoPlayer!!.getFullscreenButton().setOnClickListener{
                videoPlayer!!.startWindowFullscreen(mContext,true,true);
            }
        }
         helper?.setText(R.id.item_watch,"已有1人观看");
         helper?.setText(R.id.item_title,item.title);
         helper?.setText(R.id.item_school,item.schoolName);
         // Only a rankingTop equal to 1 shows the item_top badge; any other value shows item_view
         // instead.
         if (item.rankingTop==1){
           helper?.setVisible(R.id.item_top,true)
           helper?.setVisible(R.id.item_view,false)
         }else{
            helper?.setVisible(R.id.item_top,false)
            helper?.setVisible(R.id.item_view,true)
        }
         // commentsNum is turned into text and followed by a fixed suffix, so 5 becomes "5" plus
         // the suffix.
         helper?.setText(R.id.item_comment, item.commentsNum.toString() + "评论");
         helper?.setText(R.id.item_time, MyUtils.getMyData(item.createTime) + "");
        helper?.addOnClickListener(R.id.item_linear)
    }

}
