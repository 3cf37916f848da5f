/*
 * Full-width confirmation popup whose content and placement follow type. Type 0 gives a warning
 * icon and title, centred in the parent's window. Type 1 gives a success icon and a blue title,
 * pinned to the top. Type is read in the constructor and again when shown, and as a val it cannot
 * change in between. The close icon only dismisses, the confirm button reports index 0 with an
 * empty string to the CostInterface, and showing dims the host activity until dismissal.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.lawyer.R

class ConfirmSavePopupWindow(
    private val context: Context,
    private val type: Int,
    private val costInterface: CostInterface
) : PopupWindow(context) {

    init {
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_confirm_save, null)
        contentView = view
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val pop_canel: ImageView = view.findViewById(R.id.pop_canel)
        val pop_warning: ImageView = view.findViewById(R.id.pop_warning)
        val pop_title: TextView = view.findViewById(R.id.pop_title)
        val pop_confirm_save: Button = view.findViewById(R.id.pop_confirm_save)

        // Any other type keeps the layout's own icon and title.
        when (type) {
            0 -> {
                pop_warning.setImageResource(R.mipmap.ic_warning)
                pop_title.text = "注意工单在2小时内未成功受理\n系统将会把工单重新分配给其他律师处理"
            }
            1 -> {
                pop_warning.setImageResource(R.mipmap.ic_yes)
                // Only type 1 recolours the title; type 0 keeps the layout's colour.
                pop_title.setTextColor(context.resources.getColor(R.color.view_5CB3FF))
                pop_title.text = "已保存到标记处点此查看标记 >>"
            }
        }

        pop_canel.setOnClickListener {
            dismiss()
        }
        pop_confirm_save.setOnClickListener {
            costInterface.OnItemClickListener(0, "")
        }
    }

    fun updata() {

    }

    fun showAtScreenBottom(parent: View) {
        when (type) {
            0 -> showAtLocation(parent, Gravity.CENTER, 0, 0)
            1 -> showAtLocation(parent, Gravity.TOP or Gravity.RIGHT, 0, 0)
        }
        popOutShadow()
    }

    private fun popOutShadow() {
        // The context must be an Activity, or this cast throws ClassCastException after
        // showAtLocation has already run.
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
