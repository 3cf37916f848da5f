/*
 * Screen for reporting an emergency: the user enters a place and a description, attaches images or
 * one video, and submits them through RewardTaskPresenter. Media is uploaded as soon as it is
 * picked in onActivityResult. The upload reply reaches IsSuccess, where its URLs are stored in
 * imgUrl or vedioUrl depending on urlType, which was set when the picker was opened. The submit
 * button then packs the form fields and these URLs into hashMap for the save call, whose
 * successful reply closes the screen. The picker limit lives in the shared Constant.MAXSELECTNUM,
 * so this class lowers it for video and restores the value captured at creation.
 */
package com.galvolia.studentmodule.ui.home.reward_task.emergency_report

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.adapter.VideoAndImgAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.popupwindow.CameraPopupWindow
import com.galvolia.basemodule.common.utils.CameraUtils
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.utils.SpacesItemDecoration
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.common.view.pictur.GridImageAdapter
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.home.reward_task.RewardTaskPresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * 紧急事件上报
 */
class EmergencyReportActivity : BaseActivity<RewardTaskPresenter>(), BaseContract.BaseView {

    @JvmField
    var value: String? = ""

    @JvmField
    var title: String? = ""

    /**
     * Stays -1 when the Intent has no "type" extra, because the injector passes the current value
     * as the default.
     */
    @JvmField
    var type = -1

    @JvmField
    var context: String? = ""

    var images: List<LocalMedia> = ArrayList()
    /**
     * Reused for every gallery upload and cleared before each fill.
     */
    var fileList: MutableList<File> = ArrayList()
    /**
     * Request body for the save call; it is reused across submits, so each submit overwrites every
     * key.
     */
    var hashMap: HashMap<String, Any?> = HashMap()

    /**
     * 上传的图片或视频
     */
    var gridImageAdapter: GridImageAdapter? = null
    var videoAndImgAdapter: VideoAndImgAdapter? = null

    private var cameraPopupWindow: CameraPopupWindow? = null
    private var cameraUtils: CameraUtils? = null
    /**
     * Captured once when the activity is created, before any video pick lowers the shared limit to
     * 1; gallery picks and onDestroy write it back.
     */
    private var savedMaxSelectNum = Constant.MAXSELECTNUM

    /**
     * The popup is built on the first tap and reused after that; each choice sets urlType before
     * opening the picker, so the later upload reply is filed under images (1) or video (2).
     */
    private val onAddPicClickListener = GridImageAdapter.onAddPicClickListener {
        if (cameraPopupWindow == null) {
            cameraPopupWindow = CameraPopupWindow(
                this,
                object : CostInterface {
                    override fun OnItemClickListener(position: Int, string: String) {
                        when (position) {
                            // Gallery: restores the saved limit, since an earlier video pick may
                            // have left it at 1.
                            0 -> {
                                //调用图库
                                Constant.MAXSELECTNUM = savedMaxSelectNum
                                urlType = 1
                                if (cameraUtils == null) {
                                    cameraUtils = CameraUtils()
                                }
                                cameraUtils!!.toPicture(this@EmergencyReportActivity)
                            }
                            // Video: limits the picker to a single item.
                            1 -> {
                                //调用视频
                                Constant.MAXSELECTNUM = 1
                                urlType = 2
                                if (cameraUtils == null) {
                                    cameraUtils = CameraUtils()
                                }
                                cameraUtils!!.toVideo(this@EmergencyReportActivity)
                            }
                        }
                        // Dismissed after either choice; any other position only dismisses.
                        cameraPopupWindow!!.dismiss()
                    }
                })
        }
        cameraPopupWindow!!.showAtScreenBottom(findViewById<RecyclerView>(R.id.recyclerView))
    }

    override fun rootView(): Int {
        return R.layout.activity_emergency_report
    }

    override fun getPresenter(): RewardTaskPresenter {
        return RewardTaskPresenter()
    }

    override fun init() {
        // Must run first: it fills context, title, value and type from the Intent before they are
        // shown below.
        ARouter.getInstance().inject(this)
        findViewById<TextView>(R.id.title_content).text = context
        findViewById<TextView>(R.id.burst_type).text = title

        // 图片、视频类型
        gridImageAdapter = GridImageAdapter(this, onAddPicClickListener)
        // Reads the shared limit at start-up, so the adapter keeps whatever value was set when the
        // screen opened.
        gridImageAdapter!!.setSelectMax(Constant.MAXSELECTNUM)
        findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(SpacesItemDecoration(10))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = gridImageAdapter
        // Three columns, with SpacesItemDecoration(10) between items.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        // Tapping a thumbnail previews it by MIME type: videos and audio open the external player,
        // and anything else opens the image viewer at the tapped position over the whole list.
        gridImageAdapter!!.setOnItemClickListener { v, position ->
            val selectList = gridImageAdapter!!.data
            if (selectList.isNotEmpty()) {
                val media = selectList[position]
                val pictureType: String = media.mimeType
                when (PictureMimeType.getMimeType(pictureType)) {
                    // Videos prefer androidQToPath and fall back to path when it is empty.
                    PictureConfig.TYPE_VIDEO -> PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .externalPictureVideo(if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath)
                    // For a content: path the androidQToPath is played instead; otherwise the
                    // plain path is used.
                    PictureConfig.TYPE_AUDIO -> PictureSelector.create(this)
                        .externalPictureAudio(if (PictureMimeType.isContent(media.path)) media.androidQToPath else media.path)
                    else ->
                        PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                }
            }
        }

    }

    override fun initListener() {
        findViewById<TextView>(R.id.burst_type).setOnClickListener {

        }
        findViewById<SuperButton>(R.id.updata_btn).setOnClickListener {
            // trim { it <= ' ' } drops spaces and control characters, so a field holding only "
            // " counts as empty and shows the toast; the location is checked first, so when both
            // fields are blank only its prompt appears.
            if(TextUtils.isEmpty(findViewById<EditText>(R.id.location_of_the_incident).text.toString().trim { it <= ' ' })){
                HousekeeperApp.showToast("请输入事发地点")
            } else if(TextUtils.isEmpty(findViewById<EditText>(R.id.emergency_report_editext).text.toString().trim { it <= ' ' })){
                HousekeeperApp.showToast("请输入事件描述")
            } else{
                // Stores the untrimmed text, including any leading or trailing spaces.
                hashMap["address"] = findViewById<EditText>(R.id.location_of_the_incident).text.toString()
                hashMap["context"] = findViewById<EditText>(R.id.emergency_report_editext).text.toString()
                hashMap["detailType"] = value
                // imgUrl and vedioUrl are whatever IsSuccess last stored for each kind, so a
                // submit made while an upload is still running sends the earlier value.
                hashMap["imgUrl"] = imgUrl
                hashMap["type"] = type
                hashMap["vedioUrl"] = vedioUrl
                // The dialog is closed in IsSuccess or in showError.
                dialog.show()
                presenter!!.getSaveOfferReward(hashMap)
            }
        }
    }

    /**
     * Flag 2 is the save result and flag 3 is the upload result. The dialog is closed for every
     * flag. A non-200 save leaves the screen open and shows nothing.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            2 -> {
                val dataInterface = o as Data
                if (dataInterface.code == 200) {
                    HousekeeperApp.showToast(dataInterface.message)
                    removeActivity()
                }
            }
            3 -> {
                val fileData = o as FileData
                if (fileData.code == 200) {
                    val resultURL: String = fileData.result.url
                    // The URLs are joined again with ",", so "a.jpg,b.jpg" stays "a.jpg,b.jpg".
                    val arrayUrl = resultURL.split(Regex(",")).toTypedArray()
                    // urlType is read when the reply arrives, so it reflects the picker opened
                    // most recently.
                    when (urlType) {
                        1 -> imgUrl = arrayUrl.joinToString(",")
                        2 -> vedioUrl = arrayUrl.joinToString(",")
                    }
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        // Errors only close the dialog; the form keeps its input and no message is shown.
        dialog.dismiss()
    }

    override fun onDestroy() {
        // Writes back the shared limit so that a video pick here does not leave other screens
        // limited to 1.
        Constant.MAXSELECTNUM = savedMaxSelectNum
        super.onDestroy()
    }

    override fun complete(flag: Int) {

    }

    var isEdit = true

    var urlType = -1

    var imgUrl = ""
    var vedioUrl = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //相册
                val images = PictureSelector.obtainMultipleResult(data)
                // The grid shows only the new selection and replaces earlier picks.
                gridImageAdapter!!.setList(images)
                gridImageAdapter?.notifyDataSetChanged()
                // fileList is cleared here, so each gallery upload holds only the new picks.
                fileList.clear()
                for (i in images.indices) {
                    // The gallery path is chosen in this order: compressed file, then realPath,
                    // then path.
                    val cameraFilePath: String = if (images[i].compressPath != null) {
                        images[i].compressPath
                    } else if (images[i].realPath != null) {
                        images[i].realPath
                    } else {
                        images[i].path
                    }
                    fileList.add(File(cameraFilePath))
                }
                dialog.show()
                presenter!!.getUpload( fileList)
            }
            // Does the same upload as the gallery branch, but paths prefer compressPath, then
            // androidQToPath on Android Q, else realPath, and the files go into a fresh local
            // list.
            if (requestCode == 166) {
                val images = PictureSelector.obtainMultipleResult(data)
                gridImageAdapter!!.setList(images)
                gridImageAdapter?.notifyDataSetChanged()
                val files: MutableList<File> = ArrayList()
                files.clear()
                for (i in images.indices) {
                    val cameraFilePath: String = if (images[i].compressPath != null) {
                        images[i].compressPath
                    } else if (MyUtils.isAndroidQ) {
                        images[i].androidQToPath
                    } else {
                        images[i].realPath
                    }
                    files.add(File(cameraFilePath))
                }
                dialog.show()
                presenter!!.getUpload( files)
            }
        }
    }
}
