/*
 * Lets the user compose and publish a topic circle post, with typed text, optional images or a
 * video, and an anonymous toggle. Attachments are uploaded as soon as they are picked, and the URL
 * from each upload response is kept in imgUrl or vedioUrl until the release button puts them into
 * the publish request. WantToSayPresenter answers through IsSuccess and showError with flag 0 for
 * publishing and 1 for uploads. urlType is set just before each upload and decides which field the
 * upload response fills.
 */
package com.galvolia.studentmodule.ui.topic_circle.want_to_say

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.adapter.VideoAndImgAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.CameraUtils
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.utils.SpacesItemDecoration
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.OnItemClick
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.studentmodule.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_want_to_say.*
import java.io.File

class WantToSayActivity : BaseActivity<WantToSayPresenter?>(), BaseContract.BaseView, OnItemClick {
    var videoAndImgAdapter: VideoAndImgAdapter? = null

    @JvmField
    var topicType = 2//话题类型：1匿名发布 2非匿名发布

    @JvmField
    var type = -1

    @JvmField
    var images: MutableList<LocalMedia> = ArrayList()
    var hashMap: HashMap<String, Any> = HashMap()

    var imgIdList: MutableList<String> = ArrayList()
    var video: MutableList<LocalMedia> = ArrayList()
    var fileList: MutableList<File> = ArrayList()
    private var cameraUtils: CameraUtils? = null
    override fun rootView(): Int {
        return R.layout.activity_want_to_say
    }

    override fun getPresenter(): WantToSayPresenter? {
        return WantToSayPresenter()
    }

    override fun init() {
        // Must run first so topicType, type and images hold the intent extras before they are read
        // below.
        ARouter.getInstance().inject(this)
        when (type) {
            2 -> {
                if (cameraUtils == null) {
                    cameraUtils = CameraUtils()
                }
                cameraUtils!!.toVideo(this)
            }
            1 -> {
                if (cameraUtils == null) {
                    cameraUtils = CameraUtils()
                }
                cameraUtils!!.toPicture(this)
            }
        }
        Glide.with(this).load(mmkv.decodeString("avatar")).into(include_icon)
        want_name.setText(mmkv.decodeString("nickName"))
        // isEdit is a property initialised at construction, so it is already true here even though
        // it is declared further down.
        videoAndImgAdapter = VideoAndImgAdapter(this, images, isEdit, this)
        videoAndImgAdapter!!.setSelectMax(Constant.MAXSELECTNUM)
        recyclerView.addItemDecoration(SpacesItemDecoration(10))
        recyclerView.setAdapter(videoAndImgAdapter)
        recyclerView.setLayoutManager(GridLayoutManager(this, 3))
    }

    var faceit = true
    var isEdit = true
    override fun initListener() {
        iwant_to_say_face.setOnClickListener(View.OnClickListener { v: View? ->
            if (faceit) {
                faceit = false
                topicType = 1
                iwant_to_say_face.setImageResource(R.mipmap.ic_face_it_gone)
                Glide.with(this).load(R.mipmap.ic_launcher).into(include_icon)
            } else {
                faceit = true
                iwant_to_say_face.setImageResource(R.mipmap.ic_face_it_view)
                topicType = 2
            }
        })
        want_to_say_release.setOnClickListener(
                View.OnClickListener { v: View? ->
                    if (TextUtils.isEmpty(want_to_say_editext.getText().toString().trim { it <= ' ' })) {
                        HousekeeperApp.showToast("说点什么...")
                        return@OnClickListener
                    }
                    hashMap["context"] = want_to_say_editext.getText().toString()
                    // imgUrl and vedioUrl hold whatever the latest upload of each kind stored, or
                    // their initial values if none has finished.
                    hashMap["imgUrl"] = imgUrl //图片
                    hashMap["label"] = ""
                    hashMap["topicType"] = topicType
                    hashMap["vedioUrl"] = vedioUrl
                    dialog!!.show()
                    presenter!!.getPublishTopicCircle(hashMap)
                })
    }

    var imgUrl = ""
    var vedioUrl = ""
    var urlType = -1
    override fun IsSuccess(flag: Int, o: Any?) {
        // The dialog is dismissed before the flag is checked, so every success callback closes it,
        // whatever its code.
        dialog!!.dismiss()
        when (flag) {
            0 -> if ((o as Data).code == 200) {
                // Only a publish answer with code 200 closes the screen; any other code leaves the
                // post in place so it can be sent again.
                finish()
            }
            1 -> {
                val fileData = o as FileData
                if (fileData.code == 200) {
                    // urlType was set in onActivityResult before the upload started. For example,
                    // after picking photos it is 1, so a response URL u becomes imgUrl =
                    // MyUtils.listToString([u]), replacing any earlier value.
                    when (urlType) {
                        1 -> {
                            val imgList = ArrayList<String>()
                            imgList.add(fileData.result.url)
                            imgUrl = MyUtils.listToString(imgList)
                        }
                        2 -> vedioUrl = fileData.result.url
                    }
                }
            }
        }
    }

    override fun complete(flag: Int) {}
    override fun showError(flag: Int, e: Throwable?) {
        dialog!!.dismiss()
    }

    override fun OnItemClickListener(view: View?, position: Int) {
        // This removes from imgIdList at the clicked position only when that position lies within
        // the list.
        if (position < imgIdList.size) {
            imgIdList.removeAt(position)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            //视频回调
            if (requestCode == 166) {
                // Marks the pending upload as video so that IsSuccess stores its URL in vedioUrl.
                urlType = 2
                video.clear()
                video.addAll(PictureSelector.obtainMultipleResult(data))
                val mediaFileList: MutableList<File> = ArrayList()
                mediaFileList.clear()
                for (i in video.indices) {
                    var path: String?
                    if (video[i].getCompressPath() != null) {
                        path = video[i].getCompressPath()
                    } else {
                        path = if (MyUtils.isAndroidQ) {
                            video[i].getAndroidQToPath()
                        } else {
                            video[i].getRealPath()
                        }
                    }
                    mediaFileList.add(File(path))
                }
                dialog!!.show()
                presenter!!.getUpload(mediaFileList)
            }
            //照片回调
            if (requestCode == 188) {
                urlType = 1
                // Images are added to the existing list without clearing it, and fileList is
                // rebuilt from that list, so each upload resends every image gathered so far.
                images.addAll(PictureSelector.obtainMultipleResult(data))
                fileList.clear()
                if (videoAndImgAdapter != null) {
                    videoAndImgAdapter!!.notifyDataSetChanged()
                }
                for (i in images.indices) {
                    val address = if (images[i].getCompressPath() != null) {
                        images[i].getCompressPath()
                    } else {
                        images[i].getRealPath()
                    }
                    // When there is neither a compressed path nor a real path, the item's plain
                    // path is used.
                    fileList.add(File(address ?: images[i].getPath()))
                }
                dialog!!.show()
                presenter!!.getUpload(fileList)
            }
        }
    }
}
