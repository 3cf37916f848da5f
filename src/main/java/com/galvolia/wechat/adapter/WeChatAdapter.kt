/*
 * Binds a list of chat messages to a RecyclerView through BaseQuickAdapter, picking one of nine
 * registered layouts per message from its type and whether it is marked right. The delegate set up
 * in init decides the view type, and the library inflates the matching layout. convert then fills
 * that layout in three steps: content, send status and child click targets. Taps on the registered
 * child views go to the adapter's item-child click listener, so click handling lives outside this
 * class. The shared dateformat formats every time shown in a row.
 */
package com.galvolia.wechat.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.galvolia.basemodule.domino.wechat.ChatUserMsgDto
import com.galvolia.basemodule.domino.wechat.MsgSendStatus
import com.galvolia.wechat.R
import java.text.SimpleDateFormat

class WeChatAdapter(context: Context, data: List<ChatUserMsgDto>) :
    BaseQuickAdapter<ChatUserMsgDto, BaseViewHolder>(data) {

    /**
     * The 24-hour pattern shows only a time of day, such as 14:05:09, with no date; one instance
     * is shared by all rows.
     */
    var dateformat = SimpleDateFormat("HH:mm:ss")

    /**
     * Layout resources, one per view type; each is paired in init with the TYPE_ constant of the
     * same name.
     */
    companion object {
        private var CHAT_TIPS = R.layout.item_chat_tips

        private var TEXT_RIGHT = R.layout.item_text_right
        private var TEXT_LEFT = R.layout.item_text_left

        private var VOICE_RIGHT = R.layout.item_voice_right
        private var VOICE_LEFT = R.layout.item_voice_left

        private var IMG_RIGHT = R.layout.item_img_right
        private var IMG_LEFT = R.layout.item_img_left

        private var ORDER_DETAILS = R.layout.item_order_title
        private var ORDER_CONSULTATION = R.layout.item_work_order_consultation

        private const val TYPE_CHAT_TIPS = 0

        private const val TYPE_TEXT_RIGHT = 1
        private const val TYPE_TEXT_LEFT = 2

        private const val TYPE_VOICE_RIGHT = 3
        private const val TYPE_VOICE_LEFT = 4

        private const val TYPE_IMG_RIGHT = 5
        private const val TYPE_IMG_LEFT = 6

        private const val TYPE_ORDER_DETAILS = 7
        private const val TYPE_ORDER_CONSULTATION = 8

    }


    init {
        // The library asks getItemType for each item before inflating, and the int it returns must
        // be one of those registered below.
        multiTypeDelegate = object : MultiTypeDelegate<ChatUserMsgDto>() {
            override fun getItemType(t: ChatUserMsgDto): Int {
                // Only the exact string "right" counts; null or any other value, "left" included,
                // gives a left-hand layout. For example, type "text" with measgeRight "right"
                // gives TYPE_TEXT_RIGHT (1).
                var right = when (t.measgeRight == "right") {
                    true -> true
                    false -> false
                }
                // The type is turned into a string, so a null type becomes "null" and lands in
                // else. Unlisted types fall back to the chat tips layout.
                return when ("${t.type}") {
                    "system" -> TYPE_CHAT_TIPS
                    "text" -> if (right) TYPE_TEXT_RIGHT else TYPE_TEXT_LEFT
                    "voice" -> if (right) TYPE_VOICE_RIGHT else TYPE_VOICE_LEFT
                    "image" -> if (right) TYPE_IMG_RIGHT else TYPE_IMG_LEFT
                    "未定" -> TYPE_ORDER_DETAILS
                    "未定" -> TYPE_ORDER_CONSULTATION
                    else -> {
                        TYPE_CHAT_TIPS
                    }
                }
            }
        }
        // Maps each type int to its layout; this table and getItemType must be changed together
        // when a message kind is added.
        getMultiTypeDelegate()
            .registerItemType(TYPE_CHAT_TIPS, CHAT_TIPS)
            .registerItemType(TYPE_TEXT_RIGHT, TEXT_RIGHT)
            .registerItemType(TYPE_TEXT_LEFT, TEXT_LEFT)
            .registerItemType(TYPE_VOICE_RIGHT, VOICE_RIGHT)
            .registerItemType(TYPE_VOICE_LEFT, VOICE_LEFT)
            .registerItemType(TYPE_IMG_RIGHT, IMG_RIGHT)
            .registerItemType(TYPE_IMG_LEFT, IMG_LEFT)
            .registerItemType(TYPE_ORDER_DETAILS, ORDER_DETAILS)
            .registerItemType(TYPE_ORDER_CONSULTATION, ORDER_CONSULTATION)
    }

    /**
     * Called for each bound row, with the holder already inflated from the layout chosen by
     * getItemType.
     */
    override fun convert(helper: BaseViewHolder, item: ChatUserMsgDto?) {
        setContent(helper, item)
        setStatus(helper, item)
        setOnClick(helper, item)
    }

    private fun setContent(helper: BaseViewHolder?, item: ChatUserMsgDto?) {
        // The text, voice and image branches force-unwrap head, so each of their layouts must
        // contain include_icon.
        val head = helper?.getView<ImageView>(R.id.include_icon)
        val msgType = item?.type
        when (msgType) {
            "text" -> {
                // A text message with null or empty text returns before anything is set, so a
                // recycled holder keeps the avatar, time and text of the row it showed before.
                if (item?.text == null || item?.text == "") {
                    return
                }
                Glide.with(mContext)
                    .load(item!!.avatar)
                    .into(head!!)
                helper?.setText(
                    R.id.item_time,
                    "${dateformat.format(item.sentTime)}"
                )
                helper?.setText(
                    R.id.item_content_text,
                    "${item.text}"
                )
            }
            "voice" -> {
                Glide.with(mContext)
                    .load(item!!.avatar)
                    .into(head!!)
                helper?.setText(
                    R.id.item_time,
                    "${dateformat.format(item.sentTime)}"
                )
                // Two apostrophes follow the duration, so a duration of 12 reads 12''.
                helper?.setText(
                    R.id.tvDuration,
                    "${item.duration}''"
                )
            }
            "image" -> {
                Glide.with(mContext)
                    .load(item!!.avatar)
                    .into(head!!)
                helper?.setText(
                    R.id.item_time,
                    "${dateformat.format(item.sentTime)}"
                )
                // This second Glide load puts imgUrl into the message picture, separate from the
                // avatar loaded above.
                val img: ImageView? = helper?.getView(R.id.item_img)
                Glide.with(mContext)
                    .load(item.imgUrl)
                    .into(img!!)

            }
            "未定" -> {
                // Only the time is filled in; the type and title labels are cleared to empty
                // strings.
                helper?.setText(R.id.item_time, dateformat.format(item?.sentTime))
                helper?.setText(R.id.item_type, "")
                helper?.setText(R.id.item_title, "")
            }
        }
    }

    /**
     * The failure icon is shown only for FAILED, and the progress bar is hidden for every status,
     * SENDING included. Only messages marked "right" or "left" are looked at, and for those
     * sentStatus must be non-null or the !! throws.
     */
    private fun setStatus(helper: BaseViewHolder?, item: ChatUserMsgDto?) {
        var pb: ProgressBar? = null
        var img: ImageView? = null

        // Either view is null when the row's layout lacks it, which is why every visibility change
        // below is guarded.
        if (helper != null) {
            pb = helper.getView(R.id.item_progress)
            img = helper.getView(R.id.item_fail)
        }

        if (item?.measgeRight.equals("right")) {
            val it = item?.sentStatus!!
            when (it) {
                MsgSendStatus.SENDING -> {
                    if (pb != null) {
                        pb.visibility = View.GONE
                    }
                    if (img != null) {
                        img.visibility = View.GONE
                    }


                }
                MsgSendStatus.SENT -> {
                    if (pb != null) {
                        pb.visibility = View.GONE
                    }
                    if (img != null) {
                        img.visibility = View.GONE
                    }
                }
                MsgSendStatus.FAILED -> {
                    if (pb != null) {
                        pb.visibility = View.GONE
                    }
                    if (img != null) {
                        img.visibility = View.VISIBLE
                    }
                }
                else -> {
                }
            }
        }

        // This check runs independently of the right branch, so a message marked both ways goes
        // through both with the same result.
        if (item?.measgeLeft.equals("left")) {
            val it = item?.sentStatus!!
            when (it) {
                MsgSendStatus.SENDING -> {
                    if (pb != null) {
                        pb.visibility = View.GONE
                    }
                    if (img != null) {
                        img.visibility = View.GONE
                    }


                }
                MsgSendStatus.SENT -> {
                    if (pb != null) {
                        pb.visibility = View.GONE
                    }
                    if (img != null) {
                        img.visibility = View.GONE
                    }
                }
                MsgSendStatus.FAILED -> {
                    if (pb != null) {
                        pb.visibility = View.GONE
                    }
                    if (img != null) {
                        img.visibility = View.VISIBLE
                    }
                }
                else -> {
                }
            }
        }

    }

    /**
     * Each id registered here has its taps reported to the adapter's item-child click listener
     * along with the view id.
     */
    private fun setOnClick(helper: BaseViewHolder, item: ChatUserMsgDto?) {

        helper!!.addOnClickListener(R.id.include_icon)
        helper!!.addOnClickListener(R.id.item_audio)
        helper!!.addOnClickListener(R.id.item_img)
        helper!!.addOnClickListener(R.id.item_carviews)
        helper!!.addOnClickListener(R.id.item_carviews)

    }

}
