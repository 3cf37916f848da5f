/*
 * Shows a payment-option popup built from the same layout and listener logic as the confirmation
 * popup, but with a different size and placement: it wraps its content in both directions and is
 * centred only vertically. The constructor runs init(), whose row listeners set the shared type
 * field and toggle the two check boxes. The confirm button passes type to the CostInterface once
 * it is 0 or 1. showAtScreenBottom() shows the popup and dims the host Activity until it is
 * dismissed.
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

class ExchangePopupWindow(private val context: Context, private val costInterface: CostInterface) : PopupWindow(context) {
    /**
     * -1 means no option has been chosen; the confirm listener only reports 0 or 1.
     */
    var type: Int = -1
    init {
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_exchange_confirmation, null)
        contentView = view
        // Uses WRAP_CONTENT width, so the popup is only as wide as the layout needs.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true
        val view_close = view.findViewById<ImageView>(R.id.pop_delete)
        val linear_wechat_payment = view.findViewById<LinearLayout>(R.id.wechat_payment)
        val check_wechat_payment = view.findViewById<CheckBox>(R.id.check_wechat_payment)
        val linear_alipay_payment = view.findViewById<LinearLayout>(R.id.alipay_payment)
        val check_alipay_payment = view.findViewById<CheckBox>(R.id.check_alipay_payment)
        val withdrawal_to = view.findViewById<SuperButton>(R.id.withdrawal_to)
        // Closing only dismisses the popup. type and the check boxes keep their values, so
        // reopening this same instance starts with the last choice still set.
        view_close.setOnClickListener { view -> this.dismiss() }
        /**
         * 微信支付
         */
        linear_wechat_payment.setOnClickListener { v: View? ->
            type = 0
            check_wechat_payment.isChecked = true
            check_alipay_payment.isChecked = false
        }
        /**
         * 支付宝支付
         */
        linear_alipay_payment.setOnClickListener { v: View? ->
            type = 1
            check_wechat_payment.isChecked = false
            check_alipay_payment.isChecked = true
        }
        // Example: tapping the second row and then confirming calls OnItemClickListener(1, "").
        // Confirming with no row tapped only shows a toast.
        withdrawal_to.setOnClickListener { v: View? ->
            when (type) {
                -1 -> HousekeeperApp.showToast("请选择支付方式")
                0 -> costInterface.OnItemClickListener(type, "")
                1 -> costInterface.OnItemClickListener(type, "")
            }
        }
    }

    /**
     * 显示在屏幕垂直居中位置
     */
    fun showAtScreenBottom(parent: View?) {
        // No horizontal gravity is given. parent only supplies the window token, and the 0,0
        // offsets leave the gravity position unchanged.
        showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0)
        popOutShadow()
    }

    /**
     * 让屏幕阴影
     */
    private fun popOutShadow() {
        // Needs an Activity context. Alpha 0.5 dims the whole window while the popup is shown.
        val window = (context as Activity).window
        val params = window.attributes
        params.alpha = 0.5f
        window.attributes = params
        // Restores alpha 1 on any dismissal: the close icon, an outside tap, the back key or a
        // caller's dismiss(). Setting another dismiss listener afterwards removes this restore.
        setOnDismissListener {
            val windows = window.attributes
            windows.alpha = 1f // 0.0-1.0 屏幕透明度调节
            window.attributes = windows
        }
    }
}
