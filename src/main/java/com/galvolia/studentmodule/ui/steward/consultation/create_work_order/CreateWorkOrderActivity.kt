/*
 * Lets the user compose a work order with a description, title, type, visibility, a keyword tag, a
 * link and pictures or a video, then submits it. onCreate starts a background thread that sends
 * the formatted current time every second through a main-thread Handler into work_time. Picked
 * media is uploaded through the presenter, and IsSuccess stores the returned URLs in imgUrl or
 * vedioUrl, chosen by urlType. The launch button checks the form, fills hashMap and calls
 * getSaveOrder, and a code 200 reply closes the screen. Constant.MAXSELECTNUM is shared global
 * state: picking video lowers it to 1, and a picture pick or onDestroy puts back the value saved
 * when this screen was built.
 */
package com.galvolia.studentmodule.ui.steward.consultation.create_work_order

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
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
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.student.CheckString
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.basemodule.domino.student.steward.SaveOrder
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.SecondaryPopupWindow
import com.galvolia.studentmodule.popupwindow.SimilarCasesPopupWindow
import com.galvolia.studentmodule.popupwindow.WorkOrderTypePopupWindow
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationPresenter
import com.galvolia.studentmodule.ui.steward.consultation.adapter.LabAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_create_work_order.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 文件描述 :创建工单
 */
class CreateWorkOrderActivity : BaseActivity<ConsultationPresenter>(), BaseContract.BaseView {
    /**
     * Created the first time the user picks media, then reused for both picture and video picks.
     */
    private var cameraUtils: CameraUtils? = null
    override fun rootView(): Int {

        return R.layout.activity_create_work_order
    }

    /**
     * IsSuccess below reads flag 1 as a saved order, flag 2 as the topic list and flag 3 as an
     * upload result.
     */
    override fun getPresenter(): ConsultationPresenter {

        return ConsultationPresenter()
    }

    /**
     * handler must be set before the thread starts, because run() dereferences it with !! on its
     * first pass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread, so handleMessage may update work_time.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                // Threads is the only sender shown, and each of its messages carries the formatted
                // time string as obj.
                val data = msg.obj as String
                work_time.text = data
            }
        }
        // Kept in clockThread so that onDestroy can interrupt it.
        val t = Threads()
        clockThread = t
        t.start()
    }

    // 线程类
    inner class Threads : Thread() {
        /**
         * The loop has no exit condition. It ends only when an interrupt makes sleep throw
         * InterruptedException, which leaves run() through the catch.
         */
        override fun run() {
            try {
                while (true) {
                    // The pattern gives year, month and day with Chinese unit markers, then three
                    // spaces and the 24-hour time.
                    val str = SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss").format(Date())
                    // obtainMessage takes a pooled Message and sets obj to the string.
                    // handleMessage never reads the what value.
                    val msg = handler!!.obtainMessage(100, str)
                    handler!!.sendMessage(msg)
                    sleep(1000)
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The same map is reused on every submit, and each tap overwrites the same keys.
     */
    var hashMap = HashMap<String, Any>()
    /**
     * Cleared and rebuilt from every pick result before it is uploaded.
     */
    var fileList = ArrayList<File>()
    private var handler: Handler? = null
    private var clockThread: Threads? = null
    var workOrderTypePopupWindow: WorkOrderTypePopupWindow? = null
    private var permissionsPopupWindow: WorkOrderTypePopupWindow? = null
    /**
     * Taken when the activity object is constructed, so it holds the global limit as it was before
     * this screen changed it.
     */
    private var savedMaxSelectNum = Constant.MAXSELECTNUM
    var smilarCasesPopupWindow: SimilarCasesPopupWindow? = null
    var labAdapter: LabAdapter? = null
    var gridImageAdapter: GridImageAdapter? = null
    /**
     * Backs labAdapter directly, so every change is followed by notifyDataSetChanged.
     */
    var list: MutableList<CheckString> = mutableListOf()
    /**
     * Refilled from the flag 2 reply. The select_type callback looks up popup positions in this
     * list, so it relies on the popup's order matching the list.
     */
    var topicList: MutableList<HotEventsData> = mutableListOf() //话题标签
    /**
     * -1 means not set yet, and the launch button refuses to submit in that state.
     */
    var jurisdiction = -1//权限1- 公开，2- 不公开
    /**
     * Stays -1 until a media type is chosen. An upload result that arrives while it is -1 is
     * stored in neither URL field.
     */
    var urlType = -1//1-图片，2-视频
    var linkUrl = ""//超链接地址
    var imgUrl = ""//封面地址，多文件逗号分割
    var vedioUrl = ""//视频地址，多文件逗号分割
    var keyWord = ""//关键字 字符串
    var topicTypePopupWindow: TopicTypePopupWindow? = null//话题类型弹窗
    var secondaryPopupWindow: SecondaryPopupWindow? = null//添加的二级弹窗
    /**
     * Holds the text of the chosen work-order type and is sent as typeName. It stays empty if no
     * type was chosen.
     */
    var value = ""//文字类型的值


    override fun init() {
        // Asks for the work_order_type dictionary before the grids are built.
        presenter.getDictItems("work_order_type")
        //创建工单上传图片和视频配置适配器
        gridImageAdapter = GridImageAdapter(this, onAddPicClickListener)
        // The grid's limit is read from the global once, here. Later changes to the global do not
        // update it.
        gridImageAdapter!!.selectMax = Constant.MAXSELECTNUM
        /**初始化拍摄图片recyclerView*/
        recyclerView.addItemDecoration(SpacesItemDecoration(10))
        recyclerView.adapter = gridImageAdapter
        // Media thumbnails are laid out three per row.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        // Tapping a thumbnail picks a viewer by MIME type: videos play, audio plays, and anything
        // else opens the image preview at the tapped position.
        gridImageAdapter!!.setOnItemClickListener { v, position ->
            val selectList: List<LocalMedia> = gridImageAdapter!!.data
            if (selectList.isNotEmpty()) {
                val media = selectList[position]
                val pictureType = media.mimeType
                when (PictureMimeType.getMimeType(pictureType)) {
                    PictureConfig.TYPE_VIDEO -> PictureSelector.create(this@CreateWorkOrderActivity)
                            .themeStyle(R.style.picture_default_style) // 主题样式设置 具体参考 values/styles
                            .externalPictureVideo(if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath)
                    // For content URIs the audio player gets androidQToPath, otherwise the plain
                    // path.
                    PictureConfig.TYPE_AUDIO -> PictureSelector.create(this@CreateWorkOrderActivity).externalPictureAudio(if (PictureMimeType.isContent(media.path)) media.androidQToPath else media.path)
                    else -> PictureSelector.create(this@CreateWorkOrderActivity)
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置相册Activity方向，不设置默认使用系统
                            .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .openExternalPreview(position, selectList)
                }
            }
        }
        /**实验器材适配器*/
        labAdapter = LabAdapter(R.layout.item_lab, list)
        // Lab tags are laid out four per row.
        recyclerView_lab.layoutManager = GridLayoutManager(this, 4)
        recyclerView_lab.adapter = labAdapter
        labAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ic_delete -> for (i in list.indices) {
                    list[i].isCheck = i == position
                    list.removeAt(position)
                    labAdapter?.notifyDataSetChanged()
                }
            }
        }
    }


    override fun initListener() {
        // Does nothing until a link has been set through the add_link flow.
        connect_gone.setOnClickListener {
            //跳转超链接页面
            if (!TextUtils.isEmpty(linkUrl)) {
                ARouter.getInstance()
                        .build("/studnet/webview/WebViewActivity")
                        .withInt("type", 9)
                        .withString("path", linkUrl)
                        .navigation()
            }
        }
        //添加超链接
        add_link.setOnClickListener {
            // The edited link comes back to onActivityResult, whose branch for 1000 matches the
            // result code and reads the extra editors_consciousness.
            ARouter.getInstance().build("/studnet/mine/personal_center/editors_consciousness/EditorsConsciousnessActivity").withInt("type", 1).navigation(this, 1000)
        }
        //工单类型
        select_type.setOnClickListener {
            // The popup is built on the first tap and reused afterwards. Mode 1 lists the types.
            if (workOrderTypePopupWindow == null) {
                workOrderTypePopupWindow = WorkOrderTypePopupWindow(this, 1, topicList, object : CostInterface {
                    override fun OnItemClickListener(post: Int, s: String) {
                        // Only the position is used. The text is read from topicList, and the s
                        // argument is ignored.
                        value = topicList.get(post).text
                        select_type.text = topicList.get(post).text
                        workOrderTypePopupWindow!!.dismiss()
                    }
                })
            }
            workOrderTypePopupWindow!!.showAtScreenBottom(select_type)
        }
        //设置权限
        set_permissions.setOnClickListener {
            // The same popup class in mode 2. Position 1 means public and 2 means private. Any
            // other position leaves jurisdiction unchanged but still closes the popup.
            if (permissionsPopupWindow == null) {
                permissionsPopupWindow = WorkOrderTypePopupWindow(this, 2, topicList, object : CostInterface {
                    override fun OnItemClickListener(post: Int, s: String) {
                        when (post) {
                            1 -> {
                                jurisdiction = 1
                                set_permissions_text.text = "公开"
                            }
                            2 -> {
                                jurisdiction = 2
                                set_permissions_text.text = "不公开"
                            }
                        }
                        permissionsPopupWindow!!.dismiss()
                    }
                })
            }
            permissionsPopupWindow!!.showAtScreenBottom(set_permissions)
        }
        lab_add.setOnClickListener {
            // The tag list is cleared on every tap before the popup opens, but the adapter is only
            // notified once an entry is confirmed.
            list.clear()
            if (secondaryPopupWindow == null) {
                secondaryPopupWindow = SecondaryPopupWindow(this, 2, object : CostInterface {
                    override fun OnItemClickListener(post: Int, s: String) {
                        // Position 0 confirms the entered text. It becomes keyWord and is added as
                        // a tag. Any other position just closes the popup.
                        if (post == 0) {
                            keyWord = s
                            val checkString = CheckString()
                            checkString.name = s
                            list.add(checkString.copy())
                            labAdapter!!.notifyDataSetChanged()
                        }
                        secondaryPopupWindow!!.dismiss()
                    }
                })
            }
            secondaryPopupWindow!!.showAtScreenBottom(lab_add)
        }
        // Checks the description, then the visibility, then the title, and stops at the first one
        // that fails.
        launch_btn.setOnClickListener {
            if (TextUtils.isEmpty(woek_ordr_editext.text.toString())) {
                HousekeeperApp.showToast("请输入事件描述")
                return@setOnClickListener
            }
            if (jurisdiction == -1) {
                HousekeeperApp.showToast("请设置权限")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(please_enter_a_subject.text.toString())) {
                HousekeeperApp.showToast("请设置权限")
                return@setOnClickListener
            }
            hashMap.put("context", woek_ordr_editext.text.toString())//需求描述
            // imgUrl and vedioUrl stay empty unless an upload has succeeded. level, pageNo,
            // pageSize and publishOrNot are fixed values.
            hashMap.put("imgUrl", imgUrl)//类型为图片时的封面地址，多个文件逗号分割
            hashMap.put("jurisdiction", jurisdiction)//权限1- 公开，2- 不公开
            hashMap.put("linkUrl", linkUrl)//超链接类型的地址
            hashMap.put("level", 1)
            hashMap.put("keyWord", keyWord)//关键字 字符串
            hashMap.put("pageNo", 1)
            hashMap.put("pageSize", Constant.SIZE)
            hashMap.put("publishOrNot", 0)
            hashMap.put("title", please_enter_a_subject.text.toString())
            hashMap.put("typeName", value)//类型名称
            hashMap.put("vedioUrl", vedioUrl)
            //启动按钮
            dialog.show()
            presenter.getSaveOrder(hashMap)
        }
    }

    /**
     * Puts the global selection limit back before teardown, and interrupts the clock thread so it
     * stops sending time messages.
     */
    override fun onDestroy() {
        Constant.MAXSELECTNUM = savedMaxSelectNum
        super.onDestroy()
        clockThread?.interrupt()
    }


    /**
     * 添加照片点击
     */
    private val onAddPicClickListener: GridImageAdapter.onAddPicClickListener = GridImageAdapter.onAddPicClickListener {
        // Built once. Position 0 picks pictures and position 1 picks a video.
        if (cameraPopupWindow == null) {
            cameraPopupWindow = CameraPopupWindow(this, object : CostInterface {
                override fun OnItemClickListener(post: Int, s: String) {
                    when (post) {
                        0 -> {
                            // A picture pick undoes any limit of 1 left by an earlier video
                            // choice.
                            Constant.MAXSELECTNUM = savedMaxSelectNum
                            urlType = 1
                            if (cameraUtils == null) {
                                cameraUtils = CameraUtils()
                            }
                            cameraUtils!!.toPicture(this@CreateWorkOrderActivity)
                        }
                        1 -> {
                            // Constant.MAXSELECTNUM is a shared global: choosing video sets it to 1
                            // until a picture pick or onDestroy puts back this screen's value.
                            Constant.MAXSELECTNUM = 1
                            urlType = 2
                            if (cameraUtils == null) {
                                cameraUtils = CameraUtils()
                            }
                            cameraUtils!!.toVideo(this@CreateWorkOrderActivity)
                        }
                    }
                    cameraPopupWindow!!.dismiss()
                }

            })
        }
        cameraPopupWindow!!.showAtScreenBottom(recyclerView)
    }
    private var cameraPopupWindow: CameraPopupWindow? = null//拍照弹窗

    /**
     * Every reply closes the loading dialog first, then is handled according to its flag.
     */
    override fun IsSuccess(flag: Int, baseBean: Any?) {
        dialog.dismiss()
        when (flag) {
            1 -> {
                val saveOrder = baseBean as SaveOrder
                // Any other code leaves the screen open and shows no message.
                if (saveOrder.code == 200) {
                    //成功关闭本界面
                    removeActivity()
                }
            }
            2 -> {
                //话题标签
                val hotEvents = baseBean as HotEvents
                if (hotEvents.code == 200) {
                    topicList.clear()
                    topicList.addAll(hotEvents.result)
                }
            }
            3 -> {
                //图片上传
                val fileData = baseBean as FileData
                if (fileData.code == 200) {
                    // The server returns comma-joined URLs, which are stored joined by commas
                    // again, so "a,b" stays "a,b".
                    var p = fileData.result.url.split(",".toRegex()).toTypedArray()
                    // Each successful upload replaces the stored field for the current urlType
                    // instead of adding to it.
                    when (urlType) {
                        1 -> imgUrl = p.joinToString(",")
                        2 -> vedioUrl = p.joinToString(",")
                    }
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    /**
     * The CHOOSE_REQUEST and 166 branches both replace the grid's contents and upload the whole
     * selection again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val result = PictureSelector.obtainMultipleResult(data)
                //把分割的内容赋值给适配器
                gridImageAdapter!!.setList(result)
                gridImageAdapter?.notifyDataSetChanged()
                fileList.clear()
                // For an empty result the range 0..-1 is empty, so fileList stays empty and
                // getUpload is still called.
                val length = result.size - 1
                for (i in 0..length) {
                    // Path order: compressPath, then realPath, and path if both are null.
                    val compressPath = (if (result[i].compressPath != null) result[i].compressPath else result[i].realPath) ?: result[i].path
                    fileList.add(File(compressPath))
                }
                //点击上传
                dialog.show()
                presenter.getUpload(fileList)
            } else if (requestCode == 166) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                //把分割的内容赋值给适配器
                gridImageAdapter!!.setList(selectList)
                gridImageAdapter!!.notifyDataSetChanged()
                fileList.clear()
                var length = selectList.size - 1
                for (i in 0..length) {
                    // For this request: compressPath, then androidQToPath on Android Q, otherwise
                    // realPath.
                    val compressPath = if (selectList[i].compressPath != null) selectList[i].compressPath else if (MyUtils.isAndroidQ) selectList[i].androidQToPath else selectList[i].realPath
                    fileList.add(File(compressPath))
                }
                //点击上传
                dialog.show()
                presenter.getUpload(fileList)
            }
            // A result without an Intent is ignored.
            1000 -> if (data != null) {
                linkUrl = data.getStringExtra("editors_consciousness").toString()
                add_link.text = linkUrl
                // Swaps connect_gone's image to the link icon, showing that a link is now set.
                Glide.with(this).load(R.mipmap.ic_connect_view).into(connect_gone)
            }
        }
    }


    /**
     * Left empty, so completion callbacks do nothing on this screen.
     */
    override fun complete(flag: Int) {

    }


}
