/*
 * Full-width popup with two buttons that report a tap to the given CostInterface as index 0
 * (pop_sure) or 1 (pop_no), always with an empty string, and neither button calls dismiss here.
 * The layout and listeners are set in the constructor, so the popup can be shown straight away.
 * Showing it dims the host activity until the popup is dismissed.
 */
package com.galvolia.lawyer.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.lawyer.R

class CaseProcessedPopupWindow(
    private val context: Context,
    private val costInterface: CostInterface
) : PopupWindow(context) {

    /**
     * Runs after the constructor properties are assigned, so context and costInterface are already
     * usable inside init().
     */
    init {
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_case_processed, null)
        contentView = view
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val pop_sure: Button = view.findViewById(R.id.pop_sure)
        val pop_no: Button = view.findViewById(R.id.pop_no)

        pop_sure.setOnClickListener {
            costInterface.OnItemClickListener(0, "")
        }

        pop_no.setOnClickListener {
            costInterface.OnItemClickListener(1, "")
        }
    }

    fun updata() {

    }

    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.TOP or Gravity.RIGHT, 0, 0)
        popOutShadow()
    }

    /**
     * Sets the activity window to half opacity and installs a dismiss listener that restores it to
     * 1. This replaces any dismiss listener set before showing.
     */
    private fun popOutShadow() {
        val window = (context as Activity).getWindow()
        val params = window.attributes
        params.alpha = 0.5f
        window.attributes = params
        // 当PopupWindow消失的时候将透明度变回来
        setOnDismissListener {
            val params = window.attributes
            params.alpha = 1f
            window.attributes = params
        }
    }
}
