/*
 * Menu popup of four text entries, each reporting a fixed index with an empty string to the
 * CostInterface: 0 pop_inform_the_school, 1 pop_construction_group, 2 pop_sign, 3
 * pop_consulting_history. All wiring happens in the constructor. Showing pins the popup to the top
 * of the parent's window and dims the host activity until it is dismissed, and no entry calls
 * dismiss here.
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
import com.galvolia.lawyer.R

class NewlyMorePopupWindow(
    private val context: Context,
    private val costInterface: CostInterface
) : PopupWindow(context) {

    init {
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_newly_more, null)
        contentView = view
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val pop_inform_the_school = view.findViewById<TextView>(R.id.pop_inform_the_school)
        val pop_construction_group = view.findViewById<TextView>(R.id.pop_construction_group)
        val pop_sign = view.findViewById<TextView>(R.id.pop_sign)
        val pop_consulting_history = view.findViewById<TextView>(R.id.pop_consulting_history)

        // The index is all the callback gets to tell entries apart, since the string is always
        // empty.
        pop_inform_the_school.setOnClickListener {
            costInterface.OnItemClickListener(0, "")
        }
        pop_construction_group.setOnClickListener {
            costInterface.OnItemClickListener(1, "")
        }
        pop_sign.setOnClickListener {
            costInterface.OnItemClickListener(2, "")
        }
        pop_consulting_history.setOnClickListener {
            costInterface.OnItemClickListener(3, "")
        }

    }

    fun updata() {

    }

    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.TOP or Gravity.RIGHT, 0, 0)
        popOutShadow()
    }

    private fun popOutShadow() {
        val window = (context as Activity).getWindow()
        val params = window.attributes
        params.alpha = 0.5f
        // The change takes effect only when the attributes are assigned back to the window, so
        // this assignment is needed and not just the field write.
        window.attributes = params
        // 当PopupWindow消失的时候将透明度变回来
        setOnDismissListener {
            val params = window.attributes
            params.alpha = 1f
            window.attributes = params
        }
    }
}
