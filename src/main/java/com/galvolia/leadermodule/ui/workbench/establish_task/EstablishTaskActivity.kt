/*
 * Collects a new task: a completion time, a description, a main assignor, up to five task rows
 * each assigned to a person, and picked pictures, then sends them as one map to the presenter when
 * confirm is pressed. onResume asks the presenter for the selectable people, and IsSuccess handles
 * each result by its flag: the people list for both popups, upload URLs, or the save reply.
 * Pictures picked from the camera popup come back in onActivityResult, are turned into files and
 * uploaded, and the returned URLs are stored by urlType. A background thread posts the current
 * time each second to a handler that writes it into report_time, and onDestroy stops both.
 */
package com.galvolia.leadermodule.ui.workbench.establish_task

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyb.library.PreventKeyboardBlockUtil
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
import com.galvolia.basemodule.domino.leader.workbench.Establish
import com.galvolia.basemodule.domino.leader.workbench.SelectTeacher
import com.galvolia.basemodule.domino.leader.workbench.SelectTeacherResult
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.popupwindow.EstablishTaskPopupWindow
import com.galvolia.leadermodule.ui.workbench.adapter.EstablishAdapter
import com.galvolia.leadermodule.ui.workbench.leader_task_allocation.LeaderTaskAllocationPresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.activity_establish_task.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Acts as the presenter's view: every presenter result comes back through IsSuccess or showError,
 * keyed by an integer flag.
 */
class EstablishTaskActivity : BaseActivity<LeaderTaskAllocationPresenter>(), BaseContract.BaseView {

    override fun rootView() = R.layout.activity_establish_task
    override fun getPresenter() = LeaderTaskAllocationPresenter()

    /**
     * Rows behind establishAdapter. init seeds one row, risk_focus adds rows up to five, and
     * delete never removes the last row, so there are always between one and five.
     */
    var list: MutableList<Establish> = ArrayList()

    var gridImageAdapter: GridImageAdapter? = null
    var cameraUtils: CameraUtils? = null
    var cameraPopupWindow: CameraPopupWindow? = null
    var pvTime: TimePickerView? = null
    var establishTaskPopupWindow: EstablishTaskPopupWindow? = null
    private var rowPopupWindow: EstablishTaskPopupWindow? = null
    /**
     * Row whose assignee field was pressed last. The shared rowPopupWindow callback reads it, so
     * the pick goes to that row, not to the row the popup was first built for.
     */
    private var selectedRow = 0
    private var clockThread: Threads? = null
    private var handler: Handler? = null
    var establishAdapter: EstablishAdapter? = null
    /**
     * Request body reused across confirm presses; each press overwrites every key it sets.
     */
    var hashMap = HashMap<String, Any>()
    var assignorHashMap = HashMap<String, Any>()
    var listAssignor = ArrayList<HashMap<String, Any>>()
    /**
     * People shared by reference with both popups. IsSuccess refreshes it with clear and addAll,
     * so popups built earlier still see the new entries.
     */
    var topicList: MutableList<SelectTeacherResult> = ArrayList()

    var fileList = ArrayList<File>()

    var time: String? = null

    var mainAssignorId: String? = null
    var mainAssignorName: String? = null
    var pictureUrl: String? = null
    var fileUrl: String? = null
    var videoUrl: String? = null
    /**
     * Stays -1 until camera option 0 sets it to 1. IsSuccess reads it to pick which URL field
     * receives an upload result, and with -1 neither field changes.
     */
    var urlType = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the clock thread starts, because run dereferences handler. Handler() with
        // no looper binds to the thread that makes it, here the main thread, so handleMessage may
        // change views.
        handler = @SuppressLint("HandlerLeak")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                // The view is looked up on every message. Only obj is read; the message's what is
                // ignored.
                val text: TextView = findViewById(R.id.report_time)
                text.text = msg.obj as String
            }
        }
        // The clock thread loops until it is interrupted, which happens when the screen is
        // destroyed.
        clockThread = Threads()
        clockThread!!.start()
    }

    override fun init() {
        ARouter.getInstance().inject(this)
        val establish = Establish()
        establish.taskDeatils = "请输入任务，并选择分配到以下人员"
        // Starts with one row so the task list is never empty on first show.
        list.add(establish)

        gridImageAdapter = GridImageAdapter(this@EstablishTaskActivity, onAddPicClickListener)
        gridImageAdapter!!.setSelectMax(Constant.MAXSELECTNUM) //上传限制张数
        recyclerView!!.addItemDecoration(SpacesItemDecoration(10)) //图片列表间距
        recyclerView!!.adapter = gridImageAdapter
        // Shows the picked media in three columns.
        recyclerView!!.layoutManager = GridLayoutManager(this@EstablishTaskActivity, 3)
        //图片点击
        gridImageAdapter!!.setOnItemClickListener { v, position ->
            val selectList = gridImageAdapter!!.data
            if (selectList.size > 0) {
                val media = selectList[position]
                // The tapped item is previewed by type: 2 plays a video, 3 plays audio, and
                // anything else opens the image gallery at the tapped position.
                when (PictureMimeType.getMimeType(media.mimeType)) {
                    2 ->  //视频
                        PictureSelector.create(this@EstablishTaskActivity)
                            .themeStyle(R.style.picture_default_style)
                            .externalPictureVideo(if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath)
                    3 ->  //音频
                        PictureSelector.create(this@EstablishTaskActivity)
                            .externalPictureAudio(if (PictureMimeType.isContent(media.path)) media.androidQToPath else media.path)
                    else ->
                        PictureSelector.create(this@EstablishTaskActivity)
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 横屏 或 竖屏
                            .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                            .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList)
                }
            }
        }

        establishAdapter = EstablishAdapter(R.layout.item_establish_task, list)
        risk_focus_recyclerview!!.layoutManager = LinearLayoutManager(this@EstablishTaskActivity)
        risk_focus_recyclerview.adapter = establishAdapter

        establishAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_delete -> {
                    // Removes only while more than one row exists. The row that slides into the
                    // freed index gets its placeholder text back. Example: rows [A,B,C], delete
                    // index 1 gives [A,C] and C's taskDeatils is reset. Deleting the last index
                    // leaves position equal to size, so nothing is reset.
                    if (list.size > 1) {
                        list.removeAt(position)
                        if (position < list.size) {
                            list[position].taskDeatils = "请输入任务，并选择分配到以下人员"
                        }
                    }
                    // Refreshes even when nothing was removed.
                    establishAdapter!!.notifyDataSetChanged()
                }
                R.id.item_assigned_to_name -> {
                    // The popup is built once and reused for the task rows. The assignor picker
                    // has its own popup.
                    selectedRow = position
                    // Built on the first tap only and reused after that.
                    if (rowPopupWindow == null) {
                        rowPopupWindow = EstablishTaskPopupWindow(this, topicList, object : CostInterface {
                            override fun OnItemClickListener(p: Int, string: String) {
                                // selectedRow holds the row of the most recent click.
                                list.get(selectedRow).teacherId = topicList.get(p).id
                                list.get(selectedRow).teacherName = topicList.get(p).name
                                rowPopupWindow!!.dismiss()
                            }
                        })
                    }
                    rowPopupWindow!!.showAtScreenBottom(risk_focus_recyclerview)
                }
            }

            Log.e("TAG", "init: " + list)
        })

        //时间选择器
        pvTime = TimePickerBuilder(this) { date, v ->
            time = MyUtils.dateToString(date, "yyyy-MM-dd HH:mm")
            completion_time.text = time
        }.setTitleText("完成时间").setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel("年", "月", "日", "时", "分", "秒").build()
    }

    override fun initListener() {
        assignor_linear.setOnClickListener {
            // This uses its own popup instance, separate from the task rows.
            if (establishTaskPopupWindow == null) {
                establishTaskPopupWindow = EstablishTaskPopupWindow(this, topicList, object : CostInterface {
                    override fun OnItemClickListener(position: Int, string: String) {
                        // Stores the id and name sent with the request, and shows the name in the
                        // assignor label.
                        mainAssignorId = topicList[position].id
                        mainAssignorName = topicList[position].name
                        assignor.text = topicList[position].name

                        establishTaskPopupWindow!!.dismiss()
                    }
                })
            }
            establishTaskPopupWindow!!.showAtScreenBottom(assignor_linear)
        }

        upload_attachments.setOnClickListener {
            // Any MIME type with CATEGORY_OPENABLE lets the user pick any openable file through a
            // chooser, using request code 345.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("*/*")//设置类型，我这里是任意类型，任意后缀的可以这样写。
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(
                    Intent.createChooser(intent, "选择文件上传"),
                    345
                )
            } catch (ex: ActivityNotFoundException) {
                HousekeeperApp.showToast("请安装一个文件管理器")
            }
        }

        completion_time.setOnClickListener {
            if (pvTime != null) pvTime!!.show()
        }

        risk_focus.setOnClickListener {
            // Adds a row only while fewer than five exist, so the fifth row is the last one
            // allowed.
            if (list.size < 5) {
                val establish = Establish()
                establish.taskDeatils = "请输入任务，并选择分配到以下人员"
                list.add(establish)
                establishAdapter!!.notifyDataSetChanged()
            }
        }

        confirm_initiation.setOnClickListener {
            // Checks run in order: time first, then description. The first failure shows a toast
            // and returns, so nothing is sent.
            if (TextUtils.isEmpty(time)) {
                HousekeeperApp.showToast("请选择时间")
                return@setOnClickListener
            }

            // trim with it <= ' ' drops spaces and control characters, so a description made only
            // of whitespace counts as empty.
            if (TextUtils.isEmpty(report_content.text.toString().trim { it <= ' ' })) {
                HousekeeperApp.showToast("请描述上报事件详情")
                return@setOnClickListener
            }

            // The creator's id and name come from the mmkv store.
            hashMap["createTaskId"] = mmkv.decodeString("userId")
            hashMap["createTaskName"] = mmkv.decodeString("userName")
            // toString on a null String? gives the text "null", so unset URLs and an unchosen
            // assignor are sent as that text.
            hashMap["fileUrl"] = fileUrl.toString()
            hashMap["mainAssignorId"] = mainAssignorId.toString()
            hashMap["mainAssignorName"] = mainAssignorName.toString()
            hashMap["pictureUrl"] = pictureUrl.toString()

            // listAssignor is rebuilt on every press, with one new map per row in list.
            listAssignor.clear()
            for (i in list.indices) {
                // Each row gets a new map. Reusing one map would make every list entry the same
                // object, holding the last row's values.
                assignorHashMap = HashMap()
                assignorHashMap["taskDeatils"] = list.get(i).taskDeatils.toString()
                assignorHashMap["teacherId"] = list.get(i).teacherId.toString()
                assignorHashMap["teacherName"] = list.get(i).teacherName.toString()
                // Row values pass through toString, so unset fields also become "null".
                assignorHashMap["type"] = list.get(i).type.toString()
                listAssignor.add(assignorHashMap)
            }

            hashMap["secondaryAssignor"] = listAssignor
            // The description is sent untrimmed, although the check above trims it.
            hashMap["taskDetails"] = report_content.text.toString()
            hashMap["overTime"] = time.toString()
            hashMap["videoUrl"] = videoUrl.toString()

            // The reply comes back through IsSuccess or showError, and both dismiss the dialog.
            presenter.getSaveTaskAssignor(hashMap)
        }
    }

    private val onAddPicClickListener =
        GridImageAdapter.onAddPicClickListener {
            // The popup is built on the first tap only. Option 0 sets urlType to 1 and opens the
            // picture flow through CameraUtils. Every option dismisses the popup.
            if (cameraPopupWindow == null) {
                cameraPopupWindow = CameraPopupWindow(this@EstablishTaskActivity, object : CostInterface {
                    override fun OnItemClickListener(position: Int, string: String) {
                        if (position == 0) {
                            urlType = 1
                            if (cameraUtils == null) cameraUtils = CameraUtils()
                            cameraUtils!!.toPicture(this@EstablishTaskActivity)
                        }

                        cameraPopupWindow!!.dismiss()
                    }
                })
            }
            cameraPopupWindow!!.showAtScreenBottom(recyclerView)
        }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the people list is fetched again every time the screen returns.
        // The dialog stays up until IsSuccess or showError.
        dialog.show()
        presenter.getSelectTeacher()
        // Registered here and unregistered in onPause, so the pair matches across pause and
        // resume.
        PreventKeyboardBlockUtil.getInstance(this)
            .setBtnView(risk_focus_recyclerview).register()
    }

    inner class Threads : Thread() {
        override fun run() {
            try {
                while (true) {
                    // The timestamp is formatted each loop, so the shown time changes every
                    // second.
                    val s = SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss").format(Date())
                    handler!!.sendMessage(handler!!.obtainMessage(100, s))
                    // Interrupting the thread makes sleep throw InterruptedException, which ends
                    // the loop. If the interrupt lands between sleeps, the flag stays set and the
                    // next sleep throws at once.
                    sleep(1000)
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    override fun IsSuccess(flag: Int, any: Any?) {
        // The dialog is dismissed first, whatever the flag.
        dialog.dismiss()
        when (flag) {
            1 -> {
                // Only code 200 replaces the list; any other code keeps the previous entries.
                var selectTeacherResult = any as SelectTeacher
                if (200 == selectTeacherResult.code) {
                    topicList.clear()
                    topicList.addAll(selectTeacherResult.result)
                }
            }
            2 -> {
                var data = any as FileData
                if (200 == data.code) {
                    var url: CharSequence = data.result.url
                    // The URL text is split on commas and joined again below.
                    var split: List<String> = url.split(Regex(","))
                    //1=图片 2=视频
                    when (urlType) {
                        1 -> {
                            // The comma-separated URLs are kept comma-separated, e.g. "a,b". Any
                            // text stored here replaces the earlier value.
                            pictureUrl = split.joinToString(",")
                        }
                        2 -> {
                            videoUrl = split.joinToString(",")
                        }
                    }
                }
            }
            3 -> {
                var saveTaskAssignor = any as Data
                if (200 == saveTaskAssignor.code) {
                }
            }
        }
    }

    override fun showError(flag: Int, throwable: Throwable?) {
        dialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                // 图片、视频、音频选择结果回调
                val selectList = PictureSelector.obtainMultipleResult(data)
                // The new selection replaces what the adapter held, rather than adding to it.
                gridImageAdapter!!.list = selectList
                gridImageAdapter?.notifyDataSetChanged()
                fileList.clear()
                var i = 0
                while (i <= selectList.size - 1) {
                    var path: String?
                    path = if (selectList[i].compressPath != null) {
                        selectList[i].compressPath
                    } else {
                        selectList[i].realPath
                    }

                    if (path == null) path = selectList[i].path
                    var file = File(path)
                    // fileList is cleared before this loop, as in request 166, so only the
                    // current selection is uploaded.
                    fileList.add(file)
                    i++
                }
                // Shows the dialog before the upload; IsSuccess or showError dismisses it.
                dialog.show()
                (presenter as LeaderTaskAllocationPresenter).getUpload(fileList)
            }

            if (requestCode == 166) {
                // 图片选择结果回调
                val selectList = PictureSelector.obtainMultipleResult(data)
                gridImageAdapter!!.list = selectList
                gridImageAdapter?.notifyDataSetChanged()
                fileList.clear()
                var path: String?
                var i = 0
                while (i <= selectList.size - 1) {
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    path = if (selectList[i].compressPath != null) {
                        selectList[i].compressPath
                    } else {
                        // 如果没有压缩，则取原图路径
                        // 如果裁剪不压缩，则取裁剪后的地址，因为原图地址是没有裁剪效果的
                        // 注意：Android Q 有沙盒机制，Path 路径中保存的是真实的原文件路径
                        if (MyUtils.isAndroidQ) {
                            selectList[i].androidQToPath
                        } else {
                            selectList[i].realPath
                        }

                    }
                    var file = File(path)
                    fileList.add(file)
                    i++
                }
                dialog.show()
                (presenter as LeaderTaskAllocationPresenter).getUpload(fileList)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        PreventKeyboardBlockUtil.getInstance(this).unRegister()
    }

    override fun onDestroy() {
        // Stops the clock loop, then drops queued time messages so none update views after the
        // screen is gone.
        clockThread?.interrupt()
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun complete(flag: Int) {

    }
}
