/*
 * Shows a small popup from pop_shape_window and dims the hosting activity while it is open.
 * Construction inflates and configures the window. showAtScreenBottom places it and lowers the
 * window alpha, and the dismiss listener set at that point restores the alpha. The single option
 * in the layout reports its tap to the CostInterface with index 0 and an empty string.
 */
package com.galvolia.wechat.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.wechat.R

class ShapePopupWindow(private val context: Context, private val costInterface: CostInterface) : PopupWindow(context) {

    init {
        init()
    }


    fun init() {

        // The view is inflated without a parent, so the wrap-content width and height set below
        // decide the popup's size.
        var view: View = LayoutInflater.from(context).inflate(R.layout.pop_shape_window, null)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT


        // 设置点击窗口外边窗口消失
        setBackgroundDrawable(ColorDrawable(0x000000))
        // 设置动画
        animationStyle = R.style.DetailAnimation

        // Being focusable and outside-touchable lets a tap outside or the back key close the
        // popup, which runs the dismiss listener that undims the activity.
        isFocusable = true
        isOutsideTouchable = true

        // The popup stays open after this tap; what index 0 does is up to the listener.
        view.findViewById<TextView>(R.id.ic_share_one).setOnClickListener {
            costInterface.OnItemClickListener(0,"")
        }

    }

    fun showAtScreenBottom(parent: View) {
        // Anchored at the top-right corner of the parent's window with zero offsets.
        showAtLocation(parent, Gravity.RIGHT or Gravity.TOP, 0, 0)
        popOutShadow()
    }

    private fun popOutShadow() {
        // 设置背景颜色渐变,产生阴影效果
        var window = (context as Activity).window
        var lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        setOnDismissListener {
            var lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
    }


}
