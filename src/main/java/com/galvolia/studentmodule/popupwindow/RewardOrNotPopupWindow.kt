/*
 * Popup asking whether the user wants to tip: the layout is inflated at construction, and each of
 * its two buttons reports a fixed code to the CostInterface callback with an empty string, 1 for
 * the decline button and 2 for the tip button. Neither button dismisses the popup itself. Despite
 * its name, showAtScreenBottom centres the popup and dims the host activity until it is dismissed.
 */
package com.galvolia.studentmodule.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.allen.library.SuperButton
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.studentmodule.R

// 是否打赏弹窗
class RewardOrNotPopupWindow(private val context: Context, private val costInterface : CostInterface) : PopupWindow(context) {



    fun init(){
        var focusPopupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_reward_or_not, null)
        contentView = focusPopupView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(0x00000000))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val pop_no_reward = focusPopupView.findViewById<SuperButton>(R.id.pop_no_reward) //谢谢
        val pop_want_a_reward = focusPopupView.findViewById<SuperButton>(R.id.pop_want_a_reward) //我要打赏


        pop_no_reward.setOnClickListener {  //谢谢
            costInterface.OnItemClickListener(1, "")
        }

        pop_want_a_reward.setOnClickListener {  //我要打赏
            costInterface.OnItemClickListener(2, "")
        }
    }

    init {
        init()
    }

    //显示在屏幕中间
    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        popOutShadow()
    }

    private fun popOutShadow() {
        // The context passed in must be an Activity, or this cast throws ClassCastException.
        val window = (context as Activity).window
        val lp = window.attributes
        //设置背景颜色变暗
        lp.alpha = 0.5f
        window.attributes = lp
        // Restores full window alpha on dismissal; this replaces any dismiss listener set before
        // the popup was shown.
        setOnDismissListener {
            val attributes = window.attributes
            attributes.alpha = 1f
            window.attributes = attributes
        }
    }
}
