/*
 * Shows a full-width popup that offers a contract download and dims the host activity until it
 * closes. The view is built in the constructor. The close icon dismisses it, and tapping the
 * download card reports (0, "") to costInterface, leaving the download itself to the caller.
 * showAtScreenBottom places the popup and dims the window, and the dismiss listener set there
 * restores full opacity.
 */
package com.galvolia.studentmodule.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.studentmodule.R

class ContractPopupWindow(private val context: Context,private val costInterface: CostInterface) : PopupWindow(context) {

    init {
        init()
    }

    fun init() {
        //初始化view
        val view: View
        view = LayoutInflater.from(context).inflate(R.layout.popupwindow_contract, null)
        contentView = view

        //设置宽高
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation

        //设置点击外部消失
        isFocusable = true
        isOutsideTouchable = true
        // 设置此参数获获得焦点，否则无法点击

        val ic_delete = view.findViewById<ImageView>(R.id.ic_delete)
        val pop_name = view.findViewById<TextView>(R.id.pop_name)
        val pop_content = view.findViewById<TextView>(R.id.pop_content)
        val pop_download_contract = view.findViewById<CardView>(R.id.pop_download_contract)

        ic_delete.setOnClickListener {
            dismiss()
        }
        pop_download_contract.setOnClickListener {
            costInterface.OnItemClickListener(0,"")
        }
    }
    fun showAtScreenBottom(parent: View?) {

        // CENTER_VERTICAL centers vertically but sets no horizontal gravity, so x offset 0 is the
        // left edge; the MATCH_PARENT width spans the screen anyway.
        this.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0)
        this.popOutShadow()
    }
    private fun popOutShadow() {
        // context must be an Activity, or this cast throws ClassCastException.
        val activity: Activity = context as Activity
        val window = activity.window
        val lp = window.attributes
        lp.alpha = 0.5f
        window.setAttributes(lp)
        // Alpha 0.5 darkens the activity behind the popup, and only this listener sets it back to
        // 1. Replacing the listener later would leave the activity dimmed.
        this.setOnDismissListener(PopupWindow.OnDismissListener {
            val lp = window.getAttributes()
            lp.alpha = 1f
            window.setAttributes(lp)
        })
    }
}
