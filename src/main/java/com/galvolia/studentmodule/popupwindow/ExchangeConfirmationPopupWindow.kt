/*
 * Shows a full-width popup where the user picks one of two payment options and then confirms,
 * reporting the choice to the CostInterface passed in. The constructor runs init(), which inflates
 * the layout and wires the close icon, the two option rows and the confirm button. The option rows
 * write the shared type field, and the confirm button reads it. showAtScreenBottom() centres the
 * popup on screen and dims the host Activity window, and the dismiss listener it installs restores
 * full brightness.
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
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.studentmodule.R

class ExchangeConfirmationPopupWindow(private val context: Context,
                                      private val costInterface: CostInterface
 ) : PopupWindow(context) {
    /**
     * Holds the selected option: -1 until a row is tapped, then 0 or 1. It is declared above the
     * init block, so it is already -1 when init() wires the listeners.
     */
    var type: Int = -1
    init {
        init()
    }

    fun init(){
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_exchange_confirmation, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        // Because the popup is focusable, it takes the back key. Because it is outside-touchable,
        // a tap outside it dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        val iv_close = view.findViewById<ImageView>(R.id.pop_delete)
        val linear_wechat_payment = view.findViewById<LinearLayout>(R.id.wechat_payment)
        val mWechatPayment = view.findViewById<CheckBox>(R.id.check_wechat_payment)
        val linear_alipay_payment = view.findViewById<LinearLayout>(R.id.alipay_payment)
        val mAlipayPayment = view.findViewById<CheckBox>(R.id.check_alipay_payment)
        val mWithdrawalTo = view.findViewById<SuperButton>(R.id.withdrawal_to)

        /**
         * 隐藏
         */
        iv_close.setOnClickListener { view ->
            this.dismiss()
        }

        // Each row checks its own box and unchecks the other by hand. After any tap, exactly one
        // box is checked and type matches it.
        linear_wechat_payment.setOnClickListener { view ->
            type = 0
            mWechatPayment.isChecked = true
            mAlipayPayment.isChecked = false
        }

        linear_alipay_payment.setOnClickListener { view ->
            type = 1
            mWechatPayment.isChecked = false
            mAlipayPayment.isChecked = true
        }

        // Nothing is reported until a row has been picked. With type 0 or 1, the value goes as the
        // first argument and an empty string as the second. The popup stays open after confirming,
        // so the caller must dismiss it.
        mWithdrawalTo.setOnClickListener { view ->
            when (type) {
                -1 -> HousekeeperApp.showToast("请选择支付方式")
                0 -> costInterface.OnItemClickListener(type, "")
                1 -> costInterface.OnItemClickListener(type, "")
            }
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
        // The context must be an Activity, or this cast throws. The whole Activity window is
        // dimmed to half opacity, not just the area behind the popup.
        val window = (context as Activity).window
        val params = window.attributes
        params.alpha = 0.5f
        window.attributes = params
        // This replaces any dismiss listener set earlier. A listener set later replaces this one
        // and leaves the screen dimmed.
        setOnDismissListener {
            val windows = window.attributes
            windows.alpha = 1.0f // 0.0-1.0 屏幕透明度调节
            window.attributes = windows
        }
    }
}
