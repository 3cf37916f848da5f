/*
 * A full-width popup with three buttons, each reporting a fixed index to the caller's
 * CostInterface: 0 for pop_construction_group, 1 for pop_add_wechat and 2 for pop_historical_news.
 * It dims the host activity while shown and restores opacity on dismissal.
 */
package com.galvolia.leadermodule.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.allen.library.SuperButton
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.leadermodule.R

//消息更多的弹窗
class NewsMorePopupwindow (
    private val context: Context,
    private val costInterface: CostInterface
) :
    PopupWindow(context) {
    init {
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_new_more, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true
        val button_group = view.findViewById<SuperButton>(R.id.pop_construction_group)
        val add_wechat = view.findViewById<SuperButton>(R.id.pop_add_wechat)
        val button_news = view.findViewById<SuperButton>(R.id.pop_historical_news)
        // None of the buttons dismisses the popup here; each callback gets its index and an empty
        // string, and an outside touch can still close the popup.
        button_group.setOnClickListener { costInterface.OnItemClickListener(0,"") }
        add_wechat.setOnClickListener {  costInterface.OnItemClickListener(1,"") }
        button_news.setOnClickListener {  costInterface.OnItemClickListener(2,"") }
    }

    fun updata() {}

    fun showAtScreenBottom(parent: View?) {
        // Anchored to the top-right of the parent's window with no offset.
        showAtLocation(parent, Gravity.TOP or Gravity.RIGHT, 0, 0)
        popOutShadow()
    }


    private fun popOutShadow() {
        // The context must be an Activity, because the dimming changes its window's alpha; the
        // dismiss listener sets the alpha back to 1.
        val activity = context as Activity
        val window = activity.window
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        setOnDismissListener {
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
    }


}
