/*
 * Builds a popup menu of four text entries, each reporting a fixed index from 0 to 3 to
 * costInterface. The constructor runs init, which inflates the view, sets up the window and wires
 * the clicks. None of these click handlers dismisses the popup. showAtScreenBottom pins the popup
 * to the top-right of the parent's window and dims the activity until it is dismissed.
 */
package com.galvolia.teachermodule.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.teachermodule.R

class RightWechatPopupWindow(context: Context, costInterface: CostInterface) : PopupWindow(context) {

    private var mContext: Context = context;
    private var costInterface = costInterface

    init {
        init()
    }

    fun init() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_right_wechat, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val pop_incident_reporting = view.findViewById<TextView>(R.id.pop_incident_reporting)
        val pop_construction_group = view.findViewById<TextView>(R.id.pop_construction_group)
        val pop_add_wechat = view.findViewById<TextView>(R.id.pop_add_wechat)
        val pop_historical_news = view.findViewById<TextView>(R.id.pop_historical_news)

        // The index is all the caller receives to tell the entries apart, so changing a number
        // changes the action that entry triggers.
        pop_incident_reporting.setOnClickListener {
            costInterface.OnItemClickListener(0, "")
        }
        pop_construction_group.setOnClickListener {
            costInterface.OnItemClickListener(1, "")
        }
        pop_add_wechat.setOnClickListener {
            costInterface.OnItemClickListener(2, "")
        }
        pop_historical_news.setOnClickListener {
            costInterface.OnItemClickListener(3, "")
        }
    }

    fun updata() {


    }

    fun showAtScreenBottom(parent: View) {
        // RIGHT or TOP with zero offsets anchors the popup at the top-right corner, though its
        // MATCH_PARENT width fills the row anyway.
        showAtLocation(parent, Gravity.RIGHT or Gravity.TOP, 0, 0)
        popOutShadow()
    }

    private fun popOutShadow() {
        // The context must be an Activity. Alpha 0.5 dims its window until the dismiss listener
        // sets it back to 1.
        val window = (mContext as Activity).window
        val params = window.attributes
        params.alpha = 0.5f
        window.attributes = params
        setOnDismissListener {
            val params = window.attributes
            params.alpha = 1f
            window.attributes = params
        }
    }
}
