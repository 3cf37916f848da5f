/*
 * Full-width popup that shows a record's username and school name, copied into its text views once
 * in the constructor, so later changes to the record do not reach an open popup.
 * showAtScreenBottom centres it in the parent's window and dims the host activity to half opacity.
 * An outside tap or back press dismisses it, and the dismiss listener then restores full opacity.
 */
package com.galvolia.lawyer.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAllRecord
import com.galvolia.lawyer.R

class IconInformationPopupWindow(
    private val context: Context,
    private val studentOrderAllRecord: StudentOrderAllRecord,
    private val costInterface: CostInterface
) : PopupWindow(context) {

    init {
        init()
    }

    fun init() {
        // With a null root the layout root's own size params are dropped, so the width and height
        // set next decide the popup's size.
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_icon_information, null)
        contentView = view
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val pop_name = view.findViewById<TextView>(R.id.pop_name)
        val pop_school = view.findViewById<TextView>(R.id.pop_school)
        val pop_class = view.findViewById<TextView>(R.id.pop_class)
        pop_name.text = studentOrderAllRecord.username
        pop_school.text = studentOrderAllRecord.schoolName
        pop_name.text = studentOrderAllRecord.username
    }

    fun updata() {

    }

    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        popOutShadow()
    }

    private fun popOutShadow() {
        // Needs an Activity context; any other Context type makes this cast throw.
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
