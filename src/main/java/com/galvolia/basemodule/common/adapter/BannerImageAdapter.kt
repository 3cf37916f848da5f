/*
 * Supplies the banner carousel with full-size, center-cropped image views and loads each URL into
 * them with Glide. onCreateHolder builds the image view in code, with no layout file, and wraps it
 * in ImageHolder. onBindView then fills that holder's image for each position the banner library
 * asks for.
 */
package com.galvolia.basemodule.common.adapter

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class BannerImageAdapter(imageUrls: List<String>) :
    BannerAdapter<String, BannerImageAdapter.ImageHolder>(imageUrls) {
    /**
     * 创建ViewHolder
     */

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val context = parent!!.context
        val imageView = ImageView(context)
        imageView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        // Rounded corners of radius 20 are applied only on API 21 and above, so older devices show
        // square images.
        if (Build.VERSION.SDK_INT >= 21) {
            BannerUtils.setBannerRound(imageView, 20f)
        }
        return ImageHolder(imageView)
    }

    /**
     * 绑定数据
     */

    override fun onBindView(holder: ImageHolder?, data: String?, position: Int, size: Int) {
        //图片加载自己实现
        Glide.with(holder!!.itemView)
            .load(data)
            .into(holder.imageView)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView

        init {
            // The cast holds because onCreateHolder always passes a bare ImageView as the holder's
            // view.
            imageView = view as ImageView
        }
    }
}
