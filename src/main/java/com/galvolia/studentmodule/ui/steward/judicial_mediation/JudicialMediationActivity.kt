/*
 * Collects a judicial mediation request from text fields, a question type chosen from a list
 * fetched on start, and pictures or a video that are uploaded as soon as they are picked. init
 * asks the presenter for the type list and sets up the media grid, while initListener wires the
 * type picker and the submit button. IsSuccess handles the replies to the three presenter calls by
 * flag, and showError only closes the progress dialog. An upload's url is kept in imgUrl or
 * vedioUrl according to urlType, and submit attaches it, so the upload must finish first.
 */
package com.galvolia.studentmodule.ui.steward.judicial_mediation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.popupwindow.CameraPopupWindow
import com.galvolia.basemodule.common.popupwindow.TopicTypePopupWindow
import com.galvolia.basemodule.common.utils.CameraUtils
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.utils.SpacesItemDecoration
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.common.view.pictur.GridImageAdapter
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.WorkOrderTypePopupWindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * 描述:司法调解
 */
class JudicialMediationActivity : BaseActivity<JudicialMediationPresenter?>(), BaseContract.BaseView {
    var cameraPopupWindow: CameraPopupWindow? = null
    var workOrderTypePopupWindow: WorkOrderTypePopupWindow? = null
    var topicTypePopupWindow: TopicTypePopupWindow? = null
    var cameraUtils: CameraUtils? = null
    var gridImageAdapter: GridImageAdapter? = null
    /**
     * Taken when the screen is created, before any choice here can change the shared limit.
     */
    private var savedMaxSelectNum = Constant.MAXSELECTNUM
    /**
     * Stays -1 until a source is picked in the add popup, then becomes 1 for pictures or 2 for
     * video. Upload results and submit both branch on it, so while it is -1 no url is stored or
     * sent.
     */
    var urlType = -1
    /**
     * Holds the picture files of the latest pick only; onActivityResult builds it and passes it to
     * the upload.
     */
    var fileList: MutableList<File> = ArrayList()
    /**
     * Holds the type options from the dictionary reply; the picker position stored in questionType
     * indexes into it.
     */
    var topicList: MutableList<HotEventsData> = ArrayList<HotEventsData>()
    var list: MutableList<String?> = ArrayList()
    var selectList: MutableList<LocalMedia> = ArrayList<LocalMedia>()
    /**
     * Creates the source popup on first use and reuses it after that. Position 0 starts picture
     * picking and position 1 starts video picking; each sets urlType so the later upload result
     * lands in the matching url field.
     */
    private val onAddPicClickListener: GridImageAdapter.onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            if (cameraPopupWindow == null) {
                cameraPopupWindow = CameraPopupWindow(this@JudicialMediationActivity, object : CostInterface {
                    override fun OnItemClickListener(position: Int, str: String) {
                        when (position) {
                            0 -> {
                                Constant.MAXSELECTNUM = savedMaxSelectNum
                                urlType = 1
                                // CameraUtils is also created lazily and kept for later picks.
                                if (cameraUtils == null) {
                                    cameraUtils = CameraUtils()
                                }
                                cameraUtils!!.toPicture(this@JudicialMediationActivity)
                            }
                            1 -> {
                                // Choosing video sets the shared Constant.MAXSELECTNUM to 1 until a
                                // picture pick or onDestroy puts back the value this screen opened
                                // with. The adapter limit was read from it in init, so the grid
                                // keeps its earlier limit.
                                Constant.MAXSELECTNUM = 1
                                urlType = 2
                                if (cameraUtils == null) {
                                    cameraUtils = CameraUtils()
                                }
                                cameraUtils!!.toVideo(this@JudicialMediationActivity)
                            }
                        }
                        // The popup is dismissed for any position, including ones the when does
                        // not handle.
                        cameraPopupWindow!!.dismiss()
                    }
                })
            }
            cameraPopupWindow!!.showAtScreenBottom(findViewById<RecyclerView>(R.id.recyclerView))
        }
    }

    override fun rootView(): Int {
        return R.layout.activity_judicial_mediation
    }

    override fun getPresenter(): JudicialMediationPresenter? {
        return JudicialMediationPresenter()
    }

    override fun init() {
        // The reply fills topicList in IsSuccess flag 1; until it arrives topicList is empty and
        // submit falls back to type 1.
        presenter!!.getDictItems("judicial_mediation")
        gridImageAdapter = GridImageAdapter(this, onAddPicClickListener)
        gridImageAdapter!!.setSelectMax(Constant.MAXSELECTNUM)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(10))
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(gridImageAdapter)
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(GridLayoutManager(this, 3))
        // Tapping a grid item previews it by mime type, reading the adapter's own data rather than
        // selectList; the isNotEmpty check guards the indexing.
        gridImageAdapter!!.setOnItemClickListener { v, position ->
            val selectList: MutableList<LocalMedia> = gridImageAdapter!!.data
            if (selectList.isNotEmpty()) {
                val media: LocalMedia = selectList[position]
                val pictureType: Int = PictureMimeType.getMimeType(media.mimeType)
                when (pictureType) {
                    // Video preview prefers androidQToPath and falls back to path when that is
                    // empty.
                    PictureConfig.TYPE_VIDEO -> PictureSelector.create(this@JudicialMediationActivity)
                        .themeStyle(R.style.picture_default_style)
                        .externalPictureVideo(if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath)
                    // For audio the choice depends on the path: a content URI uses androidQToPath,
                    // and any other path is used as is.
                    PictureConfig.TYPE_AUDIO -> PictureSelector.create(this@JudicialMediationActivity)
                        .externalPictureAudio(if (PictureMimeType.isContent(media.path)) media.androidQToPath else media.path)
                    else -> PictureSelector.create(this@JudicialMediationActivity)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置屏幕方向
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, selectList)
                }
            }
        }
    }

    /**
     * questionType keeps the picker position; submit sends that type's value (1 while none is
     * picked) and the chosen text as "question".
     */
    var questionType = -1
    /**
     * Starts empty, so submit sends an empty question until a type is picked.
     */
    var questionTitle: String? = ""
    /**
     * Holds the result of the latest picture upload; each upload replaces it rather than
     * appending, and it is empty until an upload succeeds.
     */
    var imgUrl = ""
    var vedioUrl = ""
    /**
     * Request body for publishing; it is a field, so it keeps its keys between submit taps.
     */
    var hashMap = HashMap<String, Any>()
    override fun initListener() {
        findViewById<TextView>(R.id.burst_type).setOnClickListener(View.OnClickListener { v ->
            if (workOrderTypePopupWindow == null) {
                workOrderTypePopupWindow =
                    WorkOrderTypePopupWindow(this@JudicialMediationActivity, 1, topicList, object : CostInterface {
                        override fun OnItemClickListener(position: Int, string: String) {
                            // The position is kept rather than the value, and it is mapped to
                            // topicList's value only at submit.
                            questionType = position
                            questionTitle = string
                            findViewById<TextView>(R.id.burst_type).setText(topicList.get(position)!!.text)
                            workOrderTypePopupWindow!!.dismiss()
                        }
                    })
            }
            workOrderTypePopupWindow!!.showAtScreenBottom(findViewById<TextView>(R.id.burst_type))
        })

        findViewById<SuperButton>(R.id.submit).setOnClickListener(View.OnClickListener { v ->
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.location_of_the_incident).getText().toString())) {
                HousekeeperApp.showToast("请输入事发地点")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.user_name).getText().toString())) {
                HousekeeperApp.showToast("请输入姓名")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.user_id).getText().toString())) {
                HousekeeperApp.showToast("请输入身份证号")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.contact_information).getText().toString())) {
                HousekeeperApp.showToast("请输入联系方式")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.please_describe).getText().toString())) {
                HousekeeperApp.showToast("请描述事件发生时间、地点、事件经过。")
                return@OnClickListener
            }
            hashMap["card"] = findViewById<EditText>(R.id.user_id).getText().toString()
            hashMap["context"] = findViewById<EditText>(R.id.please_describe).getText().toString()
            hashMap["mediation"] = findViewById<EditText>(R.id.location_of_the_incident).getText().toString()
            hashMap["phone"] = findViewById<EditText>(R.id.contact_information).getText().toString()
            hashMap["questionType"] = topicList.getOrNull(questionType)?.value ?: 1
            hashMap["question"] = questionTitle.toString()
            //附上已上传的图片或视频地址
            when (urlType) {
                1 -> hashMap["imgUrl"] = imgUrl
                2 -> hashMap["vedioUrl"] = vedioUrl
            }
            // Shown before the request and closed in IsSuccess or showError, whichever the
            // presenter reports.
            dialog!!.show()
            presenter!!.getPublishJudicialMediation(hashMap)
        })
    }

    /**
     * Closes the dialog first for every flag. t is cast by flag: 0 as Data for the publish reply,
     * 1 as HotEvents for the type list, 2 as FileData for an upload. A code other than 200 leaves
     * state unchanged.
     */
    override fun IsSuccess(flag: Int, t: Any?) {
        dialog!!.dismiss()
        when (flag) {
            // Only code 200 shows the success toast and closes the screen; any other code leaves
            // the form open for another try.
            0 -> if ((t as Data).code == 200) {
                HousekeeperApp.showToast("发布成功,等待处理")
                removeActivity()
            }
            1 -> {
                val topic: HotEvents = t as HotEvents
                if (topic.code == 200) {
                    // Cleared and refilled in place, so the list object given to the type popup
                    // stays the same one.
                    topicList!!.clear()
                    topicList.addAll(topic.result)
                }
            }
            2 -> {
                val fileData: FileData = t as FileData
                // The reply's single url is wrapped in a one-item list and passed through
                // MyUtils.listToString before it is stored.
                if (fileData.code == 200) {
                    val list: MutableList<String?> = ArrayList()
                    list.add(fileData.result.url)
                    // urlType is read when the reply arrives, so it reflects the latest choice in
                    // the source popup.
                    when (urlType) {
                        1 -> {
                            imgUrl = MyUtils.listToString(list)
                            Log.e("图片", "IsSuccess: " + MyUtils.listToString(list))
                            val charsArray = MyUtils.listToString(list).toCharArray()
                            Log.e("图片", "toCharArray: $charsArray")
                        }
                        2 -> {
                            vedioUrl = MyUtils.listToString(list)
                            Log.e("视频", "IsSuccess: " + MyUtils.listToString(list))
                        }
                    }
                }
            }
        }
    }

    /**
     * Only closes the dialog; fields and selected media stay as they were, so the user can tap
     * submit or pick again.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog!!.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results that are not RESULT_OK are ignored, leaving the grid and the urls
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList = PictureSelector.obtainMultipleResult(data)
                fileList.clear()
                // The grid shows the new pick in place of the old one.
                gridImageAdapter!!.setList(selectList)
                gridImageAdapter?.notifyDataSetChanged()
                var i = 0
                val len = selectList.size
                while (i < len) {
                    val media: LocalMedia? = selectList[i]
                    var realPath = ""
                    // Path priority is compressPath, then realPath, then path. For example, a
                    // compressed photo uploads its compressed file, and an uncompressed one with a
                    // realPath uploads that file.
                    realPath = if (media!!.compressPath != null) {
                        media.compressPath
                    } else if (media.realPath != null) {
                        media.realPath
                    } else {
                        media.path
                    }
                    // fileList is cleared on each pick, so only the current selection is uploaded.
                    fileList!!.add(File(realPath))
                    Log.e("回调", "onActivityResult: $fileList")
                    i++
                }
                // The dialog stays up until the presenter reports back through IsSuccess or
                // showError.
                dialog!!.show()
                presenter!!.getUpload(fileList)
            }
            // This branch builds its own upload list using the path rules below and leaves
            // fileList untouched.
            if (requestCode == 166) {
                selectList = PictureSelector.obtainMultipleResult(data)
                gridImageAdapter!!.setList(selectList)
                gridImageAdapter?.notifyDataSetChanged()
                // Like fileList, the video list holds only the current result, so only the current
                // selection is uploaded.
                val videoFiles: MutableList<File> = ArrayList()
                videoFiles.clear()
                var i = 0
                val len = selectList.size
                while (i < len) {
                    val media: LocalMedia? = selectList[i]
                    var VideoPath: String
                    // Uses compressPath first; otherwise androidQToPath when MyUtils.isAndroidQ is
                    // true, else realPath. Unlike the picture branch, path is never used.
                    VideoPath = if (media!!.compressPath != null) {
                        media.compressPath
                    } else {
                        if (MyUtils.isAndroidQ) media.androidQToPath else media.realPath
                    }
                    videoFiles.add(File(VideoPath))
                    i++
                }
                dialog!!.show()
                presenter!!.getUpload(videoFiles)
            }
        }
    }

    override fun complete(flag: Int) {
    }

    override fun onDestroy() {
        // Restores the shared limit even when the screen closes after a video choice, so later
        // screens don't inherit the limit of 1.
        Constant.MAXSELECTNUM = savedMaxSelectNum
        super.onDestroy()
    }
}
