/*
 * Shows a centered picker with male, female and cancel choices and reports the pick to a
 * CostInterface as 0 or 1. Building the object inflates and wires the view. showAtScreenBottom
 * displays it and dims the host Activity until the window is dismissed.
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

class GenderPopupWindow(private val context: Context, private val costInterface: CostInterface) :
    PopupWindow(context) {
    var number=-1
    init {
        init()

    }
    fun init() {
        val cameraView = LayoutInflater.from(context).inflate(R.layout.pop_gender_window, null)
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

        val maleBtn = cameraView.findViewById<TextView>(R.id.pop_male)
        val femaleBtn = cameraView.findViewById<TextView>(R.id.pop_famale)
        val cnacleBtn = cameraView.findViewById<TextView>(R.id.pop_canle)
        //添加男事件
        maleBtn.setOnClickListener {
           // Male sends 0 and female sends 1, each with an empty text argument. Neither click
           // dismisses the window.
           costInterface.OnItemClickListener(0,"")
        }
        femaleBtn.setOnClickListener {
           costInterface.OnItemClickListener(1,"")
        }
        cnacleBtn.setOnClickListener { dismiss() }
    }

    fun showAtScreenBottom(parent: View?) {
        // Despite the method name, Gravity.CENTER places the window in the middle of the screen.
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        popOutShadow()
    }




    //改变背景颜色
    private fun popOutShadow() {
        // 设置背景颜色变暗
        val window = context as Activity
        // Needs an Activity context for the cast. Dropping alpha to 0.5 darkens the Activity
        // window behind the popup.
        val lp = window.window.attributes
        lp.alpha = 0.5f
        window.window.attributes = lp
        // Restores full alpha on any dismissal, including the cancel button and outside touches.
        setOnDismissListener {
            // 设置背景颜色变亮
            val lp = window.window.attributes
            lp.alpha = 1f
            window.window.attributes = lp
        }
    }


}
