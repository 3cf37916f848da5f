/*
 * Shows a full-width popup offering two gender choices and a cancel entry. The constructor runs
 * init(), which inflates the layout and ties each choice to a CostInterface callback with code 0
 * or 1 and an empty string. showAtScreenBottom() centres the popup on screen and dims the host
 * Activity until it is dismissed.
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
 * 性别选择
 */
class GenderPopupWindow(private val context: Context, private val costInterface: CostInterface) : PopupWindow(context) {
    var number:Int = -1
    init {
        init()
    }

    fun init(){
        val view = LayoutInflater.from(context).inflate(R.layout.pop_gender_window, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val mMale = view.findViewById<TextView>(R.id.pop_male)
        val fMale = view.findViewById<TextView>(R.id.pop_famale)
        val cancle = view.findViewById<TextView>(R.id.pop_canle)

        /**
         * 男
         */
        mMale.setOnClickListener {
            costInterface.OnItemClickListener(0,"")
        }

        fMale.setOnClickListener {
            costInterface.OnItemClickListener(1,"")

        }
        // Cancel dismisses without any callback, which also triggers the dim restore set in
        // popOutShadow.
        cancle.setOnClickListener {
            this.dismiss()
        }

    }


    /**
     * 显示在屏幕中央
     */
    fun showAtScreenBottom(parent: View?) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        popOutShadow()
    }

    /**
     * 让屏幕阴影
     */
    private fun popOutShadow() {
        // The context must be an Activity. The dismiss listener below undoes the half dimming on
        // every dismissal path.
        val window = (context as Activity).window
        val params = window.attributes
        params.alpha = 0.5f
        window.attributes = params
        setOnDismissListener {
            val windows = window.attributes
            windows.alpha = 1.0f // 0.0-1.0 屏幕透明度调节
            window.attributes = windows
        }
    }
}
