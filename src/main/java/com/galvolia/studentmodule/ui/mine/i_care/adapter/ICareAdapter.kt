/*
 * Binds each topic-circle record into a list row: avatar, name, school, a marker shown above a
 * degree threshold, icons picked by the care and agree flags, counters, and either an image strip
 * or a video player. Images go into a horizontal RecyclerView backed by a new IMGAdapter on each
 * bind, and tapping one opens a full-screen preview of all of that record's images through
 * PictureSelector. A video URL sets up the GSY player with a Glide-loaded thumbnail and a
 * fullscreen handler. Taps on item_linear reach the host through the adapter's child-click
 * listener.
 */
package com.galvolia.studentmodule.ui.mine.i_care.adapter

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
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUserRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.home.adapter.IMGAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class ICareAdapter(layoutResId: Int, data: MutableList<TopicCircleByUserRecord>?) :
    BaseQuickAdapter<TopicCircleByUserRecord, BaseViewHolder>(layoutResId, data) {
    /**
     * Replaced on every bind that has images, so it holds only the adapter of the most recently
     * bound row with images.
     */
    var iMGAdapter : IMGAdapter?=null
    /**
     * Shared by all rows and rebuilt from the tapped row's images just before each preview opens.
     */
    private val mlist = ArrayList<LocalMedia>()

    override fun convert(helper: BaseViewHolder?, item: TopicCircleByUserRecord) {
          val headIMG = helper?.getView<ImageView>(R.id.include_icon)
          val collectionIMG = helper?.getView<ImageView>(R.id.item_ic_collection_view)
          val shareIMG = helper?.getView<ImageView>(R.id.item_share_img)
          val commentIMG = helper?.getView<ImageView>(R.id.item_comment_img)
          val giveTheIMG = helper?.getView<ImageView>(R.id.item_give_the_img)
          val recyclerView = helper?.getView<RecyclerView>(R.id.item_recyclerView)
          val videoView = helper?.getView<StandardGSYVideoPlayer>(R.id.item_video)

        // headIMG is asserted non-null, so the row layout must contain include_icon.
        Glide.with(mContext)
            .load(item.avatar)
            .into(headIMG!!)
        helper?.setText(R.id.item_name, item.name)
        if (item.context!="") {

        }
        helper?.setText(R.id.item_school, item.schoolName)
        // Only values above 100 show item_fire: 101 shows it, 100 does not.
        if (item.degree>100)
        {
            helper?.setVisible(R.id.item_fire,true)
        }
        // Only 0 and 1 are handled: 0 loads the gone icon and 1 the view icon.
        when (item.careResult) {
            0 -> {
                Glide.with(mContext)
                    .load(R.mipmap.ic_collection_gone)
                    .into(collectionIMG!!)

            }
            1 -> {
                Glide.with(mContext)
                    .load(R.mipmap.ic_collection_view)
                    .into(collectionIMG!!)
            }
        }
        when(item.agreeResult)
        {
            0->{
                Glide.with(mContext)
                    .load(R.mipmap.ic_give_the)
                    .into(giveTheIMG!!)
            }
            1->{
                Glide.with(mContext)
                    .load(R.mipmap.ic_give_the_one_view)
                    .into(giveTheIMG!!)
            }
        }
        helper?.setText(R.id.item_ic_collection_text,item.browseNum.toString())
        helper?.setText(R.id.item_content,item.context)

        // Both media views start hidden on each bind, so a recycled row does not keep the previous
        // record's images or video.
        helper?.setGone(R.id.item_recyclerView,false)
        helper?.setGone(R.id.item_video,false)
        if (!TextUtils.isEmpty(item.imgUrl))
        {
            helper?.setVisible(R.id.item_recyclerView,true)
            helper?.setGone(R.id.item_video,false)

            // imgUrl is turned into the list of image sources by MyUtils.ToList, the same call the
            // preview uses below.
            iMGAdapter = IMGAdapter(
                R.layout.item_img,
                MyUtils.ToList(item.imgUrl)
            )

            //点击图片进行放大
            recyclerView!!.adapter = iMGAdapter
            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = manager
            // On tap, each image of this record becomes a LocalMedia and the preview opens at i,
            // the tapped position; mContext is cast to AppCompatActivity, so the adapter must live
            // in one.
            iMGAdapter!!.setOnItemChildClickListener { adapter, _, i ->
                mlist.clear()
                for (s in MyUtils.ToList(item.imgUrl)) {
                    val media = LocalMedia()
                    media.path = s
                    mlist.add(media)
                }
                PictureSelector.create(mContext as AppCompatActivity)
                    .themeStyle(R.style.picture_WeChat_style)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(i, mlist)
            }

        }

        // Checked after the image block, so a record with both URLs ends up showing the video
        // while the image strip is hidden again.
        if (!TextUtils.isEmpty(item.vedioUrl))
        {

            helper?.setGone(R.id.item_recyclerView,false)
            helper?.setVisible(R.id.item_video,true)
            // A new ImageView is built on each bind as the player's thumbnail, with Glide loading
            // the video URL into it.
            val imageView = ImageView(mContext)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(imageView).load(item.vedioUrl).into(imageView)
            imageView?.let { videoView?.setThumbImageView(it) }
            videoView?.backButton?.visibility = View.GONE
            videoView?.setAutoFullWithSize(true)
//全屏动画
            videoView?.setShowFullAnimation(false)
            // The video URL is set with cache enabled and an empty title.
            videoView?.setUp(item.vedioUrl, true, "")

            (videoView?.fullscreenButton)?.setOnClickListener {
                videoView?.startWindowFullscreen(mContext, true, true)
            }

        }
        helper?.setText(R.id.item_share,item.forwardNum.toString())
        helper?.setText(R.id.item_comment,item.commentsNum.toString())
        helper?.setText(R.id.item_give_the,item.agreeNum.toString())
        // Registers item_linear as a child-click source, so the host's item-child-click listener
        // receives taps on it.
        helper?.addOnClickListener(R.id.item_linear)
    }

}
