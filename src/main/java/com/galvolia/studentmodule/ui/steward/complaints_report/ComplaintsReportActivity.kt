/*
 * Runs a three-step complaint form. Step one collects the reported person's name, an event
 * description, a school picked in another screen, a report type and uploaded media; step two shows
 * the reporter's stored name and phone; step three shows a read-only summary before submission.
 * Moving between steps only toggles panel visibility and recolors the step markers, so everything
 * typed stays in its views. Each network call goes through the presenter after dialog.show(), and
 * results come back to IsSuccess keyed by flag: 0 for submission, 1 for report types, 2 for file
 * upload. Upload URLs and the camera choice are kept in fields that confirm_submission later
 * copies into hashMap.
 */
package com.galvolia.studentmodule.ui.steward.complaints_report

import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.adapter.VideoAndImgAdapter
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
import com.galvolia.studentmodule.popupwindow.DeterminePopupWindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import kotlinx.android.synthetic.main.activity_complaints_report.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Acts as the view for ComplaintsReportPresenter, which answers through IsSuccess, showError and
 * complete.
 */
class ComplaintsReportActivity :
    BaseActivity<ComplaintsReportPresenter?>(),
    BaseContract.BaseView {
    /**
     * Written only from the school chooser's reply and sent as schoolId on submission.
     */
    var schoolId = "";
    var schoolName = ""
    var schoolIcon = ""
    var topicTypePopupWindow: TopicTypePopupWindow? = null
    /**
     * Stays -1 until a type is tapped in the popup; after that it holds the tapped position in
     * topicList, and that position is what gets submitted.
     */
    var reportType = -1;
    /**
     * Cleared and refilled in place by the flag 1 response, so the list object handed to the type
     * popup stays the same instance.
     */
    var topicList: MutableList<HotEventsData> = ArrayList()
    var gridImageAdapter: GridImageAdapter? = null
    /**
     * Captured when the activity is constructed, so it holds the shared limit as it stood when
     * this screen was created.
     */
    private var savedMaxSelectNum = Constant.MAXSELECTNUM
    var images: List<LocalMedia> = ArrayList()
    var isEdit = true
    var videoAndImgAdapter: VideoAndImgAdapter? = null
    private var cameraUtils: CameraUtils? = null
    private var cameraPopupWindow: CameraPopupWindow? = null
    /**
     * Reused across album results and cleared for each one; request 166 builds its own local list
     * instead.
     */
    var fileList: MutableList<File> = ArrayList()
    var determinePopupWindow: DeterminePopupWindow? = null
    var rescindNumber = 0
    /**
     * Starts the report-type request at once so topicList can fill while the form is shown; the
     * loading dialog stays up until IsSuccess or showError dismisses it. selectMax is read from
     * Constant.MAXSELECTNUM only here, so a later change made by the video option does not reach
     * the adapter.
     */
    override fun init() {
        dialog.show()
        presenter!!.getDictItems("complaints_report")
        val ctx = this
        gridImageAdapter = GridImageAdapter(ctx, onAddPicClickListener)
        gridImageAdapter!!.selectMax = Constant.MAXSELECTNUM
        recyclerView.addItemDecoration(SpacesItemDecoration(10))
        recyclerView.adapter = gridImageAdapter
        // Lays the media thumbnails out three per row.
        val manager = GridLayoutManager(ctx, 3)
        recyclerView.layoutManager = manager
        // Opens a preview of the tapped thumbnail; the size check keeps an empty adapter list from
        // being indexed.
        gridImageAdapter!!.setOnItemClickListener { v: View?, position: Int ->
            val selectList = gridImageAdapter!!.data
            if (selectList.size > 0) {
                val media = selectList[position]
                // getMimeType turns the media's mime string into a category number: 2 is treated
                // as video, 3 as audio, and anything else as an image.
                val mimeType = PictureMimeType.getMimeType(media.mimeType)
                when (mimeType) {
                    2 -> {
                        // 预览视频
                        PictureSelector.create(this@ComplaintsReportActivity)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideo(if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath)
                    }
                    // Content paths are swapped for androidQToPath; any other path is passed as it
                    // is.
                    3 -> {
                        // 预览音频
                        PictureSelector.create(this@ComplaintsReportActivity).externalPictureAudio(if (PictureMimeType.isContent(media.path)) media.androidQToPath else media.path)
                    }
                    else ->
                    //   预览图片
                        PictureSelector.create(this@ComplaintsReportActivity)
                            .themeStyle(R.style.picture_default_style) // 主题样式设置
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置相册Activity方向，不设置默认使用系统
                            .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                }
            }
        }
    }

    override fun rootView(): Int {
        return R.layout.activity_complaints_report
    }

    /**
     * Builds a new ComplaintsReportPresenter on each call.
     */
    override fun getPresenter(): ComplaintsReportPresenter {
        return ComplaintsReportPresenter()
    }

    /**
     * Wires the school chooser, the type popup and the step buttons. No step number is stored; a
     * step is only a set of visibility changes and marker colors.
     */
    override fun initListener() {
        burst_type.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Request code 2000 marks the school chooser's reply in onActivityResult.
                ARouter.getInstance().build("/mainpath/chooseaschool/ChooseASchoolActivity")
                    .navigation(this@ComplaintsReportActivity, 2000)
            }
        }
        )
        types_of_reports.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Built on the first tap and reused afterwards, so every later tap shows the same
                // popup instance.
                if (topicTypePopupWindow == null) {
                    topicTypePopupWindow = TopicTypePopupWindow(this@ComplaintsReportActivity,
                        topicList,
                        object : CostInterface {
                            override fun OnItemClickListener(position: Int, text: String) {
                                // The tapped index becomes reportType, and that item's text is
                                // shown in the field.
                                reportType = position.toInt()
                                types_of_reports.text = topicList.get(position)!!.text
                                topicTypePopupWindow!!.dismiss()
                            }
                        }
                    )
                }
                topicTypePopupWindow!!.showAtScreenBottom(types_of_reports)
            }
        })
        last_step_one.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Trimming every character up to ' ' removes spaces and control characters, so a
                // name made only of blanks counts as empty and blocks the step.
                if (TextUtils.isEmpty(user_name.text.toString().trim { it <= ' ' })) {
                    HousekeeperApp.showToast("请输入姓名")
                } else {
                    // The description is checked only after the name passes, so at most one toast
                    // appears per tap.
                    if (TextUtils.isEmpty(describe_the_event.text.toString().trim { it <= ' ' })) {
                        HousekeeperApp.showToast("描述事件发生时间、地点、事件经过。")
                    } else {
                        // Moves to step two. The 5cb3ff marker style moves from the report-object
                        // marker to the informant marker.
                        report_object_number.setBackgroundResource(R.drawable.selector_fillet_dbdbdb)
                        report_object.setTextColor(resources.getColor(R.color.view_DBDBDB))
                        informant_information_number.setBackgroundResource(R.drawable.selector_fillet_5cb3ff)
                        informant_information.setTextColor(resources.getColor(R.color.view_5CB3FF))
                        // The reporter's name and phone are reloaded from mmkv each time this step
                        // opens, so any text typed into these fields earlier is overwritten.
                        personal_information_name.setText(mmkv.decodeString("nickName"))
                        personal_information_phone.setText(mmkv.decodeString("phone"))
                        details_of_reporting_objects.visibility = View.GONE
                        personal_information.visibility = View.VISIBLE
                        report_notes.visibility = View.GONE
                        personal_information_school.setText(schoolName)
                        // Only the rescind_a_case row of buttons is left visible, and it holds the
                        // controls for step two.
                        last_step_linear.visibility = View.GONE
                        rescind_a_case_linear.visibility = View.VISIBLE
                        confirm_submission_linear.visibility = View.GONE
                    }
                }
            }
        })
        // Returns to step one and also hides report_details, which only step three shows.
        last_step_two.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                report_object_number.setBackgroundResource(R.drawable.selector_fillet_5cb3ff)
                report_object.setTextColor(resources.getColor(R.color.view_5CB3FF))
                informant_information_number.setBackgroundResource(R.drawable.selector_fillet_dbdbdb)
                informant_information.setTextColor(resources.getColor(R.color.view_DBDBDB))
                details_of_reporting_objects.visibility = View.VISIBLE
                personal_information.visibility = View.GONE
                report_details.visibility = View.GONE
                report_notes.visibility = View.VISIBLE
                personal_information_school.setText(schoolName)
                last_step_linear.visibility = View.VISIBLE
                rescind_a_case_linear.visibility = View.GONE
                confirm_submission_linear.visibility = View.GONE
            }
        })
        // Advances to step three, the summary. Its rows are rebuilt from the current fields each
        // time, so changes made after going back appear on the next visit.
        rescind_a_case_one.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                report_object_number.setBackgroundResource(R.drawable.selector_fillet_dbdbdb)
                report_object.setTextColor(resources.getColor(R.color.view_DBDBDB))
                informant_information_number.setBackgroundResource(R.drawable.selector_fillet_dbdbdb)
                informant_information.setTextColor(resources.getColor(R.color.view_DBDBDB))
                complete_number.setBackgroundResource(R.drawable.selector_fillet_fe9c03)
                complete.setTextColor(resources.getColor(R.color.view_FE9C03))
                details_of_reporting_objects.visibility = View.GONE
                personal_information.visibility = View.GONE
                report_details.visibility = View.VISIBLE
                report_notes.visibility = View.VISIBLE
                last_step_linear.visibility = View.GONE
                rescind_a_case_linear.visibility = View.GONE
                confirm_submission_linear.visibility = View.VISIBLE
                // Uses the device's current time. The pattern gives a four-digit year, two-digit
                // month and two-digit day, each followed by its Chinese unit character.
                val date =
                    Date(System.currentTimeMillis()) // 获取当前时间
                val formatter = SimpleDateFormat("yyyy年MM月dd日") // 格式化时间
                val time = formatter.format(date)

                in_informant.setRightString(mmkv.decodeString("nickName"))
                in_contact_information.setRightString(mmkv.decodeString("phone"))
                into_school.setRightString(schoolName)
                in_report_object.setRightString(user_name.text.toString())
                in_school.setRightString(schoolName)
                in_types_of_reports.setRightString(types_of_reports.text.toString())
                in_reporting_time.setRightString(time)
            }
        }
        )
        // Goes back from step three to step two: the informant marker is highlighted again, the
        // complete marker is greyed, and the summary is hidden.
        rescind_a_case_two.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                report_object_number.setBackgroundResource(R.drawable.selector_fillet_dbdbdb)
                report_object.setTextColor(resources.getColor(R.color.view_DBDBDB))
                informant_information_number.setBackgroundResource(R.drawable.selector_fillet_5cb3ff)
                informant_information.setTextColor(resources.getColor(R.color.view_5CB3FF))
                complete_number.setBackgroundResource(R.drawable.selector_fillet_dbdbdb)
                complete.setTextColor(resources.getColor(R.color.view_DBDBDB))
                personal_information_name.setText(mmkv.decodeString("nickName"))
                personal_information_phone.setText(mmkv.decodeString("phone"))
                details_of_reporting_objects.visibility = View.GONE
                personal_information.visibility = View.VISIBLE
                personal_information_school.setText(schoolName)
                report_details.visibility = View.GONE
                report_notes.visibility = View.GONE
                last_step_linear.visibility = View.GONE
                rescind_a_case_linear.visibility = View.VISIBLE
                confirm_submission_linear.visibility = View.GONE
            }
        }
        )
        // Sends whatever the fields hold at the moment of the tap, with no validation repeated
        // here. imgUrl and vedioUrl keep their initial values if no upload has succeeded.
        confirm_submission.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hashMap["context"] = describe_the_event.text.toString()
                hashMap["imgUrl"] = imgUrl
                hashMap["reportType"] = reportType
                hashMap["schoolId"] = schoolId
                hashMap["schoolName"] = schoolName
                hashMap["teacherName"] = user_name.text.toString()
                hashMap["vedioUrl"] = vedioUrl
                // The dialog is closed by IsSuccess or showError once the presenter answers.
                dialog.show()
                presenter!!.getPublishComplaintsReport(hashMap)
            }
        }
        )
    }

    /**
     * Handles presenter results by flag and closes the dialog first for every flag. Each flag
     * casts o to a fixed type, so a presenter that passes a different type for that flag would
     * raise a ClassCastException.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            0 -> {
                val bean: Data = o as Data
                if (bean.code == 200) {
                    // The confirmation popup is created once and reused. Its button only dismisses
                    // it and leaves this screen open.
                    if (determinePopupWindow == null) {
                        determinePopupWindow = DeterminePopupWindow(
                            this,
                            0,
                            object : CostInterface {
                                override fun OnItemClickListener(
                                    position: Int,
                                    text: String
                                ) {
                                    determinePopupWindow!!.dismiss()
                                }
                            }
                        )
                    }
                    determinePopupWindow!!.showAtScreenBottom(confirm_submission)
                }
            }
            1 -> {
                // Report types replace topicList only when the code is 200; any other code leaves
                // the previous list in place.
                val bean: HotEvents = o as HotEvents
                if (bean.code == 200) {
                    topicList.clear()
                    topicList.addAll(bean.result)
                }
            }
            2 -> {
                val bean: FileData = o as FileData
                if (bean.code == 200) {
                    // The single returned url is wrapped in a list and turned into a string, so
                    // a.jpg is stored as [a.jpg]. Each successful upload replaces the earlier
                    // value instead of adding to it.
                    val urlList: MutableList<String> = ArrayList()
                    urlList.add(bean.result.url)
                    // urlType is set by the camera popup choice before the picker opens; while it
                    // is still -1, the url is dropped.
                    if (urlType == 1) {
                        imgUrl = urlList.toString()
                        Log.e("图片", "IsSuccess: $imgUrl")
                    } else if (urlType == 2) {
                        vedioUrl = urlList.toString()
                        Log.e("视频", "IsSuccess: $vedioUrl")
                    }
                }
            }
        }
    }

    /**
     * An error only closes the loading dialog; no message is shown and no field changes.
     */
    override fun showError(flag: Int, throwable: Throwable) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {}
    /**
     * The outer when tests resultCode and the inner one tests requestCode, so a picker result is
     * handled only when it comes back RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    // Builds a new file list for this result. For each item it takes compressPath
                    // if set, otherwise androidQToPath when MyUtils.isAndroidQ, otherwise
                    // realPath, then uploads all the files in one presenter call.
                    166 -> {
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        gridImageAdapter!!.setList(selectList)
                        gridImageAdapter?.notifyDataSetChanged()
                        val selectListPaizhao: MutableList<File> = ArrayList()
                        selectListPaizhao.clear()
                        var i = 0
                        val len: Int = selectList.size
                        while (i < len) {
                            selectListPaizhao.add(
                                File(
                                    if (selectList[i].compressPath != null) selectList[i].compressPath else if (MyUtils.isAndroidQ) selectList[i].androidQToPath else selectList[i].realPath
                                )
                            )
                            i++
                        }
                        dialog.show()
                        presenter!!.getUpload(selectListPaizhao)
                    }
                    // CHOOSE_REQUEST is PictureSelector's request code for its album picker.
                    PictureConfig.CHOOSE_REQUEST -> {
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        gridImageAdapter!!.setList(selectList)
                        gridImageAdapter?.notifyDataSetChanged()
                        // fileList is cleared here, so only the current selection is uploaded.
                        fileList.clear()
                        for (media in selectList) {
                            // 优先使用压缩路径，其次真实路径，最后原始路径
                            var path = if (media.compressPath != null) media.compressPath else media.realPath
                            if (path == null) {
                                path = media.path
                            }
                            fileList.add(File(path))
                        }
                        dialog.show()
                        presenter!!.getUpload(fileList)
                    }
                }
            }
            // Copies the chosen school's id, name and icon from the returned extras and shows the
            // name in burst_type.
            2000 -> {
                if (data != null) {
                    schoolId = data.getStringExtra("id").toString()
                    schoolName = data.getStringExtra("schoolName").toString()
                    schoolIcon = data.getStringExtra("schoolIcon").toString()
                    burst_type.setText(schoolName)
                }
            }
        }
    }

    /**
     * Reused across submissions; confirm_submission rewrites all seven keys before every send.
     */
    var hashMap = HashMap<String, Any>()
    var setpNumber = -1
    /**
     * Hold the latest uploaded url text for images and video; only IsSuccess flag 2 writes them.
     */
    var imgUrl = "";
    var vedioUrl = "";
    /**
     * 1 for picture and 2 for video, set by the camera popup; -1 until then. IsSuccess uses it to
     * pick which url field an upload fills.
     */
    var urlType = -1;
    /**
     * Runs when the grid's add tile is tapped. It builds the camera popup once, then shows it
     * again on every tap.
     */
    private val onAddPicClickListener =
        GridImageAdapter.onAddPicClickListener {
            if (null == cameraPopupWindow) {
                cameraPopupWindow = CameraPopupWindow(
                    this@ComplaintsReportActivity,
                    object : CostInterface {
                        override fun OnItemClickListener(position: Int, text: String) {
                            when (position) {
                                0 -> {
                                    // In picture mode, the next upload result is stored in imgUrl.
                                    Constant.MAXSELECTNUM = savedMaxSelectNum
                                    urlType = 1;
                                    if (null == cameraUtils) {
                                        cameraUtils = CameraUtils();
                                    }
                                    cameraUtils!!.toPicture(this@ComplaintsReportActivity);
                                }
                                1 -> {
                                    // Writes the shared Constant.MAXSELECTNUM; the picture branch
                                    // and onDestroy put back the value this screen opened with.
                                    Constant.MAXSELECTNUM = 1
                                    urlType = 2;
                                    if (null == cameraUtils) {
                                        cameraUtils = CameraUtils();
                                    }
                                    cameraUtils!!.toVideo(this@ComplaintsReportActivity)
                                }
                            }
                            // The popup closes after any choice; a position other than 0 or 1 only
                            // closes it.
                            cameraPopupWindow!!.dismiss()
                        }
                    }
                )
            }
            cameraPopupWindow!!.showAtScreenBottom(recyclerView)
        }


    /**
     * The shared limit is written back before super.onDestroy, so teardown continues with the
     * value this screen started with even after video mode set it to 1.
     */
    override fun onDestroy() {
        Constant.MAXSELECTNUM = savedMaxSelectNum
        super.onDestroy()
    }
}
