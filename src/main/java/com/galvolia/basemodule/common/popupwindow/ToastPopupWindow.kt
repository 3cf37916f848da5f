/*
 * Shows a centered message box that displays msg and has two buttons, tv_cancel and tv_sures. Each
 * button only dismisses the box. showAtScreenBottom displays the box and dims the host Activity
 * until it is dismissed.
 */
package com.galvolia.basemodule.common.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.galvolia.basemodule.R
import com.galvolia.basemodule.common.view.CostInterface

class ToastPopupWindow(
    private val context: Context,
    private val msg: String,
    private val costInterface: CostInterface
) :
    PopupWindow(context) {
    init {
        init()

    }
    fun init() {
        val cameraView = LayoutInflater.from(context).inflate(R.layout.pop_toast_window, null)
        contentView = cameraView
        //设置弹出窗体的View
        width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体的宽
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置弹出窗体的高
        setBackgroundDrawable(ColorDrawable(0x00000000))
        //设置弹出窗体的背景
        animationStyle = R.style.DetailAnimation
        //设置动画
        isFocusable = true
        //设置弹出窗体可点击
        isOutsideTouchable = true  //设置popupWindow外部可点击

        // maleBtn is the message text view; femaleBtn and cnacleBtn are the two buttons.
        val maleBtn = cameraView.findViewById<TextView>(R.id.pop_name)
        val femaleBtn = cameraView.findViewById<TextView>(R.id.tv_cancel)
        val cnacleBtn = cameraView.findViewById<TextView>(R.id.tv_sures)
        //显示提示内容
        maleBtn.setText(msg)
        femaleBtn.setOnClickListener { dismiss() }
        cnacleBtn.setOnClickListener { dismiss() }
    }

    fun showAtScreenBottom(parent: View?) {
        // Centers the box on screen regardless of the method name; parent only gives the window to
        // attach to.
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        popOutShadow()
    }




    //改变背景颜色
    private fun popOutShadow() {
        // 设置背景颜色变暗
        val window=context as Activity
        // The cast requires an Activity context. Alpha 0.5 dims that Activity's window.
        val lp = window.window.attributes
        lp.alpha = 0.5f
        window.window.attributes = lp
        // Either button, an outside touch or the back key dismisses the box, and each of these
        // ends here with alpha reset to 1.
        setOnDismissListener {
// 设置背景颜色变亮
            val lp = window.window.attributes
            lp.alpha = 1f
            window.window.attributes = lp
        }
    }


}
