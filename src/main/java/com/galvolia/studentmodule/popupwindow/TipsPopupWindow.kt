/*
 * Shows a notice popup with a single acknowledgement button, which reports code 0 and an empty
 * string through the callback. The constructor runs init to inflate and wire the view.
 * showAtScreenBottom places the popup vertically centred over the parent's window and dims the
 * host Activity until the popup closes.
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

import com.allen.library.SuperButton
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.studentmodule.R

/**
 * 在线咨询提示
 */
class TipsPopupWindow : PopupWindow {
    private var context: Context? = null
    private var costInterface: CostInterface

    constructor(context: Context, costInterface: CostInterface) : super(context) {
        this.context = context
        this.costInterface = costInterface

        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_tips, null)
        contentView = view

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val iUnderstand: SuperButton = view.findViewById(R.id.i_understand)


        // The click only notifies the callback. The popup stays shown until it is dismissed
        // elsewhere or by a touch outside it.
        iUnderstand.setOnClickListener {
            costInterface.OnItemClickListener(0, "")
        }
    }

    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0)
        popOutShadow()
    }

    /**
     * Casts the context to Activity, so a non-Activity context throws here, after the popup is
     * already showing.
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
