/*
 * Shows a full-width popup built from the successful-withdrawal layout, centred on a parent view,
 * and dims the hosting Activity window while the popup is visible. The constructor inflates and
 * configures the window. Calling showAtScreenBottom then places the popup and runs popOutShadow,
 * whose dismiss listener undoes the dimming.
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
import android.widget.PopupWindow
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.lawyer.R

/**
 *  @Function: 提现申请成功
 */
class SuccessfulWithdrawalPopupWindow(private val context: Context,private val money:Double,private val costInterface: CostInterface) :
    PopupWindow(
        context
    ) {
    var type = -1
    /**
     * This runs during construction, so the popup is fully configured before any caller can show
     * it.
     */
    init {
        //设置宽高跟布局
        init()
    }

    fun init() {

        val contentView =
            LayoutInflater.from(context).inflate(R.layout.popupwindow_successful_withdrawal, null)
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
    }
    fun updata(){
    }
    /**
     * 屏幕居中显示
     */
    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        // Dimming happens only after showAtLocation, so the listener that restores the alpha is
        // installed only when the popup is shown this way.
        popOutShadow()
    }

    // 设置屏幕背后阴影状态
    private fun popOutShadow() {
        // This needs an Activity context, because any other Context makes the cast throw
        // ClassCastException. Reassigning window.attributes is what makes the window apply the 0.5
        // alpha.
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
