/*
 * Shows a full-width popup with three choices, each reporting a code 0, 1 or 2 with an empty
 * string to the CostInterface given at construction. The constructor runs init(), which wires the
 * buttons. None of the buttons dismisses the popup, so it closes through an outside tap, the back
 * key or a caller's dismiss(). showAtScreenBottom() centres the popup and dims the host Activity
 * until it is dismissed.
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

class IntegralAllPopupwindow(private val context: Context, private val costInterface: CostInterface) : PopupWindow(context) {


    init {
        init()
    }


    fun init(){
        val view = LayoutInflater.from(context).inflate(R.layout.pop_integral_all, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val mUniversityEvents = view.findViewById<SuperButton>(R.id.pop_university_events)
        val mRadioTask = view.findViewById<SuperButton>(R.id.pop_reward_task)
        val mComplaintsReport = view.findViewById<SuperButton>(R.id.pop_complaints_report)

        // Codes follow button order: pop_university_events is 0, pop_reward_task is 1 and
        // pop_complaints_report is 2.
        mUniversityEvents.setOnClickListener {
            costInterface.OnItemClickListener(0,"")
        }

        mRadioTask.setOnClickListener {
            costInterface.OnItemClickListener(1,"")

        }
        mComplaintsReport.setOnClickListener {
            costInterface.OnItemClickListener(2,"")

        }
    }
    /**
     * 显示在屏幕中央
     */
    fun showAtScreenBottom(parent: View?) {
        // parent only supplies the window token; the popup is centred on screen with no offset.
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        popOutShadow()
    }

    /**
     * 让屏幕阴影
     */
    private fun popOutShadow() {
        // Requires an Activity context. The dismiss listener below returns alpha to 1 however the
        // popup closes.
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
