/*
 * Binds one topic-circle record to each list row: name, school, counts and text, plus either a
 * three-column image grid or an inline video player. It also registers child click targets for the
 * hosting screen. convert runs every time a row is bound or rebound, so it sets each view's
 * visibility explicitly before the media branches decide what to show. The image adapter field and
 * the preview list are shared by all rows and are replaced or refilled on every bind or tap.
 */
package com.galvolia.studentmodule.ui.mine.personal_center.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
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

class PersonalCenterAdapter(layoutResId: Int, data: List<TopicCircleByUserRecord>?) :
    BaseQuickAdapter<TopicCircleByUserRecord, BaseViewHolder>((layoutResId), (data)) {
    override fun convert(helper: BaseViewHolder?, item: TopicCircleByUserRecord) {
        var imgurl = helper?.getView<ImageView>(R.id.include_icon)
        var recyclerView = helper?.getView<RecyclerView>(R.id.item_recyclerView)
        var video = helper?.getView<StandardGSYVideoPlayer?>(R.id.item_video)
        Glide.with(mContext).load("").into(imgurl!!)
        helper?.setText(R.id.item_name, item.name)
        // A positive operationNum shows the fire marker; zero or a negative value hides it with
        // GONE, so it takes no space.
        if (item.operationNum > 0) {
            helper?.setVisible(R.id.item_fire, true)
        } else {
            helper?.setGone(R.id.item_fire, false)
        }
        helper?.setText(R.id.item_school, item.schoolName)
        helper?.setText(R.id.item_ic_collection_text, item.careResult.toString() + "")
        helper?.setText(R.id.item_content, item.context.toString() + "")
        // The three media views are hidden first, so a recycled holder never keeps the grid or
        // video of a record it showed earlier.
        helper?.setGone(R.id.item_full_text, false)
        helper?.setGone(R.id.item_recyclerView, false)
        helper?.setGone(R.id.item_video, false)
        // A null or an empty image string skips the grid entirely.
        if (item.imgUrl != null && item.imgUrl != "") {
            helper?.setVisible(R.id.item_recyclerView, true)
            helper?.setGone(R.id.item_video, false)
            // This field is replaced on every bind, so after several rows it refers only to the
            // adapter of the last row bound with images.
            iMGAdapter =
                IMGAdapter(R.layout.item_img, MyUtils.stringToList(item.imgUrl))
            recyclerView!!.setAdapter(iMGAdapter)
            recyclerView.setLayoutManager(GridLayoutManager(mContext, 3))
            iMGAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                // 预览列表只包含当前条目的图片
                mlist.clear()
                // The preview list is rebuilt from the tapped record's own imgUrl when the tap
                // happens; the grid position then indexes into this list.
                for (i in MyUtils.stringToList(item.imgUrl)) {
                    var l: LocalMedia? = LocalMedia()
                    l?.path = i
                    mlist.add(l!!)
                }
                // This cast works only if mContext is an AppCompatActivity.
                PictureSelector.create(mContext as AppCompatActivity?)
                    .themeStyle(R.style.picture_WeChat_style)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, mlist)

            }
        }
        // This runs after the image branch, so a record with both imgUrl and vedioUrl shows only
        // the video, because the grid is hidden again here.
        if (item.vedioUrl != null && item.vedioUrl != "") {
            helper?.setGone(R.id.item_recyclerView, false)
            helper?.setVisible(R.id.item_video, true)

            val imageView = ImageView(mContext)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            // A new cover view is created on every bind, and Glide loads the video URL into it as
            // the player's thumbnail.
            Glide.with(imageView).load(item.vedioUrl).into(imageView)
            //设置封面和播放器参数
            video!!.thumbImageView = imageView
            video!!.backButton.visibility = View.GONE
            video!!.setAutoFullWithSize(true)
            video!!.setShowFullAnimation(false)
            //设置播放地址
            video!!.setUp(
                item.vedioUrl,
                true,
                ""
            )

            //点击全屏
            video!!.fullscreenButton.setOnClickListener {
                // The listener captures this row's player, so fullscreen starts from the video
                // bound to this record.
                video!!.startWindowFullscreen(
                    mContext,
                    true,
                    true
                )
            }
        }
        // Counts are turned into strings because calling setText with an Int would pick the
        // string-resource-id overload.
        helper?.setText(R.id.item_share, item.forwardNum.toString() + "")
        helper?.setText(R.id.item_comment, item.commentsNum.toString() + "")
        helper?.setText(R.id.item_give_the, item.agreeNum.toString() + "")
        // These six ids become child click targets; taps reach the OnItemChildClickListener the
        // owner sets on this adapter, which tells them apart by view id.
        helper?.addOnClickListener(R.id.item_linear)
        helper?.addOnClickListener(R.id.item_collection_text)
        helper?.addOnClickListener(R.id.item_share)
        helper?.addOnClickListener(R.id.item_comment)
        helper?.addOnClickListener(R.id.item_give_the)
        helper?.addOnClickListener(R.id.item_more)


    }

    var iMGAdapter: IMGAdapter? = null
    /**
     * The preview list is shared by all rows and is cleared and refilled on each image tap before
     * preview opens.
     */
    private var mlist: MutableList<LocalMedia> = ArrayList()
}
