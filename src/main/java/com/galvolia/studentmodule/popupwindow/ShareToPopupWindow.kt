/*
 * Shows a sharing popup anchored to the screen bottom, with three tappable text items. One item
 * closes the popup, and the other two report codes 1 and 2 with an empty string through the
 * callback. init builds and wires the view once from the constructor. showAtScreenBottom displays
 * the popup and dims the host Activity window until it is dismissed.
 */
package com.galvolia.studentmodule.popupwindow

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
import com.galvolia.studentmodule.R

/**
 * 分享弹窗
 */
class ShareToPopupWindow : PopupWindow {
    private var context: Context? = null
    private var costInterface: CostInterface

    constructor(context: Context, costInterface: CostInterface) : super(context) {
        this.context = context
        this.costInterface = costInterface
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_shape_to_window, null)
        contentView = view

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val textContent: TextView = view.findViewById(R.id.text_content)
        val shapeWechat: TextView = view.findViewById(R.id.shape_wechat)
        val wechatMoments: TextView = view.findViewById(R.id.wechat_moments)

        // Only this item dismisses the popup. The two share items call the callback and leave the
        // popup open.
        textContent.setOnClickListener {
            dismiss()
        }
        shapeWechat.setOnClickListener {
            costInterface.OnItemClickListener(1, "")
        }
        wechatMoments.setOnClickListener {
            costInterface.OnItemClickListener(2, "")
        }
    }

    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        popOutShadow()
    }

    /**
     * Requires the context to be an Activity, or the cast throws. Alpha 0.5 dims the activity. The
     * listener set here replaces any earlier one and restores alpha to 1.0 when the popup closes
     * for any reason.
     */
    private fun popOutShadow() {
        val window = (context as Activity).window
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        // 设置弹出窗体的背景
        //当弹出窗体消失，就恢复为原来的颜色
        setOnDismissListener(object : OnDismissListener {

            override fun onDismiss() {
                val lp = window.attributes
                lp.alpha = 1.0f
                window.attributes = lp
            }
        })
    }
}
