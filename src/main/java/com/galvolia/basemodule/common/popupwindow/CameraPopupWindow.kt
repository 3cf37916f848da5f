/*
 * Shows a bottom sheet with photo, video and cancel buttons and reports the choice to a
 * CostInterface. Building the object inflates the layout and wires the buttons. showAtScreenBottom
 * then shows it and dims the host Activity, and the dismiss listener undoes the dimming.
 */
package com.galvolia.basemodule.common.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import com.galvolia.basemodule.R
import com.galvolia.basemodule.common.view.CostInterface

class CameraPopupWindow(private val context: Context, private val costInterface: CostInterface) :
    PopupWindow(context) {
    /**
     * Runs during construction after the constructor properties are set, so context and
     * costInterface are already usable in init().
     */
    init {
        init()
    }
    fun init() {
        val cameraView = LayoutInflater.from(context).inflate(R.layout.popupwindow_camera, null)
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

        val cameraBtn = cameraView.findViewById<Button>(R.id.pop_photo)
        val videoBtn = cameraView.findViewById<Button>(R.id.pop_video)
        val cancelBtn = cameraView.findViewById<Button>(R.id.pop_diss)

        //添加按钮取消事件
        cancelBtn.setOnClickListener { dismiss() }
        //添加拍照事件
        cameraBtn.setOnClickListener {
           // Photo sends code 0 and video sends code 1, each with an empty text argument. Neither
           // click dismisses the window, so the listener decides what happens next.
           costInterface.OnItemClickListener(0,"")
        }
        //添加录视频事件
        videoBtn.setOnClickListener {
           costInterface.OnItemClickListener(1,"")
        }
    }

    fun showAtScreenBottom(parent: View?) {
        // Places the window at the bottom center with no offset; parent only supplies the window
        // to attach to.
        showAtLocation(parent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        popOutShadow()
    }


    //改变背景颜色
    private fun popOutShadow() {
        // 设置背景颜色变暗
        val window = context as Activity
        // The context must be an Activity or the cast above throws. Alpha 0.5 dims the whole
        // Activity window behind the popup.
        val lp = window.window.attributes
        lp.alpha = 0.5f
        window.window.attributes = lp
        // Set again on every show, replacing any earlier dismiss listener, so cancel, an outside
        // touch or the back key all bring alpha back to 1.
        setOnDismissListener {
            // 设置背景颜色变亮
            val lp = window.window.attributes
            lp.alpha = 1f
            window.window.attributes = lp
        }
    }


}
