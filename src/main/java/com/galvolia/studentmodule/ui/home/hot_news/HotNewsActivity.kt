/*
 * Shows one hot-news article: its HTML body in a WebView, two recommended articles, a paged
 * comment list, and a pop-up for liking or replying to one comment. Requests go through
 * HotNewsPresenter. Every response comes back to IsSuccess, which branches on the flag, casts the
 * model and refreshes the matching list or icon. The shared hashMap carries request parameters,
 * and the imported PAGEADD tracks the comment page. numberType records which article action was
 * sent last, so its success can trigger the right reload. ARouter injection must run before any
 * request, so that id_2 holds the article id.
 */
package com.galvolia.studentmodule.ui.home.hot_news

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hyb.library.PreventKeyboardBlockUtil
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant.PAGEADD
import com.galvolia.basemodule.api.Constant.SIZE
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CommonPopupWindow
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.home.ById
import com.galvolia.basemodule.domino.student.home.ByIdData
import com.galvolia.basemodule.domino.student.home.CommentList
import com.galvolia.basemodule.domino.student.home.CommentReplay
import com.galvolia.basemodule.domino.student.home.CommentReplayRecord
import com.galvolia.basemodule.domino.student.home.HotEventsList
import com.galvolia.basemodule.domino.student.home.Record
import com.galvolia.basemodule.domino.student.home.RecordData
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.ShareToPopupWindow
import com.galvolia.studentmodule.ui.home.adapter.CommentAdapter
import com.galvolia.studentmodule.ui.home.adapter.HotNewsAdapter
import com.galvolia.studentmodule.ui.home.adapter.TwoCommentAdapter
import com.yinglan.scrolllayout.ScrollLayout
import kotlinx.android.synthetic.main.activity_hot_news.*

import java.util.HashMap

@Route(path = "/studnet/home/hot_news/HotNewsActivity")
class HotNewsActivity : BaseActivity<HotNewsPresenter>(), BaseContract.BaseView{

    /**
     * The article id that every request sends. It is a public field so the generated injector can
     * assign it from the "id" extra.
     */
    @JvmField
    var id_2 :String = ""
    /**
     * Created in init and bound to list.
     */
    var hotNewsAdapter: HotNewsAdapter? = null
    var shareToPopupWindow: ShareToPopupWindow?=null

    //我的评论
    var commentAdapter: CommentAdapter? = null

    //二级评论列表
    var twoCommentAdapter: TwoCommentAdapter? = null

    /**
     * Records which article action was sent last: 1 comment, 2 collect, 3 like. The 0x5 branch of
     * IsSuccess reads it to choose the reload. Its initial -1 matches no branch.
     */
    var numberType = -1


    /**
     * Recommended articles. The 0x4 response clears and refills this list in place, and the
     * adapter is then notified.
     */
    var list: MutableList<RecordData> = mutableListOf()
    /**
     * Top-level comments shown by commentAdapter. The list is refilled or appended to depending on
     * PAGEADD.
     */
    var commentList: MutableList<Record> = mutableListOf()
    /**
     * Replies to the comment opened in the pop-up. The 0x7 response replaces the contents.
     */
    var twoCommentList: MutableList<CommentReplayRecord> = mutableListOf()

    //输入
    var hot_comment_expression: AppCompatEditText? = null

    /**
     * pop弹窗
     */
    var popupWindow: CommonPopupWindow? = null

    /**
     * Assigned only when the comment pop-up view is built. mOnScrollChangedListener dereferences
     * it with !!, so it needs the pop-up first.
     */
    var scroll_down_layout: ScrollLayout? = null

    /**
     * Null until the first successful detail response. The collect and like handlers return early
     * while it is null, and ShareCostListener dereferences it with !!.
     */
    var byIdData: ByIdData? = null


    /**
     * One map is reused for every request's parameters. Handlers that call clear() first start
     * fresh. The refresh, load-more and onResume paths only overwrite their three keys, so other
     * entries from earlier requests stay in the map.
     */
    var hashMap = HashMap<String, Any>()

    override fun rootView(): Int {
        return R.layout.activity_hot_news
    }

    override fun getPresenter() =  HotNewsPresenter()

    /**
     * Injection comes first so that id_2 is filled before any listener or request below uses it.
     */
    override fun init() {
        ARouter.getInstance().inject(this)
        // Pull-to-refresh resets paging to page 1 and empties both lists so stale rows vanish at
        // once. It then reloads the details, the recommendations and the first comment page.
        smartRefreshLayout.setOnRefreshListener {
            presenter.getById(id_2)
            presenter.getRecommendOthers(1,5,id_2)

            PAGEADD = 1
            list.clear()
            commentList.clear()
            hotNewsAdapter?.notifyDataSetChanged()
            commentAdapter?.notifyDataSetChanged()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = SIZE
            hashMap["schoolHotEventsId"] = id_2
            presenter.getCommentList(hashMap)

        }
        // Load-more advances the shared page counter: after a refresh PAGEADD goes from 1 to 2, so
        // pageNo 2 is requested. The details and recommendations are fetched again as well.
        smartRefreshLayout.setOnLoadMoreListener {
            presenter.getRecommendOthers(1,5,id_2)
            PAGEADD += 1
            hashMap["pageNo"] = PAGEADD
            hashMap["pageSize"] = SIZE
            hashMap["schoolHotEventsId"] = id_2
            presenter.getCommentList(hashMap)
            presenter.getById(id_2)
        }
        //推荐其他
        hotNewsAdapter = HotNewsAdapter(R.layout.item_hot_news,list )
        more_recyclerView.layoutManager = LinearLayoutManager(this)
        more_recyclerView.adapter = hotNewsAdapter
        hotNewsAdapter!!.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            when(view.id){
                else -> {
                    // Every child click falls to else, opening another instance of this same route
                    // with the clicked recommendation's id.
                    ARouter.getInstance().build("/studnet/home/hot_news/HotNewsActivity").withString("id",list[i].id).navigation()
                }
            }
        }

        //我的评论
        commentAdapter = CommentAdapter(R.layout.item_comment,commentList )
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = commentAdapter
        commentAdapter!!.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            when(view.id){
                R.id.item_more->{

                }
                // If the comment is already liked, only the icon is set. Otherwise the icon is
                // switched and a type 2 request is sent through getOperationStudents, with
                // commentId and commentReplayId both set to the comment's id.
                R.id.item_give->{
                    if (commentList[i].isAgree){
                        Glide.with(this).load(R.mipmap.ic_give_the_one_view).into(view as ImageView)
                    }else if (!commentList[i].isAgree){
                        Glide.with(this).load(R.mipmap.ic_give_the).into(view as ImageView)

                        hashMap.clear()
                        hashMap["accessStudentId"] = commentList[i].studentId
                        hashMap["accessStudentName"] = commentList[i].studentName
                        hashMap["commentId"] = commentList[i].id
                        hashMap["commentReplayId"] = commentList[i].id
                        hashMap["schoolHotEventsId"] = id_2
                        hashMap["studentId"] = mmkv.decodeString("userId")
                        hashMap["studentName"] = mmkv.decodeString("nickName")
                        hashMap["type"] = 2
                        dialog.show()
                        presenter.getOperationStudents(hashMap)
                    }
                }
                // Replies are requested only when replayNum is above zero. The pop-up opens in
                // either case, showing whatever twoCommentList holds.
                R.id.item_reply->{
                    if (commentList[i].replayNum>0){
                        hashMap.clear()
                        hashMap["commentId"] = commentList[i].id
                        hashMap["pageNo"] = 1
                        hashMap["pageSize"] = SIZE
                        hashMap["schoolHotEventsId"] = id_2
                        presenter.getCommentReplayList(hashMap)
                    }
                    CommentPop(commentList[i],recyclerView)
                }
            }
        }

    }

    override fun initListener() {

        toolbar.setOnClickListener {
            removeActivity()
        }

        // On the keyboard's send action, text that is blank after trimming characters up to space
        // only shows a toast. Otherwise the text is posted as a type 1 event, the field is cleared
        // and numberType becomes 1. Returning true consumes the action, while false lets other
        // actions keep their default handling.
        hot_comment.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEND){
                if (TextUtils.isEmpty(hot_comment.text.toString().trim { it <= ' ' })){
                    HousekeeperApp.showToast("说点什么....")
                    return@setOnEditorActionListener true
                }
                hashMap.clear()
                hashMap["context"] = hot_comment.text.toString()
                hashMap["schoolHotEventsId"] = id_2
                hashMap["studentId"] = mmkv.decodeString("userId")
                hashMap["studentName"] = mmkv.decodeString("nickName")
                hashMap["type"] = 1
                dialog.show()
                presenter.getOperationEvents(hashMap)
                hot_comment.setText("")
                numberType = 1
                return@setOnEditorActionListener true
            }

            false
        }
        //收藏
        ic_collection_one.setOnClickListener {

            if (byIdData == null) return@setOnClickListener
            // careResult 0 means not yet collected, so a type 3 event is sent. Any other value
            // only shows a toast.
            if (byIdData!!.careResult==0){
                hashMap.clear()
                hashMap["context"] = ""
                hashMap["schoolHotEventsId"] = id_2
                hashMap["studentId"] = mmkv.decodeString("userId")
                hashMap["studentName"] = mmkv.decodeString("nickName")
                hashMap["type"] = 3
                dialog.show()
                presenter.getOperationEvents(hashMap)
                numberType = 2
            }else{
                HousekeeperApp.showToast("已经收藏")
            }

        }

        //点赞
        ic_give_the.setOnClickListener {
           //0未点赞 1已点赞
            if (byIdData == null) return@setOnClickListener
            // agreeResult 0 sends a type 2 like event. Once the 0x5 success has refetched the
            // details, a second tap only shows a toast.
            if (byIdData!!.agreeResult==0){
                hashMap.clear()
                hashMap["context"] = ""
                hashMap["schoolHotEventsId"] = id_2
                hashMap["studentId"] = mmkv.decodeString("userId")
                hashMap["studentName"] = mmkv.decodeString("nickName")
                hashMap["type"] = 2
                dialog.show()
                presenter.getOperationEvents(hashMap)
                numberType = 3
            }else{
                HousekeeperApp.showToast("已经点赞")
            }
        }

        //分享
        ic_share_one.setOnClickListener {
            // The share pop-up is built on first use and reused afterwards. Its listener holds
            // this activity so that it can read byIdData.
            if (shareToPopupWindow ==null){
                shareToPopupWindow = ShareToPopupWindow(this,ShareCostListener(this) )
            }
            shareToPopupWindow!!.showAtScreenBottom(ic_share_one)

        }

    }



    /**
     * Every flag first dismisses the progress dialog and ends any refresh or load-more in
     * progress, then the branch for that flag runs.
     */
    override fun IsSuccess(flag: Int, model: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when(flag){
            //查询文章详情
            0x0->{
                val byId = model as ById
                if (byId.code==200){
                    title_content.text = byId.result.title
                    this.byIdData = byId.result
                    // The article's context field is HTML markup, not a URL, and is handed to
                    // webView as content.
                    webView(byId.result.context)
                    Log.e("TAG", "IsSuccess: "+byId.result.type )
                    Log.e("2222222222", "IsSuccess: "+byId.result.careResult )
                    Log.e("333333333", "IsSuccess: "+byId.result.agreeResult )
                    //0未收藏 1已收藏
                    when(byId.result.careResult){
                        0->{
                            Glide.with(this).load(R.mipmap.ic_collection).into(ic_collection_one)
                        }
                        1->{
                            Glide.with(this).load(R.mipmap.ic_collection_view).into(ic_collection_one)
                        }
                    }
                    when(byId.result.agreeResult){
                     //0未点赞 1已点赞
                         0->{
                             Glide.with(this).load(R.mipmap.ic_give_the_one).into(ic_give_the)
                         }
                         1->{
                             Glide.with(this).load(R.mipmap.ic_give_the_one_view).into(ic_give_the)

                         }
                    }
                }
            }

            //评论列表
            0x3->{
                val commentList = model as CommentList
                if (commentList.code == 200){
                    // The count is the number of records in this response, not a total. A page of
                    // 8 records shows "8 条评论>>".
                    pop_comment.text = commentList.result.records.size.toString()+" 条评论>>"

                    // Page 1 replaces the list and later pages append to it, with at most ten
                    // records kept per response. A second page of 15 records adds only its first
                    // ten.
                    if (PAGEADD == 1) this.commentList.clear()
                    this.commentList.addAll(commentList.result.records.take(10))
                    commentAdapter!!.notifyDataSetChanged()
                }
            }
            //推荐其他
            0x4->{
                val hotEventsList = model as HotEventsList
                if (hotEventsList.code == 200){
                    list.clear()
                    // Only the first two recommendations are kept, and they replace the previous
                    // pair.
                    list.addAll(hotEventsList.result.records.take(2))
                    hotNewsAdapter!!.notifyDataSetChanged()
                }
            }
            //评论，收藏，点赞
            0x5->{
                val data = model as Data
                if (data.code == 200){
                    // After a successful comment, the first comment page is requested again and
                    // the list is emptied for the refill. After a collect or like, the details are
                    // refetched so that byIdData and the icons show the new state.
                    when(numberType){
                        1->{
                            hashMap["pageNo"] = 1
                            hashMap["pageSize"] = SIZE
                            hashMap["schoolHotEventsId"] = id_2
                            presenter.getCommentList(hashMap)
                            commentList.clear()
                        }
                        2->{
                            presenter.getById(id_2)
                        }

                        3->{
                            presenter.getById(id_2)
                        }
                    }
                }
            }
            // Both response codes of this branch take no action.
            0x6->{
                val data = model as Data
                when(data.code){
                    400->{

                    }
                    200->{

                    }
                }
            }

            //二级评论
            0x7->{
                val commentReplay = model as CommentReplay
                if (commentReplay.code==200){
                    twoCommentList.clear()
                    twoCommentList.addAll(commentReplay.result.records)
                    // twoCommentAdapter is created only when the pop-up's view is built in
                    // CommentPop.
                    twoCommentAdapter!!.notifyDataSetChanged()

                }
            }
        }
    }

    /**
     * On failure only the spinners and dialog are stopped, and the lists keep their current
     * contents.
     */
    override fun showError(flag: Int, model: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()

    }

    override fun complete(flag: Int) {
    }

    /**
     * Configures the WebView and renders the given HTML string directly; no page is fetched by
     * URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun webView(url:String){
        //声明WebSettings子类
        val webSettings = hot_news_webview.settings
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.javaScriptEnabled = true

        webSettings.useWideViewPort=true;//将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode =true;// 缩放至屏幕的大小
        webSettings.setSupportZoom(false);//支持缩放，默认为true。是下面那个的前提。
        webSettings.builtInZoomControls=false;//设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.blockNetworkImage=true;//先阻止加载网络图片
        webSettings.allowFileAccess=true;//设置可以访问文件
        webSettings.saveFormData=true;//保存表单数据
        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置自适应屏幕，两者合用
        webSettings.layoutAlgorithm= WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        webSettings.layoutAlgorithm= WebSettings.LayoutAlgorithm.SINGLE_COLUMN;

        //客户端设置
        hot_news_webview.webViewClient = HotNewsWebViewClient()
        //谷歌设置
        hot_news_webview.webChromeClient = WebChromeClient()

        //支持（http与https）图文混排
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            hot_news_webview.getSettings().setMixedContentMode(0);
        }

        //允许加载图片
        hot_news_webview.getSettings().setBlockNetworkImage(false);
        //支持cookie
        val cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(hot_news_webview, true);

        // With a null base URL, relative references in the HTML have no page address to resolve
        // against.
        hot_news_webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)

    }

    /**
     * Every resume registers the keyboard helper and reloads the details, recommendations and
     * comment page 1, including on return from a recommended article. Resetting PAGEADD to 1 makes
     * the 0x3 response replace the comment list rather than append to it.
     */
    override fun onResume() {
        super.onResume()
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(hot_comment).register()
        PAGEADD = 1


        presenter.getById(id_2)
        presenter.getRecommendOthers(1,5,id_2)
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = SIZE
        hashMap["schoolHotEventsId"] = id_2
        presenter.getCommentList(hashMap)
    }

    /**
     * Unregisters the keyboard helper that onResume registered, so each resume/pause pair stays
     * balanced.
     */
    override fun onPause() {
        super.onPause()
        PreventKeyboardBlockUtil.getInstance(this).unRegister()
    }

    /**
     * Builds a new full-screen pop-up for one comment each time it is opened, binding the like,
     * reply and close actions to that comment. It returns at once while a previous pop-up is still
     * showing.
     */
    private fun CommentPop(item: Record, recyclerView: RecyclerView){
        //防止重复按按钮
        if (popupWindow != null && popupWindow!!.isShowing) return
        popupWindow = CommonPopupWindow.Builder(this)
            .setView(R.layout.popupwindow_comment)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            .setAnimationStyle(R.style.DetailAnimation)
            .setBackGroundLevel(0.4f)//取值范围0.0f-1.0f 值越小越暗
            .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                override fun getChildView(view: View, layoutResId: Int) {
                    var pop_name = view.findViewById<TextView>(R.id.pop_name)
                    var pop_linear = view.findViewById<LinearLayout>(R.id.pop_linear)
                    var pop_give_view = view.findViewById<ImageView>(R.id.pop_give_view)
                    var pop_give_number = view.findViewById<TextView>(R.id.pop_give_number)
                    var pop_all_relp = view.findViewById<TextView>(R.id.pop_all_relp)
                    scroll_down_layout = view.findViewById(R.id.scroll_down_layout) as ScrollLayout
                    var pop_recyclerView = view.findViewById<RecyclerView>(R.id.pop_recyclerView) as RecyclerView
                    var ic_delete = view.findViewById<ImageView>(R.id.ic_delete)
                    hot_comment_expression = view.findViewById<AppCompatEditText>(R.id.hot_comment_expression)
                    pop_name.text = item.context.toString()
                    pop_give_number.text = item.agreeNum.toString()

                    // A liked comment only gets the filled icon. For an unliked one, tapping
                    // pop_linear sends a type 2 request that also carries the pop-up's current
                    // input text.
                    when(item.isAgree){
                        true->{
                            Glide.with(this@HotNewsActivity).load(R.mipmap.ic_give_the_one_view).into(pop_give_view)
                        }

                        false->{
                            Glide.with(this@HotNewsActivity).load(R.mipmap.ic_give_the).into(pop_give_view)
                            hashMap.clear()
                            pop_linear.setOnClickListener {
                                hashMap.clear()
                                hashMap["accessStudentId"] = item.studentId
                                hashMap["accessStudentName"] = item.studentName
                                hashMap["commentId"] = item.id
                                hashMap["context"] = hot_comment_expression!!.text.toString()
                                hashMap["schoolHotEventsId"] = id_2
                                hashMap["studentId"] = mmkv.decodeString("userId")
                                hashMap["studentName"] = mmkv.decodeString("nickName")
                                hashMap["type"] = 2
                                dialog.show()
                                presenter.getOperationStudents(hashMap)
                            }
                        }
                    }

                    // Sending from the pop-up's field posts a type 1 reply to this comment through
                    // getOperationStudents, after the same blank-text check used for article
                    // comments.
                    hot_comment_expression!!.setOnEditorActionListener { textView, i, keyEvent ->
                        if (i == EditorInfo.IME_ACTION_SEND){
                            if (TextUtils.isEmpty(hot_comment_expression!!.text.toString().trim { it <= ' ' })){
                                HousekeeperApp.showToast("说点什么....")
                                return@setOnEditorActionListener true
                            }
                            hashMap.clear()
                            hashMap["accessStudentId"] = item.studentId
                            hashMap["accessStudentName"] = item.studentName
                            hashMap["commentId"] = item.id
                            hashMap["context"] = hot_comment_expression!!.text.toString()
                            hashMap["schoolHotEventsId"] = id_2
                            hashMap["studentId"] = mmkv.decodeString("userId")
                            hashMap["studentName"] = mmkv.decodeString("nickName")
                            hashMap["type"] = 1
                            dialog.show()
                            presenter.getOperationStudents(hashMap)
                            hot_comment_expression!!.setText("")
                            return@setOnEditorActionListener true
                        }

                        false
                    }



                    ic_delete.setOnClickListener{
                        popupWindow!!.dismiss()
                    }

                    // A fresh adapter is bound to the shared twoCommentList, so replies that
                    // arrive under flag 0x7 appear in this pop-up.
                    twoCommentAdapter = TwoCommentAdapter(R.layout.item_two_comment,twoCommentList )
                    pop_recyclerView.layoutManager = LinearLayoutManager(this@HotNewsActivity)
                    pop_recyclerView.adapter = twoCommentAdapter
                    twoCommentAdapter!!.setOnItemChildClickListener { baseQuickAdapter, view, i ->
                    }


                }
            })
            .setOutsideTouchable(true)
            .create()
        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        // The pop-up is anchored to the comment list, offset by 0,0.
        popupWindow!!.showAsDropDown(recyclerView, Gravity.TOP, 0, 0)



    }

    /**
     * Turns the pop-up scroll progress into a background alpha, and negative progress is ignored.
     */
    private val mOnScrollChangedListener = object : ScrollLayout.OnScrollChangedListener {

        override fun onScrollProgressChanged(currentProgress: Float) {
            if (currentProgress >= 0) {
                // For example, progress 0.5 gives 127 and an alpha of 128, while progress 1.2
                // gives 306, clamped to 255, and an alpha of 0.
                var precent = (255 * currentProgress).toInt()
                if (precent > 255) {
                    precent = 255
                } else if (precent < 0) {
                    precent = 0
                }

                scroll_down_layout!!.background.alpha = 255 - precent
            }
       }

        override fun onChildScroll(top: Int) {
        }

        override fun onScrollFinished(currentStatus: ScrollLayout.Status) {
        }
    }
}
