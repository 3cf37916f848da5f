/*
 * Shows a centred popup built from its layout, with a close item that dismisses it. Construction
 * runs init once to inflate and configure the view. showAtScreenBottom then displays the popup in
 * the centre of the parent's window and dims the host Activity window. The dimming is undone when
 * the popup is dismissed.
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
 * 类似案件弹窗
 */
class SimilarCasesPopupWindow : PopupWindow {
    private var context: Context? = null
    private var type: Int = 0
    private var costInterface: CostInterface

    constructor(context: Context, type: Int, costInterface: CostInterface) : super(context) {
        this.context = context
        this.type = type
        this.costInterface = costInterface

        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_similar_cases, null)
        contentView = view

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        animationStyle = R.style.DetailAnimation
        // Focusable plus outside-touchable means a touch outside the popup or the back key closes
        // it. Either way, the dismiss listener fires.
        isFocusable = true
        isOutsideTouchable = true

        val popDelete: TextView = view.findViewById(R.id.pop_delete)
        val popLinear: TextView = view.findViewById(R.id.pop_linear)
        val popLawyerAnswer: TextView = view.findViewById(R.id.pop_lawyer_answer)
        val popLinearTwo: TextView = view.findViewById(R.id.pop_linear_two)
        val viewJobDetails: TextView = view.findViewById(R.id.view_job_details)

        popDelete.setOnClickListener {
            dismiss()
        }
    }

    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        popOutShadow()
    }

    /**
     * Window alpha 0.5 dims everything in the activity behind the popup. The dismiss listener
     * registered here replaces any earlier one and resets alpha to 1.0, so dimming and restoring
     * stay paired for each show.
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
