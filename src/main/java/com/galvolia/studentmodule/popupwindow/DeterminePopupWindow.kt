/*
 * Shows a full-width confirmation popup whose message depends on type, and dims the host activity
 * while it is open. Everything is built in the constructor. Inside the popup only the close icon
 * dismisses it. showAtScreenBottom centers it and dims the window, and dismissal restores full
 * opacity.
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
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.studentmodule.R

class DeterminePopupWindow(private val context: Context,private val type:Int,private val costInterface:CostInterface) :
    PopupWindow(context) {

    init {
        init()
    }

    fun init() {
        //初始化view
        val view: View
        view = LayoutInflater.from(context).inflate(R.layout.popupwindow_determine, null)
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

        val ic_delete = view.findViewById<ImageView>(R.id.ic_delete_one)
        val pop_name = view.findViewById<TextView>(R.id.pop_name)

        ic_delete.setOnClickListener {
            dismiss()
        }
        // type 0 and 1 each set a fixed message. Any other value leaves pop_name with whatever
        // text the layout defines.
        when(type){
            0->{
                pop_name.setText("感谢已提交，已经提交后台审核\n后期会将结果下发到消息中")
            }
            1->{
                pop_name.setText("已完成评价感谢您的支持！")

            }
        }
    }
    fun showAtScreenBottom(parent: View?) {

        this.showAtLocation(parent, Gravity.CENTER, 0, 0)
        this.popOutShadow()
    }

    private fun popOutShadow() {
        // context must be an Activity; any other Context makes this cast throw ClassCastException.
        val activity: Activity = context as Activity
        val window = activity.window
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        // Restores the full opacity that was halved above. A later setOnDismissListener from a
        // caller would replace this listener and leave the activity at half alpha.
        this.setOnDismissListener {
            val lp = window.getAttributes()
            lp.alpha = 1f
            window.setAttributes(lp)
        }
    }
}
