/*
 * Opens PictureSelector gallery screens for picking images or videos, each method building one
 * configuration chain and starting it for a result. The passed context is cast to
 * AppCompatActivity, so a non-activity context throws ClassCastException before anything opens.
 * The picked media comes back through the activity's result callback: toPicture, toPictureicon and
 * toVideo use PictureConfig.CHOOSE_REQUEST, while preview uses 166, so the caller can tell
 * preview's result apart from the others. The methods share no state and can be called in any
 * order.
 */
package com.galvolia.basemodule.common.utils

import android.content.Context
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.galvolia.basemodule.common.view.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

class CameraUtils {
    var uri: Uri? = null


    /**
     * Multi-image picker with up to 9 images, compressed to quality 40; per the size rule noted in
     * preview, images under 900 KB are left uncompressed.
     */
    fun toPicture(context: Context?) {
        PictureSelector.create(context as AppCompatActivity?)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .isCompress(true)
                .compressQuality(40)
                .minimumCompressSize(900)
                .enableCrop(false)//是否需要裁剪true开启false关闭
                .previewImage(true)//是否预览
                .previewVideo(true)
                .loadImageEngine(GlideEngine.createGlideEngine())//加载图片引擎
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    /**
     * Single-image picker that outputs PNG at quality 90, with a lower 400 KB threshold, so
     * smaller images are also considered for compression.
     */
    fun toPictureicon(context: Context?) {
        PictureSelector.create(context as AppCompatActivity?)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCompress(true)
                .compressQuality(90)
                .imageFormat(".png")
                .minimumCompressSize(400)
                .enableCrop(false)//是否需要裁剪true开启false关闭
                .compress(false)
                .previewImage(true)//是否预览
                .loadImageEngine(GlideEngine.createGlideEngine())//加载图片引擎
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Single-selection video picker that lists only clips between 5 and 30 seconds and caps
     * recording at 30 seconds.
     */
    fun toVideo(context: Context?) {

        PictureSelector.create(context as AppCompatActivity?)
                .openGallery(PictureMimeType.ofVideo())
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)// 是否可预览视频

                .enablePreviewAudio(true) // 是否可播放音频

                .compress(true)// 是否压缩
                .openClickSound(false)// 是否开启点击声音
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(30)// 显示多少秒以内的视频or音频也可适用
                .videoMinSecond(5)// 显示多少秒以上的视频
                .recordVideoSecond(30)//录制视频秒数
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    /**
     * Despite its name, this opens a video gallery allowing up to 3 selections, and reports under
     * request code 166.
     */
    fun preview(context: Context?) {
        PictureSelector.create(context as AppCompatActivity?)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(3)// 最大图片选择数量
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) //  是否可播放音频
                .isCompress(true)// 是否压缩
                .compressQuality(40)// 图片压缩后输出质量 0~ 100
                .recordVideoSecond(60)//录制视频秒数
                .minimumCompressSize(900)// 小于900kb的图片不压缩
                .previewImage(true)// 是否可预览图片
                .isGif(true)//是否显示gif图片
                .previewVideo(true)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .forResult(166)
    }
}
