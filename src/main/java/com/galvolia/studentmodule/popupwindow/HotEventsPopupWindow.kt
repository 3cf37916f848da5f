/*
 * Shows a full-width drop-down with two sort choices, codes 0 and 1, below an anchor view. The
 * constructor runs init(), which inflates the layout and makes the two buttons act as a pair: a
 * tap styles the tapped button as selected and the other as unselected, then reports the code to
 * the CostInterface. Styling persists between showings of the same instance, and the opening
 * styling comes from the layout. showAtScreenBottom() anchors the popup and dims the host Activity
 * until it is dismissed.
 */
package com.galvolia.studentmodule.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.allen.library.SuperButton
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.studentmodule.R

/**
 * 热门最新的弹出选项
 */
class HotEventsPopupWindow(private val context: Context, private val costInterface: CostInterface) : PopupWindow(context) {


    init {
        init()
    }


    fun init(){
        val view = LayoutInflater.from(context).inflate(R.layout.pop_hot_events, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val mNewest = view.findViewById<SuperButton>(R.id.pop_newest)
        val mHot = view.findViewById<SuperButton>(R.id.pop_hot)

        /**
         * 最新
         */
        mNewest.setOnClickListener {
            mNewest.setTextColor(context.resources.getColor(R.color.black))
            mHot.setTextColor(context.resources.getColor(R.color.view_999999))
            mNewest.setBackgroundResource(R.color.white)
            mHot.setBackgroundResource(R.color.view_F2F2F2)
            // Restyling happens before the callback, and the popup is left open.
            costInterface.OnItemClickListener(0,"")
        }

        /**
         * 最热
         */
        mHot.setOnClickListener {
            mNewest.setTextColor(context.resources.getColor(R.color.view_999999))
            mHot.setTextColor(context.resources.getColor(R.color.black))
            mNewest.setBackgroundResource(R.color.view_F2F2F2)
            mHot.setBackgroundResource(R.color.white)
            costInterface.OnItemClickListener(1,"")
        }
    }
    /**
     * 显示在锚点视图下方
     */
    fun showAtScreenBottom(parent: View) {
        // Needs a non-null anchor. The popup drops below it rather than being placed by gravity
        // like the other popups.
        showAsDropDown(parent)
        popOutShadow()
    }

    /**
     * 让屏幕阴影
     */
    private fun popOutShadow() {
        // The cast requires an Activity context; the window is dimmed to half opacity.
        val window = (context as Activity).window
        val params = window.attributes
        params.alpha = 0.5f
        window.attributes = params
        // Any later setOnDismissListener call replaces this restore and leaves the window dimmed
        // after dismissal.
        setOnDismissListener {
            val windows = window.attributes
            windows.alpha = 1.0f // 0.0-1.0 屏幕透明度调节
            window.attributes = windows
        }
    }
}
