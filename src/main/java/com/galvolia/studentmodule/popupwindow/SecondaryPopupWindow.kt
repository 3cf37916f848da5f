/*
 * Shows a full-width popup with one text field and a button, and passes the trimmed text to the
 * callback when the button is tapped with non-blank input. The constructor stores the context,
 * mode and callback, then runs init, which inflates the layout and wires the button for that mode.
 * showAtScreenBottom displays the popup centred and dims the host Activity until the popup is
 * dismissed. The context must be an Activity because the dimming casts it to one.
 */
package com.galvolia.studentmodule.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.studentmodule.R

/**
 * 评论弹窗
 */
class SecondaryPopupWindow : PopupWindow {
    private var context: Context? = null
    /**
     * Mode chosen at construction. Values 0, 1 and 2 pick the button label, hint and empty-input
     * message. Any other value keeps the layout's defaults and attaches no click listener.
     */
    private var type: Int = 0
    private var costInterface: CostInterface

    constructor(context: Context, type: Int, costInterface: CostInterface) : super(context) {
        this.context = context
        this.type = type
        this.costInterface = costInterface

        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_secondary_window, null)
        contentView = view

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        animationStyle = R.style.DetailAnimation
        // Focusable so the text field can take keyboard input. Together with outside-touchable, a
        // touch outside the popup or the back key dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        // This second assignment replaces the first, so resize-on-keyboard is the mode in effect.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        val linearSend: LinearLayout = view.findViewById(R.id.pop_linear_send)
        val popCircleEditext: EditText = view.findViewById(R.id.pop_circle_editext)
        val popSend: Button = view.findViewById(R.id.pop_send)
        when (type) {
            0 -> {
                popSend.text = "发送"
                // Input counts as blank if it is empty after dropping characters up to the space
                // code. Non-blank text goes to the callback with code 0, and the listener does not
                // dismiss the popup.
                popSend.setOnClickListener {
                    if (TextUtils.isEmpty(popCircleEditext.text.toString().trim { it <= ' ' })) {
                        HousekeeperApp.showToast("说点什么。。。")
                    } else {
                        costInterface.OnItemClickListener(0, popCircleEditext.text.toString().trim())
                    }
                }
            }
            1 -> {
                popSend.text = "确定"
                popCircleEditext.hint = "请输入昵称"
                popSend.setOnClickListener {
                    if (TextUtils.isEmpty(popCircleEditext.text.toString().trim { it <= ' ' })) {
                        HousekeeperApp.showToast("请输入昵称")
                    } else {
                        costInterface.OnItemClickListener(0, popCircleEditext.text.toString().trim())
                    }
                }
            }
            2 -> {
                popSend.text = "确定"
                popCircleEditext.hint = "请输入关键字"
                popSend.setOnClickListener {
                    if (TextUtils.isEmpty(popCircleEditext.text.toString().trim { it <= ' ' })) {
                        HousekeeperApp.showToast("请输入关键字")
                    } else {
                        costInterface.OnItemClickListener(0, popCircleEditext.text.toString().trim())
                    }
                }
            }
        }
    }

    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        popOutShadow()
    }

    /**
     * Halves the alpha of the whole activity window. The popup is its own window, so it stays
     * opaque. The dismiss listener registered here replaces any listener set earlier, and it sets
     * alpha back to 1.0 whenever the popup closes.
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
