/*
 * Shows the detail page for one accepted work order of one of three kinds: a bounty task, a
 * judicial mediation or a complaint report, chosen by the routed type extra. init injects the
 * extras, shows the matching section and asks the presenter for the record. The presenter answers
 * through IsSuccess with one flag per response kind. Each detail handler fills in text, images or
 * a video and stores typeNumber, then requests a dictionary. The dictionary response (flag 6) uses
 * typeNumber as an index to label the category. Video playback follows the activity lifecycle
 * through GSYVideoManager.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order.speed_of_progress

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.mine.ComplaintsReportListById
import com.galvolia.basemodule.domino.student.mine.JudicialMediationById
import com.galvolia.basemodule.domino.student.mine.OfferRewardById
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.home.adapter.IMGAdapter
import com.galvolia.studentmodule.ui.mine.accept_work_order.AcceptWorkOrderPresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Acts as the view for AcceptWorkOrderPresenter: results come back through IsSuccess and failures
 * through showError, and both are keyed by the same integer flag.
 */
class SpeedOfProgressActivity : BaseActivity<AcceptWorkOrderPresenter>(), BaseContract.BaseView {



    //图片适配器
    var imgAdapter: IMGAdapter? = null;

    /**
     * Preview list handed to PictureSelector; it is cleared and refilled on every image tap, so
     * repeated taps never pile up duplicate entries.
     */
    private val mlist: MutableList<LocalMedia> = ArrayList()


    /**
     * Record kind: 1 is a bounty task, 2 a judicial mediation and 3 a complaint report. It stays
     * -1 when the intent has no "type" extra; init then matches no branch, so no request is made
     * and no dialog appears. The flag-6 handler also reads it to pick which label to fill.
     */
    @JvmField
    var type: Int = -1

    /**
     * Record id from the "id" extra; injection overwrites it even when the extra is absent, and
     * since the presenter receives id_2.toString(), a null id reaches it as the text "null".
     */
    @JvmField
    var id_2: String? = ""

    /**
     * Position in the dictionary list that names the record's category; each detail handler sets
     * it and the flag-6 handler reads it when the dictionary arrives.
     */
    var typeNumber = -1

    override fun rootView(): Int {
        return R.layout.activity_speed_of_progress
    }

    override fun getPresenter(): AcceptWorkOrderPresenter {
        return AcceptWorkOrderPresenter()
    }

    override fun initListener() {

    }

    /**
     * Injection must run before the when, otherwise type is still -1 and id_2 still empty. Each
     * branch sets the title, leaves only its own section out of bounty_mission, complaint_progress
     * and complaints_report visible, shows the loading dialog, then fires the detail request whose
     * answer arrives in IsSuccess.
     */
    override fun init() {
        ARouter.getInstance().inject(this)
        when(type){
            1 -> {
                findViewById<TextView>(R.id.title_content).setText("赏金任务详情")
                findViewById<View>(R.id.bounty_mission).visibility = View.VISIBLE
                findViewById<View>(R.id.complaint_progress).visibility = View.GONE
                findViewById<View>(R.id.complaints_report).visibility = View.GONE
                dialog.show()
                presenter.getOfferRewardById(id_2.toString())
            }
            2 -> {
                findViewById<TextView>(R.id.title_content).setText("司法调解详情")
                findViewById<View>(R.id.bounty_mission).visibility = View.GONE
                findViewById<View>(R.id.complaint_progress).visibility = View.VISIBLE
                findViewById<View>(R.id.complaints_report).visibility = View.GONE
                dialog.show()
                presenter.getJudicialMediationById(id_2.toString())
            }
            3 -> {
                findViewById<TextView>(R.id.title_content).setText("投诉举报详情")
                findViewById<View>(R.id.bounty_mission).visibility = View.GONE
                findViewById<View>(R.id.complaint_progress).visibility = View.GONE
                findViewById<View>(R.id.complaints_report).visibility = View.VISIBLE
                dialog.show()
                presenter.getComplaintsReportListById(id_2.toString())
            }
        }
    }

    /**
     * The dialog is dismissed first for every response, so a handler that chains a second request
     * has to show it again. A response whose code is not 200 is ignored and leaves the page
     * unchanged. Flags are tied to types only through the casts: 4 is a complaint report, 5 a
     * bounty task, 6 dictionary items and 7 a judicial mediation; a msg of any other type makes
     * the cast throw.
     */
    override fun IsSuccess(flag: Int, msg: Any?) {
        dialog.dismiss()
        when(flag){
            //投诉举报详情
            4 -> {
                val entity=msg as ComplaintsReportListById
                if (entity.code==200){
                    findViewById<TextView>(R.id.complaints_report_time).setText(entity.result.createTime)
                    findViewById<TextView>(R.id.complaints_report_onclick).setText(entity.result.schoolName)
                    // reportType is used as the index as it is, so reportType 2 picks entry 2 of
                    // "complaints_report", whereas the other two kinds subtract 1 first.
                    typeNumber = entity.result.reportType
                    presenter.getDictItems("complaints_report")
                    Log.e("TAG", "IsSuccess: "+entity.result.reportType )
                    // Images and video share one screen area: when a record has both URLs, the
                    // video block below runs second and ends with the list hidden and the player
                    // shown.
                    if (!TextUtils.isEmpty(entity.result.imgUrl)){
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).visibility = View.VISIBLE
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).visibility = View.GONE
                        // A new adapter is built for each response, replacing any earlier one held
                        // in imgAdapter.
                        imgAdapter = IMGAdapter(R.layout.item_img, MyUtils.ToList(entity.result.imgUrl))
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).adapter = imgAdapter
                        val mLayoutManager = LinearLayoutManager(this)
                        mLayoutManager.orientation = RecyclerView.HORIZONTAL
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).layoutManager = mLayoutManager
                        // Only child-view clicks open the preview; i is the tapped position and
                        // becomes the start index of the full-screen preview.
                        imgAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                                mlist.clear()
                                // The preview list is rebuilt from the same imgUrl the adapter was
                                // built from, so position i points at the same image in both.
                                for (pic in MyUtils.ToList(entity.result.imgUrl)) {
                                    val media = LocalMedia()
                                    media.path = pic
                                    mlist.add(media)
                                }
                                PictureSelector.create(this@SpeedOfProgressActivity)
                                        .themeStyle(R.style.picture_WeChat_style)
                                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                        .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                                        .openExternalPreview(i, mlist)
                            }

                        })
                    }
                    // TextUtils.isEmpty treats null and "" alike, so either one skips the player
                    // and leaves the visibility set by the layout or the image block.
                    if (!TextUtils.isEmpty(entity.result.vedioUrl))  {
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).visibility = View.GONE
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).visibility = View.VISIBLE
                        // The thumbnail view is created in code, and Glide is given the video URL
                        // itself, so the thumbnail is whatever Glide decodes from that URL.
                        val imageView = ImageView(this)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        Glide.with(imageView).load(entity.result.vedioUrl).into(imageView)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).setThumbImageView(imageView)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).getBackButton().setVisibility(View.GONE)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)!!.setAutoFullWithSize(true)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)!!.setShowFullAnimation(false)
                        // The second argument turns on GSY's play-while-caching for this URL.
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)!!.setUp(entity.result.vedioUrl, true, "")
                        // The fullscreen button gets its own listener, which opens window
                        // fullscreen with this activity as the context.
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)
                                .getFullscreenButton()
                                .setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View) {

                                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)
                                                .startWindowFullscreen(this@SpeedOfProgressActivity, true, true)
                                    }
                                })
                    }

                    findViewById<TextView>(R.id.complaints_report_name).setText(entity.result.teacherName)
                    findViewById<TextView>(R.id.complaints_report_context).setText(entity.result.context)
                }
            }
            //赏金任务详情
            5 -> {
                // result.type picks both the category text and the dictionary to fetch. For any
                // type other than 1 or 2, no dictionary is requested, so bounty_mission_type is
                // never filled and the dialog stays dismissed.
                val entity=msg as OfferRewardById
                if (entity.code==200){
                    findViewById<TextView>(R.id.bounty_mission_time).setText(entity.result.createTime)
                    when(entity.result.type){
                        1 ->{
                            findViewById<TextView>(R.id.bounty_mission_onclick).setText("突发报备")
                            // The dialog is shown again because IsSuccess dismissed it on entry;
                            // it stays up until the dictionary response dismisses it.
                            dialog.show()
                            presenter.getDictItems("emergency_reort")
                        }
                        2 ->{
                            findViewById<TextView>(R.id.bounty_mission_onclick).setText("隐患排查")
                            dialog.show()
                            presenter.getDictItems("hidden_trouble_investigation")
                        }
                    }
                    // detailType counts from 1, so detailType 3 gives index 2 in the dictionary
                    // list.
                    typeNumber = entity.result.detailType - 1
                    findViewById<TextView>(R.id.bounty_mission_title).setText(entity.result.address)
                    findViewById<TextView>(R.id.bounty_mission_context).setText(entity.result.context)

                    // Same image list setup and preview as in the complaint branch.
                    if (!TextUtils.isEmpty(entity.result.imgUrl)){
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).visibility = View.VISIBLE
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).visibility = View.GONE
                        imgAdapter = IMGAdapter(R.layout.item_img, MyUtils.ToList(entity.result.imgUrl))
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).adapter = imgAdapter
                        val mLayoutManager = LinearLayoutManager(this)
                        mLayoutManager.orientation = RecyclerView.HORIZONTAL
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).layoutManager = mLayoutManager
                        imgAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                                mlist.clear()
                                for (pic in MyUtils.ToList(entity.result.imgUrl)) {
                                    val media = LocalMedia()
                                    media.path = pic
                                    mlist.add(media)
                                }
                                PictureSelector.create(this@SpeedOfProgressActivity)
                                        .themeStyle(R.style.picture_WeChat_style)
                                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                        .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                                        .openExternalPreview(i, mlist)
                            }

                        })
                    }
                    // Same video setup as in the complaint branch, with the video again winning
                    // over the images when both URLs are set.
                    if (!TextUtils.isEmpty(entity.result.vedioUrl))  {
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).visibility = View.GONE
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).visibility = View.VISIBLE
                        val imageView = ImageView(this)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        Glide.with(imageView).load(entity.result.vedioUrl).into(imageView)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).setThumbImageView(imageView)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).getBackButton().setVisibility(View.GONE)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)!!.setAutoFullWithSize(true)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)!!.setShowFullAnimation(false)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)!!.setUp(entity.result.vedioUrl, true, "")
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)
                                .getFullscreenButton()
                                .setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View) {

                                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)
                                                .startWindowFullscreen(this@SpeedOfProgressActivity, true, true)
                                    }
                                })
                    }
                    // passOrNot 1, 2 and 3 set the pending, approved and rejected review text on
                    // item_name; any other value leaves the button's text as the layout has it.
                    when(entity.result.passOrNot){
                        1 ->{
                            findViewById<SuperButton>(R.id.item_name).setText("待审核")
                        }
                        2 ->{
                            findViewById<SuperButton>(R.id.item_name).setText("审核通过")

                        }
                        3 ->{
                            findViewById<SuperButton>(R.id.item_name).setText("审核不通过")

                        }
                    }

                }
            }
            //字典项，按 typeNumber 取类型名称
            6 -> {
                // The dictionary reply carries no tag of its own, so type decides which section's
                // label receives entry typeNumber. An index out of range, such as -1 when
                // detailType or questionType is 0, throws inside the try and is caught, leaving
                // the label unset.
                val entity=msg as HotEvents
                if (entity.code==200){
                    try {
                        when(type){
                            1 -> findViewById<TextView>(R.id.bounty_mission_type).setText("${entity.result.get(typeNumber).title}"+"")
                            2 -> findViewById<TextView>(R.id.complaint_progress_type).setText("${entity.result.get(typeNumber).title}"+"")
                            3 -> findViewById<TextView>(R.id.complaints_report_type).setText("${entity.result.get(typeNumber).title}"+"")
                        }
                    }catch (e: Exception){}



                }
            }
            //司法调解详情
            7 -> {
                val entity=msg as JudicialMediationById
                if (entity.code==200){
                    // Appending "" turns each field into a non-null String; a null field shows up
                    // as the text "null" instead of failing.
                    findViewById<TextView>(R.id.complaint_progress_time).setText(entity.result.createTime+"")
                    typeNumber = entity.result.questionType - 1
                    // questionType is the 1-based dictionary value; typeNumber is its position in the
                    // "judicial_mediation" dictionary.
                    presenter.getDictItems("judicial_mediation")

                    findViewById<TextView>(R.id.complaint_progress_context).setText(entity.result.context+"")

                    // Images and video are handled as in the complaint branch, and the video ends
                    // up shown when both URLs are set.
                    if (!TextUtils.isEmpty(entity.result.imgUrl)){
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).visibility = View.VISIBLE
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).visibility = View.GONE
                        imgAdapter = IMGAdapter(R.layout.item_img, MyUtils.ToList(entity.result.imgUrl))
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).adapter = imgAdapter
                        val mLayoutManager = LinearLayoutManager(this)
                        mLayoutManager.orientation = RecyclerView.HORIZONTAL
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).layoutManager = mLayoutManager
                        imgAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                                mlist.clear()
                                for (pic in MyUtils.ToList(entity.result.imgUrl)) {
                                    val media = LocalMedia()
                                    media.path = pic
                                    mlist.add(media)
                                }
                                PictureSelector.create(this@SpeedOfProgressActivity)
                                        .themeStyle(R.style.picture_WeChat_style)
                                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                        .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                                        .openExternalPreview(i, mlist)
                            }

                        })
                    }
                    if (!TextUtils.isEmpty(entity.result.vedioUrl))  {
                        findViewById<RecyclerView>(R.id.complaints_report_recyclerView).visibility = View.GONE
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).visibility = View.VISIBLE
                        val imageView = ImageView(this)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        Glide.with(imageView).load(entity.result.vedioUrl).into(imageView)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).setThumbImageView(imageView)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video).getBackButton().setVisibility(View.GONE)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)!!.setAutoFullWithSize(true)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)!!.setShowFullAnimation(false)
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)!!.setUp(entity.result.vedioUrl, true, "")
                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)
                                .getFullscreenButton()
                                .setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View) {

                                        findViewById<StandardGSYVideoPlayer>(R.id.complaints_report_video)
                                                .startWindowFullscreen(this@SpeedOfProgressActivity, true, true)
                                    }
                                })
                    }
                    findViewById<TextView>(R.id.complaint_progress_appeal).setText(entity.result.mediation+"")
                    findViewById<TextView>(R.id.complaint_progress_legaltouch).setText(entity.result.legalTouch+"")
                    findViewById<TextView>(R.id.complaint_progress_replay).setText(entity.result.replay+"")


                }
            }


        }

    }

    /**
     * Only the dialog is dismissed; nothing is shown to the user, so a failed request leaves the
     * section as the layout defines it.
     */
    override fun showError(flag: Int, exception: Throwable) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }

    /**
     * GSYVideoManager holds the current player, so pausing here stops playback when the activity
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    /**
     * Lets the paused player resume when the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * Players are released before super.onDestroy, while the activity still exists.
     */
    override fun onDestroy() {
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }
}
