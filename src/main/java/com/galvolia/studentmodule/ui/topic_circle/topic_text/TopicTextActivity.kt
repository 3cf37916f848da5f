/*
 * Shows one topic-circle post, chosen by the id_2 route extra, with its comments, shares and likes
 * listed below it. Each refresh or load-more asks TopicTextPresenter for the post detail and one
 * page of records. The results come back through IsSuccess, which routes on an integer flag to
 * fill the header views or to append to the record list. The tab buttons and the refresh path
 * reset the type, list and hashMap fields before each page-one request. One bottom popup posts
 * comments and another shares the post through WxShareUtils.
 */
package com.galvolia.studentmodule.ui.topic_circle.topic_text

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.common.view.WxShareUtils
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.topic_circle.TOpicCircleById
import com.galvolia.basemodule.domino.student.topic_circle.TOpicCircleByIdResult
import com.galvolia.basemodule.domino.student.topic_circle.TopicCircleForward
import com.galvolia.basemodule.domino.student.topic_circle.TopicCircleForwardRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.SecondaryPopupWindow
import com.galvolia.studentmodule.popupwindow.ShareToPopupWindow
import com.galvolia.studentmodule.ui.home.adapter.IMGAdapter
import com.galvolia.studentmodule.ui.topic_circle.adapter.CommentAdapter
import com.galvolia.studentmodule.ui.topic_circle.adapter.GiveTheAdapter
import com.galvolia.studentmodule.ui.topic_circle.adapter.ShareAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_topic_text.*

class TopicTextActivity : BaseActivity<TopicTextPresenter>(), BaseContract.BaseView {
    // Created on the first tap of title_right and reused afterwards; its callback reads
    // tOpicCircleByIdResult.
    var shareToPopupWindow: ShareToPopupWindow? = null
    // Shared by the per-item reply button and let_me_comment: whichever is tapped first builds it,
    // and later taps on either reuse that instance and its callback.
    var secondaryPopupWindow: SecondaryPopupWindow? = null
    // Set only by a successful flag-3 detail response; the share callbacks dereference it with !!,
    // so sharing needs that response to have arrived first.
    var tOpicCircleByIdResult: TOpicCircleByIdResult? = null
    // One map serves as the parameter set of every request; each caller clears it before filling
    // its own keys.
    var hashMap: HashMap<String, Any> = HashMap()

    // Filled from the "id" Intent extra when ARouter injects this activity; it stays empty when
    // the extra is missing.
    @JvmField
    var id_2 = ""
    // Picks the adapter that IsSuccess notifies after appending the next page of records: 1 is
    // comments, 2 is share_recyclerView, 3 is givethe_recyclerView.
    var type = 1
    // The backing list shared by all three adapters, so clearing it or appending to it changes
    // what each of them holds.
    var list: MutableList<TopicCircleForwardRecord> = ArrayList()
    var commentAdapter: CommentAdapter? = null
    var shareAdapter: ShareAdapter? = null
    var giveTheAdapter: GiveTheAdapter? = null
    var imgAdapter: IMGAdapter? = null
    // Rebuilt from the post's image URLs on every image tap and handed to the PictureSelector
    // preview.
    private val mlist: MutableList<LocalMedia> = ArrayList()
    override fun rootView(): Int {
        return R.layout.activity_topic_text
    }

    override fun getPresenter(): TopicTextPresenter {
        return TopicTextPresenter()
    }

    override fun init() {
        // Must run before id_2 is read, because it is what fills id_2 from the launching Intent.
        ARouter.getInstance().inject(this)
        title_right.visibility = View.VISIBLE
        title_right.text = "..."
        title_right.setTextColor(resources.getColor(R.color.black))
        title_right.textSize = 16F
        // Pull-to-refresh, which onResume also starts, reloads the detail and restarts the records
        // at page 1 with request type 3. It also sets type 1, so the page goes back to comment
        // mode whatever tab was showing.
        smartRefreshLayout.setOnRefreshListener {
            // Two requests follow, and whichever response reaches IsSuccess or showError first
            // dismisses the dialog.
            dialog.show()
            presenter.getTOpicCircleById(id_2)
            list.clear()
            Constant.PAGEADD = 1
            type = 1
            hashMap.clear()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            hashMap["topicCircleId"] = id_2
            hashMap["type"] = 3
            presenter.getTopicCircleForward(hashMap)
        }
        // Load-more asks for the detail again as well, so the header and counters refresh with
        // every page.
        smartRefreshLayout.setOnLoadMoreListener {
            dialog.show()
            presenter.getTOpicCircleById(id_2)
            type = 1
            // The page counter lives in the shared Constant.PAGEADD. After a refresh it is 1, so
            // two load-mores request pageNo 2 and then 3. Load-more always sets type 1, so the
            // appended pages go to commentAdapter.
            Constant.PAGEADD += 1
            hashMap.clear()
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            hashMap["topicCircleId"] = id_2
            hashMap["type"] = 3
            presenter.getTopicCircleForward(hashMap)
        }
        // All three adapters are built over the same list; the listeners decide which RecyclerView
        // is visible.
        commentAdapter = CommentAdapter(R.layout.item_comment, list)
        comment_recyclerView.adapter = commentAdapter
        comment_recyclerView.layoutManager = LinearLayoutManager(this)
        commentAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // The reply posts a new comment to the whole topic; the tapped adapter position is
                // not used.
                R.id.item_reply -> {
                    // Without braces only the assignment depends on the null check, so the popup
                    // is shown on every tap.
                    if (secondaryPopupWindow == null)

                        secondaryPopupWindow =
                            SecondaryPopupWindow(this,
                                0,
                                object : CostInterface {
                                    override fun OnItemClickListener(
                                        position: Int,
                                        string: String
                                    ) {
                                        // Position 0 submits the entered text as a type-3
                                        // operation, with the student id and nickname read from
                                        // mmkv; any other position only dismisses the popup.
                                        if (position == 0) {
                                            hashMap.clear()
                                            hashMap["context"] = string
                                            val userId = mmkv.decodeString("userId")
                                            hashMap["studentId"] = userId
                                            val nickName = mmkv.decodeString("nickName")
                                            hashMap["studentName"] = nickName
                                            hashMap["topicCircleId"] = id_2
                                            hashMap["type"] = 3
                                            presenter.getOperationTopicCircle(
                                                hashMap
                                            )
                                        }
                                        secondaryPopupWindow!!.dismiss()
                                    }
                                })
                    secondaryPopupWindow!!.showAtScreenBottom(
                        let_me_comment
                    )
                }
                R.id.item_more -> {
                }
            }
        }
        shareAdapter = ShareAdapter(R.layout.item_share, list)
        share_recyclerView.adapter = shareAdapter
        share_recyclerView.layoutManager = LinearLayoutManager(this)
        giveTheAdapter = GiveTheAdapter(R.layout.item_give_the, list)
        givethe_recyclerView.adapter = giveTheAdapter
        givethe_recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun initListener() {
        title_right.setOnClickListener {
            // The popup is built once; later taps show the same instance.
            if (shareToPopupWindow == null)

                shareToPopupWindow =
                    ShareToPopupWindow(this, object : CostInterface {
                        override fun OnItemClickListener(position: Int, string: String) {
                            // Positions 1 and 2 share the same page, the post text as title and
                            // description, and the same cover bitmap. They differ only in the 1 or
                            // 2 passed to shareWeb. Other positions do nothing but dismiss.
                            when (position) {
                                1 -> {
                                    // Builds the cover bitmap from a fixed image address through
                                    // MyUtils.stringToBitmap.
                                    var bitmap =
                                        MyUtils.stringToBitmap("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3363295869,2467511306&fm=26&gp=0.jpg")
                                    WxShareUtils.shareWeb(
                                        this@TopicTextActivity,
                                        "YOUR_WECHAT_APP_ID",
                                        "www.baidu.com",
                                        tOpicCircleByIdResult!!.context,
                                        tOpicCircleByIdResult!!.context.toString(),
                                        1,
                                        bitmap
                                    )
                                }
                                2 -> {
                                    var bitmap =
                                        MyUtils.stringToBitmap("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3363295869,2467511306&fm=26&gp=0.jpg")
                                    WxShareUtils.shareWeb(
                                        this@TopicTextActivity,
                                        "YOUR_WECHAT_APP_ID",
                                        "www.baidu.com",
                                        tOpicCircleByIdResult!!.context,
                                        tOpicCircleByIdResult!!.context.toString(),
                                        2,
                                        bitmap
                                    )
                                }
                            }
                            // Runs after any choice, including positions that share nothing.
                            shareToPopupWindow!!.dismiss()

                        }
                    })
            shareToPopupWindow!!.showAtScreenBottom(
                img_right
            )
        }
        // Comment tab: shows comment_recyclerView, sets type 1 and requests page 1 with request
        // type 3, the same request a refresh makes.
        comment_linear.setOnClickListener {
            list.clear()
            comment_recyclerView.visibility = View.VISIBLE
            share_recyclerView.visibility = View.GONE
            givethe_recyclerView.visibility = View.GONE
            type = 1
            hashMap.clear()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            hashMap["topicCircleId"] = id_2
            hashMap["type"] = 3
            dialog.show()
            presenter.getTopicCircleForward(hashMap)
        }
        // give_the_linear shows share_recyclerView, sets type 2 and requests records of type 1.
        give_the_linear.setOnClickListener {
            list.clear()
            comment_recyclerView.visibility = View.GONE
            share_recyclerView.visibility = View.VISIBLE
            givethe_recyclerView.visibility = View.GONE
            type = 2
            hashMap.clear()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            hashMap["topicCircleId"] = id_2
            hashMap["type"] = 1
            dialog.show()
            presenter.getTopicCircleForward(hashMap)
        }
        // share_linear shows givethe_recyclerView, sets type 3 and requests records of type 4.
        share_linear.setOnClickListener {
            list.clear()
            comment_recyclerView.visibility = View.GONE
            share_recyclerView.visibility = View.GONE
            givethe_recyclerView.visibility = View.VISIBLE
            type = 3
            hashMap.clear()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            hashMap["topicCircleId"] = id_2
            hashMap["type"] = 4
            dialog.show()
            presenter.getTopicCircleForward(hashMap)
        }
        // Uses the same popup and the same posting logic as the per-item reply button.
        let_me_comment.setOnClickListener {
            if (secondaryPopupWindow == null)

                secondaryPopupWindow = SecondaryPopupWindow(this, 0, object : CostInterface {
                    override fun OnItemClickListener(position: Int, string: String) {
                        if (position == 0) {
                            hashMap.clear()
                            hashMap["context"] = string
                            val userId = mmkv.decodeString("userId")
                            hashMap["studentId"] = userId
                            val nickName = mmkv.decodeString("nickName")
                            hashMap["studentName"] = nickName
                            hashMap["topicCircleId"] = id_2
                            hashMap["type"] = 3
                            presenter.getOperationTopicCircle(hashMap)
                        }
                        secondaryPopupWindow!!.dismiss()
                    }
                })
            secondaryPopupWindow!!.showAtScreenBottom(let_me_comment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires the refresh listener, so returning to the screen reloads the detail and page 1 of
        // the comments.
        smartRefreshLayout.autoRefresh()
    }

    override fun complete(flag: Int) {
    }

    // Every success first dismisses the loading dialog and ends both refresh and load-more, then
    // branches on flag: 3 is the post detail, 2 is a record page, and 4 to 6 are plain Data
    // results.
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            3 -> {
                // The cast relies on the presenter pairing flag 3 with a TOpicCircleById; a code
                // other than 200 leaves the header untouched.
                var data = o as TOpicCircleById
                if (data.code == 200) {
                    tOpicCircleByIdResult = data.result
                    Glide.with(this).load(data.result.avatar).into(include_icon)
                    item_name.text = data.result.name
                    // The fire marker appears only above 100, so a degree of 101 shows it and 100
                    // does not. Nothing here hides it again.
                    if (data.result.degree > 100) {
                        item_fire.visibility = View.VISIBLE
                    }
                    item_school.text = data.result.schoolName
                    // With agreeResult 0 it shows the ic_collection_gone icon and sends a type-2
                    // operation with the student's id and name. With 1 it shows ic_collection_view
                    // and sends the matching cancel request. Both also change browseNum and
                    // careResult on the response object. This runs on every successful detail
                    // load, including each refresh and load-more.
                    when (data.result.agreeResult.toInt()) {
                        0 -> {
                            Glide.with(this).load(R.mipmap.ic_collection_gone)
                                .into(item_ic_collection_view)
                            hashMap.clear()
                            val userId = mmkv.decodeString("userId")
                            hashMap["studentId"] = userId
                            val nickName = mmkv.decodeString("nickName")
                            hashMap["studentName"] = nickName
                            hashMap["topicCircleId"] = id_2
                            hashMap["type"] = 2
                            dialog.show()
                            presenter.getOperationTopicCircle(hashMap)
                            data.result.browseNum += 1
                            data.result.careResult = 1
                        }
                        1 -> {
                            Glide.with(this).load(
                                R.mipmap.ic_collection_view
                            ).into(item_ic_collection_view)
                            data.result.browseNum -= 1
                            data.result.careResult = 0
                            hashMap.clear()
                            hashMap["topicCircleId"] = id_2
                            hashMap["type"] = 2
                            dialog.show()
                            presenter.getCancleOperationTopicCircle(hashMap)
                        }
                    }
                    item_content.text = data.result.browseNum.toString() + ""
                    item_content.text = data.result.context

                    // A body longer than 100 characters shows item_full_text; for example, 101
                    // characters shows it.
                    if (data.result.context.length > 100) {
                        item_full_text.visibility = View.VISIBLE
                    }
                    //图片
                    if (!TextUtils.isEmpty(data.result.imgUrl)) {
                        // An image post shows a horizontal strip built from MyUtils.ToList of
                        // imgUrl and hides the video view. If vedioUrl is also set, the video
                        // block below runs later and its visibility settings win.
                        item_recyclerView.visibility = View.VISIBLE
                        item_video.visibility = View.GONE
                        imgAdapter = IMGAdapter(R.layout.item_img, MyUtils.ToList(data.result.imgUrl))
                        item_recyclerView.adapter = imgAdapter
                        val linearLayoutManager = LinearLayoutManager(this)
                        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                        item_recyclerView.layoutManager = linearLayoutManager
                        // Any child tap rebuilds mlist with one LocalMedia per URL. It then opens
                        // the external preview at the tapped index, with downloading turned off.
                        imgAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                            mlist.clear()
                            for (imgurl in MyUtils.ToList(data.result.imgUrl)) {
                                var media = LocalMedia()
                                media.path = imgurl
                                mlist.add(media)
                            }
                            PictureSelector.create(this)
                                .themeStyle(R.style.picture_WeChat_style) // 主题样式设置 具体参考 values/styles
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, mlist)
                        }
                    }
                    //视频
                    if (!TextUtils.isEmpty(data.result.vedioUrl)) {
                        item_recyclerView.visibility = View.GONE
                        item_video.visibility = View.VISIBLE
                        val imageView = ImageView(this)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        // Glide loads the video address itself into the cover ImageView.
                        Glide.with(imageView).load(data.result.vedioUrl).into(imageView)
                        item_video.setThumbImageView(imageView) // 可以使用图片链接或者url，需要使用相应的图片加载组件库加载封面图
                        item_video.backButton.visibility = View.GONE
                        item_video.setAutoFullWithSize(true) // 这个属性代表是全屏显示时还是正常显示时，调整视频大小自适应比例
                        item_video.setShowFullAnimation(false) // 这个属性代表全屏切换时，是否有动画
                        item_video.setUp(data.result.vedioUrl, true, "")
                        item_video.fullscreenButton.setOnClickListener {
                            // 这里代表按了全屏按钮，调用startWindowFullscreen启动全屏
                            item_video.startWindowFullscreen(this, true, true)
                        }
                    }
                    // These three counters are taken directly from the response fields.
                    item_share.text = data.result.forwardNum.toString()
                    item_comment.text = data.result.commentsNum.toString()
                    item_give_the.text = data.result.agreeNum.toString()
                }
            }
            2 -> {
                val forward = o as TopicCircleForward
                if (forward.code == 200) {
                    // The type left by the last tab tap, refresh or load-more picks the adapter to
                    // notify. Pages are appended, so a fresh list needs a path that cleared list
                    // first.
                    if (type == 1) {
                        list.addAll(forward.result.records)
                        commentAdapter!!.notifyDataSetChanged()
                        // no_comment is hidden once any records are present; this method never
                        // shows it again.
                        if (list.size > 0)
                            no_comment.visibility = View.GONE
                    } else if (type == 2) {
                        list.addAll(forward.result.records)
                        shareAdapter!!.notifyDataSetChanged()
                    } else if (type == 3) {
                        list.addAll(forward.result.records)
                        giveTheAdapter!!.notifyDataSetChanged()
                    }
                }
            }

            4 -> {
                var data = o as Data
                if (data.code == 200) {

                }
            }

            5 -> {
                var data = o as Data
                if (data.code == 200) {
                    // A successful flag-5 result reloads the whole page through the refresh
                    // listener.
                    smartRefreshLayout.autoRefresh()
                }
            }
            6 -> {
                var data = o as Data
                if (data.code == 200) {

                }
            }
        }
    }

    // A failure only stops the dialog and the refresh and load-more indicators; the Throwable is
    // not used.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }
}
