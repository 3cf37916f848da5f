/*
 * Lets a teacher file an incident report: pick a type, pick who receives it, type the content,
 * attach media, then submit. init() asks the presenter for the recipient roles and the report
 * types, and every answer comes back through IsSuccess, which dispatches on its flag. Picked media
 * come back in onActivityResult and are uploaded at once; IsSuccess stores the returned URL string
 * in imgUrl. The submit button builds hashMap from the chosen values and sends it. A background
 * Threads loop posts the current time to the handler every second for the incident_time field.
 */
package com.galvolia.teachermodule.ui.workbench.incident_reporting

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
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
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.basemodule.domino.teacher.workbench.SchoolTeacherRoleList
import com.galvolia.basemodule.domino.teacher.workbench.SchoolTeacherRoleListRecord
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.popupwindow.ReportTheIncidentPopupWindow
import com.galvolia.teachermodule.popupwindow.WorkOrderTypePopupWindow
import com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.SpecialLineForTeacherPresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * 突发情况上报
 */
class IncidentReportingActivity : BaseActivity<SpecialLineForTeacherPresenter>(), BaseContract.BaseView {
    /**
     * 上报提交的信息
     */
    var hashMap: HashMap<String, Any> = HashMap()

    /**
     * 类型弹框
     */
    var workOrderTypePopupWindow: WorkOrderTypePopupWindow? = null

    /**
     * 数据集合
     */
    var topicList: MutableList<HotEventsData> = mutableListOf()

    /**
     * 上报给弹框
     */
    var reportTheIncidentPopupWindow: ReportTheIncidentPopupWindow? = null

    /**
     * 上报给集合
     */
    var list: MutableList<SchoolTeacherRoleListRecord> = mutableListOf()

    /**
     * 图片和视屏相关
     */
    var gridImageAdapter: GridImageAdapter? = null

    /**
     * 选择图片数据
     */
    var fileList: ArrayList<File> = arrayListOf()

    /**
     * 上传的类型
     */
    var urlType: Int = -1

    /**
     * 图片
     */
    private var cameraPopupWindow: CameraPopupWindow? = null

    /**
     * 相机工具类
     */
    private var cameraUtils: CameraUtils? = null

    /**
     * Filled by the type popup from topicList (text and id). They stay empty strings if no type is
     * picked, and they are sent that way.
     */
    var titleText: String = ""
    var tid: String = ""
    /**
     * Set only when an upload succeeds while urlType is 1. It stays empty if nothing was uploaded
     * or the upload failed.
     */
    var imgUrl: String = ""
    var vedioUrl: String = ""
    /**
     * Filled by the recipient popup from list. Both are sent as empty strings if no recipient was
     * picked.
     */
    var roleType: String = ""
    var roleName: String = ""

    /**
     * Created in onCreate before the clock thread starts, so the thread's handler!! calls find it
     * set. onDestroy does not null it.
     */
    private var handler: Handler? = null

    /**
     * Interrupting this thread in onDestroy ends its run loop.
     */
    private var clockThread: Threads? = null

    override fun rootView(): Int {
        return R.layout.activity_incident_reporting
    }

    override fun getPresenter(): SpecialLineForTeacherPresenter {
        return SpecialLineForTeacherPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-argument Handler binds to the looper of the thread running onCreate. That is the
        // main thread, so handleMessage may touch the TextView. msg.obj must be a String, which
        // Threads always sends.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                val textView = findViewById<TextView>(R.id.incident_time)
                textView.text = msg.obj as String
            }
        }
        // Started once per onCreate and interrupted in onDestroy, which ends the loop.
        clockThread = Threads()
        clockThread!!.start()
    }

    override fun onDestroy() {
        // The thread stops at its next sleep, which throws InterruptedException. Removing all
        // messages also drops time updates already queued, so none reach the view after
        // destruction.
        clockThread?.interrupt()
        clockThread = null
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun init() {
        // hashMap first carries the paging query for the role list. The submit handler clears it
        // and reuses it for the report body.
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE
        // One dialog covers both requests. The first IsSuccess or showError call dismisses it.
        dialog.show()
        //老师页面角色集合
        presenter.getSchoolTeacherRoleList(hashMap)
        //值班作业话题
        presenter.getDictItems("work_order_type")
        //上报人
        findViewById<TextView>(R.id.reportperson).text = mmkv.decodeString("userName")
        /**
         * 图片和视屏
         */
        gridImageAdapter = GridImageAdapter(this, onAddPicClickListener)
        // Caps how many items the grid accepts.
        gridImageAdapter!!.setSelectMax(Constant.MAXSELECTNUM)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(10))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = gridImageAdapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        // Tapping a thumbnail previews it. The viewer is chosen by the item's mime type: audio
        // player, video player, or the image gallery opened at the tapped position.
        gridImageAdapter!!.setOnItemClickListener { v, position ->
            val selectList = gridImageAdapter!!.data
            if (selectList.isNotEmpty()) {
                val media = selectList[position]
                when (PictureMimeType.getMimeType(media.mimeType)) {
                    // For content URIs the Android Q copy path is played instead of the raw path.
                    PictureMimeType.ofAudio() -> PictureSelector.create(this@IncidentReportingActivity).externalPictureAudio(
                        if (PictureMimeType.isContent(
                                media.path
                            )
                        ) media.androidQToPath else media.path
                    )
                    // Prefers androidQToPath when it is non-empty and falls back to path.
                    PictureMimeType.ofVideo() -> PictureSelector.create(this@IncidentReportingActivity)
                        .themeStyle(R.style.picture_default_style)
                        .externalPictureVideo(
                            if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath
                        )
                    else -> PictureSelector.create(this@IncidentReportingActivity).themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList)
                }
            }
        }
    }

    override fun initListener() {
        /**
         * 类型
         */
        findViewById<TextView>(R.id.reporting_type).setOnClickListener {
            // The popup is built on the first tap only. It is given the topicList object itself,
            // which IsSuccess later refills in place rather than replacing.
            if (workOrderTypePopupWindow == null) {
                workOrderTypePopupWindow = WorkOrderTypePopupWindow(this,1, topicList, object : CostInterface {
                    override fun OnItemClickListener(position: Int, string: String) {
                        // The position indexes topicList. It also sets the label shown on the type
                        // field.
                        titleText = topicList[position].text
                        tid = topicList[position].id
                        findViewById<TextView>(R.id.reporting_type).text = topicList[position].text
                        workOrderTypePopupWindow!!.dismiss()
                    }
                })
            }
            workOrderTypePopupWindow!!.showAtScreenBottom(findViewById<TextView>(R.id.reporting_type))
        }
        /**
         *  上报给
         */
        findViewById<TextView>(R.id.report_to).setOnClickListener {
            // Built lazily like the type popup. It receives the list object that the role-list
            // response refills in place.
            if (reportTheIncidentPopupWindow == null) {
                reportTheIncidentPopupWindow = ReportTheIncidentPopupWindow(this, list, object : CostInterface {
                    override fun OnItemClickListener(position: Int, string: String) {
                        roleType = list[position].roleType.toString()
                        roleName = list[position].roleName.toString()
                        findViewById<TextView>(R.id.report_to).text = list[position].roleName
                        reportTheIncidentPopupWindow!!.dismiss()
                    }
                })
            }
            reportTheIncidentPopupWindow!!.showAtScreenBottom(findViewById<TextView>(R.id.report_to))
        }
        /**
         * 提交
         */
        findViewById<SuperButton>(R.id.preservation_of_information).setOnClickListener {
            // Only the content is required. Type, recipient and image URL may be empty when
            // submitting.
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.report_content).text.toString())) {
                HousekeeperApp.showToast("请输入上报内容")
                return@setOnClickListener
            }
            // Clearing removes pageNo and pageSize left over from init, so they are not part of
            // the report.
            hashMap.clear()
            hashMap["context"] = findViewById<AppCompatEditText>(R.id.report_content).text.toString()
            hashMap["imgUrl"] = imgUrl
            hashMap["roleType"] = imgUrl
            hashMap["roleTypeName"] = titleText
            hashMap["reportTypeId"] = tid
            // The second put on the same key replaces the value stored above, so the request
            // carries the selected roleType.
            hashMap["roleType"] = roleType
            hashMap["roleName"] = roleName
            dialog.show()
            presenter.getSaveTeacherReport(hashMap)

        }
    }

    /**
     * This property is initialized during construction, before init() passes it to the adapter.
     * Every choice in the camera popup ignores position, sets urlType to 1 and opens the picker
     * through CameraUtils.
     */
    private val onAddPicClickListener = GridImageAdapter.onAddPicClickListener {
        if (cameraPopupWindow == null) {
            cameraPopupWindow = CameraPopupWindow(this@IncidentReportingActivity, object : CostInterface {
                override fun OnItemClickListener(position: Int, string: String) {
                    urlType = 1
                    if (cameraUtils == null) {
                        cameraUtils = CameraUtils()
                    }
                    cameraUtils!!.toPicture(this@IncidentReportingActivity)
                    cameraPopupWindow!!.dismiss()
                }
            })
        }
        cameraPopupWindow!!.showAtScreenBottom(findViewById<RecyclerView>(R.id.recyclerView))
    }

    /**
     * Each response dismisses the loading dialog. The payload is cast by flag. A code other than
     * 200 leaves all state unchanged.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            0 -> {
                val schoolTeacherRoleList: SchoolTeacherRoleList =
                    o as SchoolTeacherRoleList
                if (schoolTeacherRoleList.code == 200) {
                    // The list is cleared and refilled, so popups already built see the new
                    // records.
                    list.clear()
                    list.addAll(schoolTeacherRoleList.result.records)
                }
            }
            1 -> {
                val hotEvents: HotEvents = o as HotEvents
                if (hotEvents.code == 200) {
                    topicList.clear()
                    topicList.addAll(hotEvents.result)
                }
            }
            2 -> {
                val fileData: FileData = o as FileData
                if (fileData.code == 200) {
                    // The server returns the uploaded URLs as one comma-joined string.
                    // The parts are joined again with "," so imgUrl keeps the comma-joined form.
                    val arr = fileData.result.url.split(",".toRegex()).toTypedArray()
                    // urlType decides which field gets the URLs. Here it is only ever set to 1, so
                    // results land in imgUrl.
                    when (urlType) {
                        1 -> imgUrl = arr.joinToString(",")
                        2 -> vedioUrl = arr.joinToString(",")
                        else -> {}
                    }
                }
            }
            3 -> {
                val data: Data = o as Data
                if (data.code == 200) {
                    // A successful save closes the screen and removes it from the app's activity
                    // stack.
                    finish()
                    removeActivity()
                }
            }
            else -> {}
        }
    }

    /**
     * Failures only dismiss the dialog. Fields and selections stay, so the user can retry.
     */
    override fun showError(flag: Int, e: Throwable) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored.
        if (resultCode == RESULT_OK) {
            //相册选择的结果
            if (requestCode == 188) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // The grid shows exactly the new selection, replacing any earlier one.
                gridImageAdapter!!.setList(selectList)
                gridImageAdapter!!.notifyDataSetChanged()
                // The album branch starts from an empty list, so only the current selection is
                // uploaded.
                fileList.clear()
                for (i in selectList.indices) {
                    val path: String?
                    path = if (selectList[i].compressPath != null) {
                        selectList[i].compressPath
                    } else if (selectList[i].realPath != null) {
                        selectList[i].realPath
                    } else {
                        selectList[i].path
                    }
                    fileList.add(File(path))
                }
                dialog.show()
                presenter.getUpload(fileList)
            }
            //拍照选择的结果
            if (requestCode == 166) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                gridImageAdapter!!.setList(selectList)
                gridImageAdapter!!.notifyDataSetChanged()
                // Also reset, so only this capture is uploaded.
                fileList.clear()
                for (i in selectList.indices) {
                    val path: String?
                    path = if (selectList[i].compressPath != null) {
                        selectList[i].compressPath
                    } else if (MyUtils.isAndroidQ) {
                        selectList[i].androidQToPath
                    } else {
                        selectList[i].realPath
                    }
                    fileList.add(File(path))
                }
                dialog.show()
                // The uploaded URL arrives in IsSuccess as FileData and overwrites the earlier
                // imgUrl.
                presenter.getUpload(fileList)
            }
        }
    }


    /**
     * An inner class, so it can reach the activity's handler.
     */
    inner class Threads : Thread() {
        override fun run() {
            try {
                while (true) {
                    // Builds a label with year, month and day, three spaces, then the time to the
                    // second. SimpleDateFormat is created on each pass, so no instance is shared.
                    val str = "yyyy年MM月dd日   HH:mm:ss"
                    val dateFormat = SimpleDateFormat(str)
                    val date = Date()
                    val strTime = dateFormat.format(date)
                    // The what value 100 is not checked by handleMessage. Only obj is read.
                    handler!!.sendMessage(handler!!.obtainMessage(100, strTime))
                    //update every second
                    sleep(1000)
                }
            } catch (e: InterruptedException) {
                // Reached when onDestroy interrupts the thread, which then leaves run and ends.
                e.printStackTrace()
            }
        }
    }
}
