/*
 * Runs a one-to-one chat screen. Typed text, emoji, recorded voice clips and picked pictures all
 * end in sendTextMsg, which, only when type is 1, sends a JSON map through the websocket service
 * and appends the message on the right. Voice clips and pictures first go through
 * presenter.getUpload, and the uploaded url comes back through IsSuccess, where voiceTime tells
 * the two kinds apart. Incoming messages arrive as broadcasts that ChatMessageReceiver filters by
 * sender and appends on the left. init and onResume both rebuild the emoji pages, the adapter and
 * the service binding, and the service object can only be reached after onServiceConnected has
 * stored it.
 */
package com.galvolia.wechat

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.google.gson.Gson
import com.hyb.library.PreventKeyboardBlockUtil
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.CameraUtils
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.common.view.GlideEngine
import com.galvolia.basemodule.common.view.emoji.IndicatorView
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.wechat.ChatUserMsgDto
import com.galvolia.basemodule.domino.wechat.MsgSendStatus
import com.galvolia.basemodule.domino.wechat.MsgType
import com.galvolia.basemodule.domino.wechat.toData
import com.galvolia.wechat.adapter.EmojiAdapter
import com.galvolia.wechat.adapter.EmojiVpAdapter
import com.galvolia.wechat.adapter.WeChatAdapter
import com.galvolia.wechat.emoji.EmojiBean
import com.galvolia.wechat.emoji.EmojiDao
import com.galvolia.wechat.popupwindow.ShapePopupWindow
import com.galvolia.wechat.voice.MediaManager
import com.galvolia.wechat.voice.RecordButton
import com.galvolia.wechat.websocket.JWebSocketClient
import com.galvolia.wechat.websocket.JWebSocketClientService
import com.galvolia.wechat.websocket.NotifyUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.io.File

class WeChatActivity : BaseActivity<WeChatPresenter>(), BaseContract.BaseView {

    /**
     * Set in doRegisterReceiver, which init calls; onDestroy unregisters it, so init must have run
     * before the activity is destroyed.
     */
    private lateinit var chatMessageReceiver: ChatMessageReceiver
    private var mNotificationManager: NotificationManager? = null
    /**
     * Stays null until onServiceConnected stores it; sendTextMsg dereferences it with !!, so
     * sending before the binding completes throws.
     */
    private var jWebSClientService: JWebSocketClientService? = null
    private var binder: JWebSocketClientService.JWebSocketClientBinder? = null
    @JvmField
    var client: JWebSocketClient? = null
    var shapePopupWindow: ShapePopupWindow? = null
    /**
     * Reused for each picture preview and cleared before every fill.
     */
    private val mlist = ArrayList<LocalMedia>()
    var weChatAdapter: WeChatAdapter? = null
    /**
     * The list handed to each new WeChatAdapter; the item_img and item_carviews clicks read it by
     * adapter position.
     */
    var chatlist: MutableList<ChatUserMsgDto> = ArrayList()
    /**
     * Replaced from EmojiDao on each bindEmojiData call, then grown with one delete-key entry per
     * page.
     */
    private var mListEmoji: MutableList<EmojiBean> = ArrayList()
    /**
     * 21 cells per emoji page fill a 7-column grid with 3 rows, and the last cell of each page is
     * the delete key.
     */
    val EVERY_PAGE_SIZE = 21
    var sendAudioSize = -1
    private var mInputManager //软键盘管理类
            : InputMethodManager? = null
    /**
     * Toggle state for the emoji button; it flips on every tap and does not change voiceboolan.
     */
    var emojiboolan = true
    /**
     * Toggle state for the voice button; true means the text row is showing.
     */
    var voiceboolan = true
    /**
     * Holds the pictures from the last picker result and is cleared before each refill.
     */
    var images: MutableList<LocalMedia> = ArrayList()
    private var cameraUtils: CameraUtils? = null
    /**
     * Reused for every outgoing message and cleared at the start of sendTextMsg.
     */
    var hashMap = HashMap<String, Any>()
    /** Seconds of the voice clip being uploaded; -1 while a picture is. */
    var voiceTime = -1
    private val TAG = "WeChatActivity"
    override fun rootView(): Int {
        return R.layout.activity_wechat
    }

    override fun getPresenter(): WeChatPresenter {
        return WeChatPresenter()
    }

    /**
     * sendTextMsg only sends when this is 1, and updateMsg also branches on 2; it stays -1 when
     * the launching Intent has no "type" extra.
     */
    @Autowired
    @JvmField
    var type = -1

    @Autowired
    @JvmField
    var orderId = ""

    /**
     * The other party: outgoing maps carry it as "to", and incoming payloads are kept only if
     * their clientId equals it.
     */
    @Autowired
    @JvmField
    var toUserId = ""

    @Autowired
    @JvmField
    var toName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Also called from init and onResume; each call rebuilds the whole emoji pager.
        bindEmojiData()
        find<TextView>(R.id.title_content).text = toName.toString()
        find<ImageView>(R.id.img_right).visibility = View.VISIBLE
        find<ImageView>(R.id.img_right).setImageResource(R.mipmap.ic_chat_more)
    }

    override fun init() {
        // Fills type, orderId, toUserId and toName from the Intent extras, so it must run before
        // anything below reads them.
        ARouter.getInstance().inject(this);
        // Refresh and load-more are both off, yet IsSuccess and showError still call finishRefresh
        // and finishLoadMore.
        find<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(false)
        find<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        bindEmojiData()
        Log.e(TAG, "init: " + type)
        Log.e(TAG, "init: " + orderId)
        initChatUi()
        initContent()
        // The service is started before it is bound, and on API 26 and above it is started as a
        // foreground service.
        startJWebSClientService()
        bindService()
        doRegisterReceiver()
        initNotificationManager()
    }

    private var ivAudio: ImageView? = null

    /**
     * Side markers stored in measgeRight: RIGHT for messages sent from here, LEFT for received
     * ones; the audio click compares against "right".
     */
    object commom {
        const val LEFT = "left"
        const val RIGHT = "right"
    }

    override fun initListener() {
        // The popup is created on the first tap and reused afterwards; any item click only shows a
        // toast and dismisses it.
        find<ImageView>(R.id.img_right).setOnClickListener {
            if (shapePopupWindow == null) {
                shapePopupWindow = ShapePopupWindow(this, object : CostInterface {
                    override fun OnItemClickListener(position: Int, string: String) {
                        HousekeeperApp.showToast("举报成功")
                        shapePopupWindow!!.dismiss()
                    }
                })
            }
            shapePopupWindow!!.showAtScreenBottom(find<ImageView>(R.id.img_right))
        }

        //输入框监听
        find<AppCompatEditText>(R.id.chat_content).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit to the input hides the emoji panel.
                find<View>(R.id.emoji_include).visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Swaps the text row for the record button or back again; the emoji panel is hidden in
        // both states.
        find<ImageView>(R.id.ic_voice).setOnClickListener {
            if (voiceboolan) {
                voiceboolan = false
                find<LinearLayout>(R.id.send_linear).visibility = View.GONE
                find<RecordButton>(R.id.chat_recordButton).visibility = View.VISIBLE
                find<View>(R.id.emoji_include).visibility = View.GONE
            } else {
                voiceboolan = true
                find<LinearLayout>(R.id.send_linear).visibility = View.VISIBLE
                find<RecordButton>(R.id.chat_recordButton).visibility = View.GONE
                find<View>(R.id.emoji_include).visibility = View.GONE
            }

        }
        // A clip is sent only if its file exists on disk, and the keyboard is hidden either way.
        find<RecordButton>(R.id.chat_recordButton).setOnFinishedRecordListener { audioPath, time ->
            val sd = File(audioPath)
            if (sd.exists()) {
                sendAudioMessage(audioPath, time)
            }
            KeyBoardCancle()
        }
        // Shows or hides the emoji panel; both branches leave the text row visible and the record
        // button hidden.
        find<ImageView>(R.id.ic_expression).setOnClickListener {
            if (emojiboolan) {
                emojiboolan = false
                find<LinearLayout>(R.id.send_linear).visibility = View.VISIBLE
                find<View>(R.id.emoji_include).visibility = View.VISIBLE
                find<RecordButton>(R.id.chat_recordButton).visibility = View.GONE
            } else {
                emojiboolan = true
                find<View>(R.id.emoji_include).visibility = View.GONE
                find<RecordButton>(R.id.chat_recordButton).visibility = View.GONE
                find<LinearLayout>(R.id.send_linear).visibility = View.VISIBLE
            }
            KeyBoardCancle()

        }
        find<ImageView>(R.id.ic_img).setOnClickListener {
            // Created on the first tap and reused for later picks.
            if (cameraUtils == null) {
                cameraUtils = CameraUtils()
            }
            cameraUtils!!.toPicture(this)
        }
        find<ImageView>(R.id.ic_file).setOnClickListener {

        }
        find<ImageView>(R.id.ic_url).setOnClickListener {

        }
        find<SuperButton>(R.id.chat_send).setOnClickListener {
            // The trim drops every character at or below a space from both ends, so "  hi\n"
            // becomes "hi" and whitespace-only input counts as empty and gets the toast.
            val s = find<AppCompatEditText>(R.id.chat_content).text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(s)) {
                HousekeeperApp.showToast("请输入消息")
                return@setOnClickListener
            }
            sendTextMsg(s)
        }
    }

    /**
     * Builds one RecyclerView page per 21 cells and puts them into the ViewPager with a page
     * indicator. Example with 50 emoji: pageCount is ceil(50/21)=3, so delete keys go in at index
     * 20, then at 41, then at the end, which gives 53 entries. totalPage is then ceil(53/21)=3,
     * and the pages hold indices 0..20, 21..41 and 42..52. An empty list gives no pages and no
     * indicator dots.
     */
    private fun bindEmojiData() {
        mListEmoji = EmojiDao.getInstance().emojiBean
        val rlEmo = find<LinearLayout>(R.id.home_emoji)
        val vp = find<ViewPager>(R.id.vp_emoji)
        val ind = find<IndicatorView>(R.id.ind_emoji)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val mContext = this
        val mInflater = LayoutInflater.from(mContext)
        val pageSize = EVERY_PAGE_SIZE
        // The delete key is marked by id 0, which the click listener checks; the same object is
        // inserted on every page.
        val emojiBean = EmojiBean()
        emojiBean.id = 0
        emojiBean.unicodeInt = 0
        //1.给mListEmoji集合中添加删除按键，就是在每页的末尾都添加一个删除按钮
        val pageCount = Math.ceil(mListEmoji.size * 1.0 / EVERY_PAGE_SIZE)
            .toInt() //表示总共有多少页
        for (i in 1..pageCount) {
            if (i == pageCount) { //判断是否是尾页
                mListEmoji.add(mListEmoji.size, emojiBean)
            } else {
                // After the earlier inserts, index i*21-1 is the last cell of page i-1, so for i=2
                // the key goes in at 41.
                mListEmoji.add(i * EVERY_PAGE_SIZE - 1, emojiBean)
            }
        }

        //2.获取总页数
        val totalPage = Math.ceil(mListEmoji.size * 1.0 / pageSize).toInt()
        val list: MutableList<View> = ArrayList()
        for (j in 0 until totalPage) {
            //每个页面都是一个RecyclerView
            val vpRecyclerView =
                mInflater.inflate(R.layout.item_emoji_vprecy, vp, false) as RecyclerView
            vpRecyclerView.layoutManager = GridLayoutManager(mContext, 7)
            val mAdapter: EmojiAdapter
            // The last page runs from j*21 to the end of the list, while every other page takes
            // exactly 21 entries.
            mAdapter = if (j == totalPage - 1) { //尾页特殊处理，not enough pageSize
                // subList returns a view over mListEmoji, so each page's adapter reads from the
                // shared list.
                val subList = mListEmoji.subList(
                    j * EVERY_PAGE_SIZE,
                    mListEmoji.size
                )
                EmojiAdapter(
                    subList,
                    j,
                    EVERY_PAGE_SIZE
                )
            } else {
                val subList = mListEmoji.subList(
                    j * EVERY_PAGE_SIZE,
                    (j + 1) * EVERY_PAGE_SIZE
                )
                EmojiAdapter(
                    subList,
                    j,
                    EVERY_PAGE_SIZE
                )
            }
            // position counts within this page's own sublist, because adapter.data is that page's
            // list.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                val emojiBean1 = adapter.data[position] as EmojiBean
                if (emojiBean1.id == 0) { //如果是删除按钮，就模拟点击键盘的删除键
                    find<AppCompatEditText>(R.id.chat_content).dispatchKeyEvent(
                        KeyEvent(
                            KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL
                        )
                    )
                } else {
                    //如果是emoji图标就添加到输入框
                    // (the code point's characters, not its decimal number)
                    find<AppCompatEditText>(R.id.chat_content)
                        .append(String(Character.toChars((adapter.data[position] as EmojiBean).unicodeInt)))
                }
            }
            vpRecyclerView.adapter = mAdapter
            list.add(vpRecyclerView)
        }
        vp.adapter = EmojiVpAdapter(list)
        // The indicator gets one dot per page and then follows page changes through the listener
        // below.
        val count = vp.adapter!!.count
        ind.setIndicatorCount(count)
        ind.setCurrentIndicator(vp.currentItem)
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                ind.setCurrentIndicator(position)
            }
        })
    }

    fun initContent() {
        // Each call makes a new adapter over the same chatlist, so the messages already appended
        // stay visible after onResume.
        weChatAdapter = WeChatAdapter(this, chatlist)
        find<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        find<RecyclerView>(R.id.recyclerView).adapter = weChatAdapter
        find<RecyclerView>(R.id.recyclerView).scrollToPosition(weChatAdapter!!.getItemCount() - 1);
        weChatAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.include_icon -> {

                }
                // ivAudio doubles as the playing state: non-null means a clip's animation is
                // showing. A tap while it is set resets that view to its static frame and stops
                // playback, even if a different item was tapped, and it does not start the new
                // clip.
                R.id.item_audio -> {
                    val item = weChatAdapter?.getItem(position)
                    val measgeRight = item?.measgeRight
                    // When the item or its measgeRight is null, the comparison is false and the
                    // left-hand images are used.
                    val bo = measgeRight.equals("right")
                    if (ivAudio != null) {
                        if (bo) {
                            ivAudio!!.setBackgroundResource(R.mipmap.audio_animation_list_right_3)
                        } else {
                            ivAudio!!.setBackgroundResource(R.mipmap.audio_animation_list_left_3)
                        }
                        ivAudio = null
                        MediaManager.reset()
                    } else {
                        ivAudio = view.findViewById<ImageView>(R.id.ivAudio)
                        MediaManager.reset()
                        if (bo) {
                            ivAudio!!.setBackgroundResource(R.drawable.audio_animation_right_list)
                        } else {
                            ivAudio!!.setBackgroundResource(R.drawable.audio_animation_left_list)
                        }
                        val animation = ivAudio!!.background as AnimationDrawable
                        animation.start()
                        MediaManager.playSound(
                            this,
                            weChatAdapter?.getData()?.get(position)?.voiceUrl
                        ) {
                            if (bo) {
                                ivAudio!!.setBackgroundResource(R.mipmap.audio_animation_list_right_3)
                            } else {
                                ivAudio!!.setBackgroundResource(R.mipmap.audio_animation_list_left_3)
                            }
                            MediaManager.release()
                        }
                    }
                }
                R.id.item_img -> {
                    mlist.clear()
                    // The image URL string is split into a list and previewed from its first
                    // picture.
                    if (chatlist.get(position).type == "image") {
                        for (it in MyUtils.stringToList(chatlist.get(position).imgUrl)) {
                            val media = LocalMedia()
                            media.path = it
                            mlist.add(media)
                        }
                        // The preview opens at the first picture with downloading turned off.
                        PictureSelector.create(this)
                            .themeStyle(R.style.picture_WeChat_style)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, mlist)

                    }
                }
                R.id.item_carviews -> {
                    // Opens the details screen and passes the item's id as a string under the key
                    // "id".
                    ARouter.getInstance()
                        .build("/lawyer/consultation_square/content_details/ConsultationSquareDetailsActivity")
                        .withString("id", chatlist.get(position).id.toString())
                        .navigation()
                }
                R.id.item_carviews -> {

                }
            }
        }
    }


    private fun bindService() {
        // BIND_AUTO_CREATE creates the service if it is not running, and the result arrives later
        // in serviceConnection.
        val intent = Intent(this, JWebSocketClientService::class.java)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
    }

    private fun startJWebSClientService() { //开启服务
        val intent = Intent(this, JWebSocketClientService::class.java)
        if (Build.VERSION.SDK_INT >= 26) {
            this.startForegroundService(intent)
        } else {
            startService(intent)
        }
        Log.e("TAG", "startJWebSClientService: websocket客户端服务1")
    }

    private fun doRegisterReceiver() {
        //注册广播
        chatMessageReceiver = ChatMessageReceiver()
        // Only broadcasts carrying exactly this action reach the receiver.
        val filter = IntentFilter("com.xch.servicecallback.content")
        // Not exported, so only broadcasts from this app reach the receiver. Each call registers a
        // new receiver, so this runs once, in init.
        // (the platform call: ContextCompat.registerReceiver is not in the AndroidX core built here)
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(chatMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(chatMessageReceiver, filter)
        }
    }

    /**
     * Declared inner so it can read toUserId and call updateMsg on this activity.
     */
    private inner class ChatMessageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            Log.e(TAG, "onReceive: " + message)
            // Only type 1 payloads from this chat's other party become messages, shown on the
            // left side; other types and other senders are dropped.
            val received = MyUtils.fromJson(message.toString(), toData::class.java)
            val data = ChatUserMsgDto()
            if (received.type == 1 && received.clientId == toUserId) {
                data.type = MsgType.text.toString()
                // sentTime comes from the payload's date, while outgoing messages use the local
                // clock.
                data.sentTime = MyUtils.getToLone(received.date).toLong()
                data.avatar = received.clientIdAvatar
                data.text = received.text
                data.sentStatus = MsgSendStatus.SENT
                data.measgeRight = commom.LEFT
                data.createUserId = received.clientId
                data.toUserId = received.to
                updateMsg(data)
            }

        }
    }

    /**
     * Runs on every init and resume and clears whatever that NotifyUtil handles.
     */
    private fun initNotificationManager() {
        mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val manager = NotifyUtil(this, 1)
        manager.clear()
        Log.e("NotifyUtil", "NotifyUtil: " + "00000000000")
    }

    /**
     * The binder cast and the getService call run inside try; a failure is only logged, which
     * leaves binder, jWebSClientService and client as they were.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            componentName: ComponentName,
            iBinder: IBinder
        ) { //服务与活动成功绑定
            Log.e("WeChatActivity", "服务与活动成功绑定")
            try {
                binder = iBinder as JWebSocketClientService.JWebSocketClientBinder
                jWebSClientService = binder!!.getService() //获取到服务对象

                client = jWebSClientService!!.client
            } catch (e: Exception) {
                Log.e("WeChatActivity", e.toString())
            }
        }

        // Only logs the disconnect; jWebSClientService keeps its earlier reference.
        override fun onServiceDisconnected(componentName: ComponentName) { //服务与活动成功断开
            Log.e("WeChatActivity", "服务与活动成功断开")
        }
    }


    /**
     * Repeats the init sequence (all but the receiver) on every resume, so adapters, listeners and
     * bindings are created again each time.
     */
    override fun onResume() {
        super.onResume()
        // Registered on each resume and unregistered in onPause, so the two calls stay paired.
        PreventKeyboardBlockUtil.getInstance(this)
            .setBtnView(find<AppCompatEditText>(R.id.chat_content)).register()
        bindEmojiData()
        initChatUi()
        initContent()
        startJWebSClientService()
        bindService()
        initNotificationManager()
    }

    override fun onPause() {
        super.onPause()
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }


    /**
     * One unbind for every bindService call; this is not repeated for each resume. The receiver
     * registered in init goes with it.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbindService(serviceConnection) //解除服务连接
        unregisterReceiver(chatMessageReceiver)
    }

    /**
     * Hides the soft keyboard using the decor view's window token; when the window has no decor
     * view yet, nothing happens.
     */
    fun KeyBoardCancle() {
        val view: View? = window.peekDecorView()
        if (view != null) {
            val inputmanger =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun initChatUi() {
        // Hides the emoji panel without opening the keyboard and clears focus; returning false
        // lets the EditText still handle the touch itself.
        find<AppCompatEditText>(R.id.chat_content).setOnTouchListener { view, motionEvent ->
            hideBottomLayout(false)
            find<AppCompatEditText>(R.id.chat_content).clearFocus()
            false
        }

        // actionId 0 is IME_NULL, which hardware Enter reports. Each of the three cases only
        // clears focus and sends nothing; returning true consumes every editor action.
        find<AppCompatEditText>(R.id.chat_content).setOnEditorActionListener { v, actionId, event ->
            if (actionId == 0
                || actionId == EditorInfo.IME_ACTION_SEND
                || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode
            ) {
                find<AppCompatEditText>(R.id.chat_content).clearFocus()
            }
            true
        }
    }

    /**
     * When type is 1, builds the wire map (clientId, date, text, to) and a local ChatUserMsgDto
     * marked SENT right away, then appends it. For an image or voice message the text is the
     * uploaded url, stored again as imgUrl or voiceUrl. A 5-second clip leaves voiceTime at 5, so
     * duration becomes "5". The input is cleared only for text, so a typed draft survives a
     * picture send. For any other type nothing is sent and nothing is shown.
     */
    private fun sendTextMsg(hello: String, msgType: MsgType = MsgType.text) {
        hashMap.clear()
        val data = ChatUserMsgDto()
        if (type == 1) {
            val userid = mmkv.decodeString("userId")
            hashMap["clientId"] = userid
            hashMap["date"] = System.currentTimeMillis()
            hashMap["text"] = hello
            hashMap["to"] = toUserId
            // Throws if the service has not been bound yet, because jWebSClientService is still
            // null.
            jWebSClientService!!.sendMsg(Gson().toJson(hashMap))
            Log.e("TAG", "sendTextMsg: " + Gson().toJson(hashMap))
            data.type = msgType.toString()
            data.sentTime = System.currentTimeMillis()
            data.avatar = mmkv.decodeString("avatar")
            data.text = hello
            if (msgType == MsgType.image) data.imgUrl = hello
            if (msgType == MsgType.voice) {
                data.voiceUrl = hello
                data.duration = voiceTime.toString()
            }
            data.sentStatus = MsgSendStatus.SENT
            data.measgeRight = commom.RIGHT
            data.createUserId = mmkv.decodeString("userId")
            data.chatuserid = mmkv.decodeInt("id")
            data.toUserId = toUserId
            updateMsg(data)
            if (msgType == MsgType.text) find<AppCompatEditText>(R.id.chat_content).setText("")
        }
    }

    /**
     * The file is uploaded, and the result comes back in IsSuccess with flag 0, which sends it.
     */
    private fun sendAudioMessage(audioPath: String, time: Int) {
        // Set before the upload so IsSuccess treats the returned url as voice.
        voiceTime = time
        val list: MutableList<File> = ArrayList()
        list.add(File(audioPath))
        presenter.getUpload(list)
    }

    /**
     * 处理底部布局显示与隐藏
     */
    private fun hideBottomLayout(isShowSoftInput: Boolean) {
        if (find<View>(R.id.emoji_include).isShown) {
            find<View>(R.id.emoji_include).visibility = View.GONE
            if (isShowSoftInput) {
                showSoftInput()
            }
        }
    }


    private fun showSoftInput() {
        find<AppCompatEditText>(R.id.chat_content).requestFocus()
        // post defers the keyboard request until after the focus request has been handled.
        find<AppCompatEditText>(R.id.chat_content).post {
            mInputManager!!.showSoftInput(
                find<View>(R.id.chat_content),
                0
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // -1 marks this upload as pictures, so IsSuccess sends the url as an image.
                    voiceTime = -1
                    images.clear()
                    images.addAll(PictureSelector.obtainMultipleResult(data))
                    val files: MutableList<File> = java.util.ArrayList()
                    var i = 0
                    val size = images.size
                    while (i < size) {
                        val media = images[i]
                        //得到压缩后的地址
                        val compressPath = media.compressPath
                        // Prefers the compressed path, then the Android Q path, then the real
                        // path.
                        val path = when {
                            compressPath != null -> {
                                compressPath
                            }
                            MyUtils.isAndroidQ -> {
                                media.androidQToPath
                            }
                            else -> {
                                media.realPath
                            }
                        }
                        files.add(File(path))
                        ++i
                    }
                    // All picked files go in one upload, and IsSuccess reads the response as a
                    // single FileData.
                    presenter.getUpload(files)
                }
                else -> {

                }
            }
        }
    }

    /**
     * For flag 0 the data is cast to FileData, and a cast failure throws; the uploaded file's url
     * is sent as a picture or voice message.
     */
    override fun IsSuccess(flage: Int, data: Any?) {
        // IsSuccess and showError both run the same dialog and refresh cleanup before anything
        // else.
        dialog.dismiss()
        find<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        find<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        when (flage) {
            0 -> {
                // voiceTime 7 sends a voice message, and -1 sends an image.
                sendTextMsg((data as FileData).result.url, if (voiceTime < 0) MsgType.image else MsgType.voice)
            }
            else -> {
            }
        }
    }

    /**
     * Only the UI cleanup runs here: voiceTime keeps its value and nothing is sent.
     */
    override fun showError(flage: Int, error: Throwable?) {
        dialog.dismiss()
        find<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        find<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }


    override fun complete(flage: Int) {
    }


    /**
     * Appends the message, scrolls to the last row, then marks it SENT again in a posted block
     * that refreshes one row through notifyItemChanged.
     */
    private fun updateMsg(msg: ChatUserMsgDto) {
        weChatAdapter?.addData(msg)
        // A zero delay still runs the block on a later pass of this thread's looper, so the scroll
        // below happens first.
        Handler().postDelayed({
            msg.sentStatus = MsgSendStatus.SENT

            var sentPosition = 0
            for (i in 0 until weChatAdapter!!.data.size) {
                if (when (type) {
//单聊
                        1 -> {
                            (weChatAdapter!!.data.get(i) as ChatUserMsgDto).toUserId
                                .equals((weChatAdapter!!.data.get(i) as ChatUserMsgDto).toUserId)
                        }
//群聊
                        2 -> {
                            (weChatAdapter!!.data.get(i) as ChatUserMsgDto).groupId
                                .equals((weChatAdapter!!.data.get(i) as ChatUserMsgDto).groupId)
                        }
                        else -> {
                            false
                        }
                    }
                ) {
                    sentPosition = i
                }
            }
            weChatAdapter?.notifyItemChanged(sentPosition)
        }, 0)
        find<RecyclerView>(R.id.recyclerView).scrollToPosition(weChatAdapter!!.getItemCount() - 1)
    }
}
