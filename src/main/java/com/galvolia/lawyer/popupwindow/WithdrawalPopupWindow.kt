/*
 * Presents a centred withdrawal popup that shows an amount and lets the user pick one of two
 * payout options before confirming. The two option rows and the confirm button share the type
 * field. Each row sets type to 0 or 1 and ticks the matching checkbox, and the button reads type
 * to either warn the user or hand the choice to costInterface. Showing the popup through
 * showAtScreenBottom dims the host Activity window, and the dismiss listener set at that point
 * brings full opacity back.
 */
package com.galvolia.lawyer.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.lawyer.R

/**
 *  @Function: 提现弹窗
 */
class WithdrawalPopupWindow(private val context: Context,private val money:Double,private val costInterface:CostInterface) : PopupWindow(context) {
    /**
     * This holds the selected option: -1 until a row is tapped, then 0 or 1. It is not reset on
     * dismiss, so a reused instance keeps its last choice.
     */
    var type = -1
    init {
        //设置宽高跟布局
        init()
    }

    fun init() {

        val contentView =
            LayoutInflater.from(context).inflate(R.layout.popupwindow_withdrawal, null)
        this.contentView = contentView
        //设置弹窗窗口宽度占满父布局
        width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹窗窗口高度为内容高度
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        //设置弹窗外部可点击
        setBackgroundDrawable(ColorDrawable(0x00000000));
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val pop_canle=contentView.findViewById<ImageView>(R.id.pop_canle)
        val pop_money=contentView.findViewById<TextView>(R.id.pop_money)
        val wechat_payment=contentView.findViewById<LinearLayout>(R.id.wechat_payment)
        val alipay_payment=contentView.findViewById<LinearLayout>(R.id.alipay_payment)
        val check_wechat_payment=contentView.findViewById<CheckBox>(R.id.check_wechat_payment)
        val check_alipay_payment=contentView.findViewById<CheckBox>(R.id.check_alipay_payment)
        val withdrawal_to=contentView.findViewById<SuperButton>(R.id.withdrawal_to)
        // The amount uses Kotlin's Double formatting, so a money of 100.0 displays as "100.0 元".
        pop_money.text="$money 元"
        // Closing through dismiss also fires the alpha-restoring listener when the popup was shown
        // via showAtScreenBottom.
        pop_canle.setOnClickListener {
            dismiss()
        }
        // Each row tap sets both checkboxes, so after any row tap exactly one of them is checked
        // and it matches type.
        wechat_payment.setOnClickListener {
            type=0
            check_wechat_payment.isChecked=true
            check_alipay_payment.isChecked=false
        }
        alipay_payment.setOnClickListener {
            type=1
            check_wechat_payment.isChecked=false
            check_alipay_payment.isChecked=true
        }
        withdrawal_to.setOnClickListener {
            // For example, with no row tapped type is -1 and only the toast appears. After tapping
            // the second row type is 1, the button text changes and costInterface receives (1,
            // ""). The popup is not dismissed here, so closing it is left to the receiver or the
            // user.
            when(type){
                -1-> HousekeeperApp.showToast("请选择提现方式")
                0->{
                    withdrawal_to.setText("提现到微信")
                    costInterface.OnItemClickListener(type,"")
                }
                1->{
                    withdrawal_to.setText("提现到支付宝")
                    costInterface.OnItemClickListener(type,"")
                }
            }
        }
    }
    fun updata(){
    }
    /**
     * 屏幕居中显示
     */
    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        popOutShadow()
    }

    // 设置屏幕背后阴影状态
    private fun popOutShadow() {
        // The cast needs an Activity context. The host window stays at alpha 0.5 until dismissal
        // restores 1.0.
        val window: Window = (context as Activity).getWindow()
        val params: WindowManager.LayoutParams = window.attributes
        params.alpha = 0.5f
        window.attributes = params
        // 弹窗消失时的事件
        this.setOnDismissListener {
            val params: WindowManager.LayoutParams = window.attributes
            params.alpha = 1.0f
            window.attributes = params
        }
    }
}
