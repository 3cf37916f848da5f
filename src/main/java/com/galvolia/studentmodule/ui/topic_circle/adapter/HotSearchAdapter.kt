/*
 * Binds one topic circle post per row. It sets the author, school, text, follow and like states
 * and the three counts, then an optional horizontal image strip and an optional video player.
 * Images come from imgUrl through MyUtils.ToList. Tapping an image copies all of the post's images
 * into the shared mlist and opens PictureSelector's full-screen preview at the tapped index. The
 * registered child clicks leave follow, forward, comment, text and like handling to the owning
 * screen.
 */
package com.galvolia.studentmodule.ui.topic_circle.adapter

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

/**
 * Topic circle rows (hotspot, newest and follow lists): author, school, text, images or video and
 * the like, follow, comment and forward counts. Follow, forward, comment, text and like are child
 * click targets handled by the fragments.
 */
class HotSearchAdapter(layoutResId: Int, data: MutableList<TopicCircleByUserRecord>?) :
    BaseQuickAdapter<TopicCircleByUserRecord, BaseViewHolder>(layoutResId, data) {
    /**
     * Shared by the image taps of every row. It is cleared and refilled from the tapped post's
     * images right before each preview, so it only ever holds one post's images.
     */
    private val mlist = ArrayList<LocalMedia>()

    override fun convert(helper: BaseViewHolder, item: TopicCircleByUserRecord) {
        Glide.with(mContext).load(item.avatar).into(helper.getView<ImageView>(R.id.include_icon))
        helper.setText(R.id.item_name, item.name)
        helper.setText(R.id.item_school, item.schoolName)
        // In this adapter library, setGone(id, true) makes the view visible. The fire mark
        // therefore shows only when degree is above 100: 101 shows it and 100 hides it.
        helper.setGone(R.id.item_fire, item.degree > 100)
        helper.setText(R.id.item_content, item.context)
        // The full-text marker shows only for texts longer than 100 characters.
        helper.setGone(R.id.item_full_text, item.context.length > 100)
        // careResult 1: the user follows this topic
        Glide.with(mContext).load(if (item.careResult == 1) R.mipmap.ic_collection_view else R.mipmap.ic_collection_gone)
            .into(helper.getView<ImageView>(R.id.item_ic_collection_view))
        helper.setText(R.id.item_ic_collection_text, if (item.careResult == 1) "已关注" else "关注")
        // agreeResult 1 picks the filled like icon, and any other value picks the plain one.
        Glide.with(mContext).load(if (item.agreeResult == 1) R.mipmap.ic_give_the_one_view else R.mipmap.ic_give_the)
            .into(helper.getView<ImageView>(R.id.item_give_the_img))
        helper.setText(R.id.item_share, item.forwardNum.toString())
        helper.setText(R.id.item_comment, item.commentsNum.toString())
        helper.setText(R.id.item_give_the, item.agreeNum.toString())

        val images = MyUtils.ToList(item.imgUrl)
        // The strip is hidden when the post has no images, so a recycled row does not keep showing
        // the previous post's pictures.
        helper.setGone(R.id.item_recyclerView, images.isNotEmpty())
        if (images.isNotEmpty()) {
            // Each bind builds a fresh IMGAdapter and layout manager, because a recycled row may
            // still hold another post's image list.
            val imgAdapter = IMGAdapter(R.layout.item_img, images)
            val recyclerView = helper.getView<RecyclerView>(R.id.item_recyclerView)
            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = manager
            recyclerView.adapter = imgAdapter
            // position is the tapped image's index in images, and mlist is built in the same
            // order, so the preview opens at that picture.
            imgAdapter.setOnItemChildClickListener { _, _, position ->
                mlist.clear()
                for (s in images) {
                    val media = LocalMedia()
                    media.path = s
                    mlist.add(media)
                }
                // mContext is cast to AppCompatActivity, so this adapter works only when its
                // context is an AppCompatActivity; any other context throws ClassCastException
                // here.
                PictureSelector.create(mContext as AppCompatActivity)
                    .themeStyle(R.style.picture_WeChat_style)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, mlist)
            }
        }
        // The video view is shown only for a non-empty vedioUrl; an empty or null value hides it.
        helper.setGone(R.id.item_video, !TextUtils.isEmpty(item.vedioUrl))
        if (!TextUtils.isEmpty(item.vedioUrl)) {
            val player = helper.getView<StandardGSYVideoPlayer>(R.id.item_video)
            // A new thumbnail view is made on each bind, and Glide fills it from the video url
            // itself.
            val thumb = ImageView(mContext)
            thumb.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(thumb).load(item.vedioUrl).into(thumb)
            player.thumbImageView = thumb
            player.backButton.visibility = View.GONE
            // The true argument tells the player to cache the stream while playing, and the title
            // is left empty.
            player.setUp(item.vedioUrl, true, "")
            player.fullscreenButton.setOnClickListener { player.startWindowFullscreen(mContext, true, true) }
        }
        // All five ids reach the same child click listener with the row position, so that listener
        // must switch on the view id.
        helper.addOnClickListener(R.id.item_collection_text)
        helper.addOnClickListener(R.id.item_share_linear)
        helper.addOnClickListener(R.id.item_comment_linear)
        helper.addOnClickListener(R.id.item_content)
        helper.addOnClickListener(R.id.item_give_the_linear)
    }
}
