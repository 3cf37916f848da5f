/*
 * Tip popup in which the user picks a preset amount or types one, picks a payment channel and
 * confirms. All state lives in type and moeny. The five preset buttons and the text field write
 * moeny and repaint the preset backgrounds so that at most one appears highlighted, while the two
 * payment rows write type and toggle the matching checkboxes. Confirm forwards type and moeny as a
 * string to CostInterface only when moeny is at least 0.01 and type is 0 or 1. Layout and
 * listeners are set up during construction; showAtScreenBottom centres the popup and dims the
 * activity until it closes.
 */
package com.galvolia.studentmodule.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.studentmodule.R

//打赏弹窗
class RewardPopupWindow(private val context: Context, private val costInterface : CostInterface) : PopupWindow(context) {


    /**
     * Stays -1 until a payment row is tapped; while it is -1, confirm does nothing, with no toast.
     */
    var type = -1 //微信 支付宝 支付类型
    var amount = ""
    /**
     * Starts at zero, so tapping confirm before picking or typing an amount shows the 请选择金额 toast.
     */
    var moeny = 0.00

    fun init(){
        val focusPopupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_reward, null)
        contentView = focusPopupView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(0x00000000))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true
        val ic_delete = focusPopupView.findViewById<ImageView>(R.id.ic_delete) //x
        val pop_one_point_two_five = focusPopupView.findViewById<Button>(R.id.pop_one_point_two_five) //1.25
        val pop_six_point_six_six = focusPopupView.findViewById<Button>(R.id.pop_six_point_six_six) //6.66
        val pop_twelve_point_five_zero = focusPopupView.findViewById<Button>(R.id.pop_twelve_point_five_zero) //12.50
        val pop_fifty_two = focusPopupView.findViewById<Button>(R.id.pop_fifty_two) //52
        val pop_eighty_eight = focusPopupView.findViewById<Button>(R.id.pop_eighty_eight) //88
        val pop_other_amount = focusPopupView.findViewById<EditText>(R.id.pop_other_amount) //其他金额
        val wechat_payment = focusPopupView.findViewById<LinearLayout>(R.id.wechat_payment) //微信支付
        val alipay_payment = focusPopupView.findViewById<LinearLayout>(R.id.alipay_payment) //支付宝支付
        val check_wechat_payment = focusPopupView.findViewById<CheckBox>(R.id.check_wechat_payment) //微信支付
        val check_alipay_payment = focusPopupView.findViewById<CheckBox>(R.id.check_alipay_payment) //支付宝支付
        val confirm_the_reward = focusPopupView.findViewById<SuperButton>(R.id.confirm_the_reward) //确定打赏

        // Combining the two flags with or asks for a numeric keyboard that also allows a decimal
        // point.
        pop_other_amount!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL


        ic_delete!!.setOnClickListener {
            dismiss()
        }

        // Each payment row sets type and checks only its own box, so the two checkboxes always
        // mirror type after a tap.
        wechat_payment!!.setOnClickListener {
            type = 0
            check_wechat_payment!!.isChecked = true
            check_alipay_payment!!.isChecked = false

        }

        alipay_payment!!.setOnClickListener {
            type = 1
            check_wechat_payment!!.isChecked = false
            check_alipay_payment!!.isChecked = true

        }

        // Each preset listener follows the same pattern: it sets moeny, gives its own button the
        // selector_fe9c03_bakroung background and resets the other four to selected_bg_white.
        pop_one_point_two_five!!.setOnClickListener {
            moeny = 0.02
            pop_one_point_two_five!!.background = context!!.resources.getDrawable(R.drawable.selector_fe9c03_bakroung)
            pop_six_point_six_six!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_twelve_point_five_zero!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_fifty_two!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_eighty_eight!!.background = context!!.resources.getDrawable(R.drawable.selected_bg_white)

        }

        pop_six_point_six_six!!.setOnClickListener {     //6.66
            moeny = 6.66

            pop_one_point_two_five!!.background =   context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_six_point_six_six!!.background =  context!!.resources.getDrawable(R.drawable.selector_fe9c03_bakroung)
            pop_twelve_point_five_zero!!.background = context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_fifty_two!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_eighty_eight!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)

        }

        pop_twelve_point_five_zero!!.setOnClickListener {     //12.50
            moeny = 12.5

            pop_one_point_two_five!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_six_point_six_six!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_twelve_point_five_zero!!.background =  context!!.resources.getDrawable(R.drawable.selector_fe9c03_bakroung)
            pop_fifty_two!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_eighty_eight!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)

        }

        pop_fifty_two!!.setOnClickListener {     //52
            moeny = 52.0

            pop_one_point_two_five!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_six_point_six_six!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_twelve_point_five_zero!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_fifty_two!!.background =  context!!.resources.getDrawable(R.drawable.selector_fe9c03_bakroung)
            pop_eighty_eight!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)

        }

        pop_eighty_eight!!.setOnClickListener {     //88
            moeny = 88.0
            pop_one_point_two_five!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_six_point_six_six!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_twelve_point_five_zero!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_fifty_two!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
            pop_eighty_eight!!.background =  context!!.resources.getDrawable(R.drawable.selector_fe9c03_bakroung)

        }

        pop_other_amount!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit to the field, including clearing it, unhighlights all five presets and
            // replaces moeny with the parsed text, so typing after a preset overrides it; for
            // example, entering 12.5 sets moeny to 12.5.
            override fun afterTextChanged(s: Editable?) {
                pop_one_point_two_five!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
                pop_six_point_six_six!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
                pop_twelve_point_five_zero!!.background = context!!. resources.getDrawable(R.drawable.selected_bg_white)
                pop_fifty_two!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)
                pop_eighty_eight!!.background =  context!!.resources.getDrawable(R.drawable.selected_bg_white)

                // 输入为空或无法解析时金额记为 0
                moeny = pop_other_amount!!.text.toString().trim().toDoubleOrNull() ?: 0.0
            }

        })

        // The popup stays open after the callback fires; it closes only through ic_delete, an
        // outside touch, or the caller.
        confirm_the_reward!!.setOnClickListener { //确定打赏按钮
            // The 0.01 threshold rejects both zero and a typed value such as 0.005 with a toast,
            // while 6.66 passes.
            if (moeny >= 0.01){
                // Both branches make the same call; with a valid amount and type still -1, neither
                // branch runs and the tap has no effect.
                if (type == 0){     //类型 0 微信   1 支付宝

                    // Kotlin's Double.toString formats the amount, so 52.0 is sent as "52.0" and
                    // 12.5 as "12.5".
                    costInterface.OnItemClickListener(type, moeny.toString())
                }else if (type == 1){
                    costInterface.OnItemClickListener(type, moeny.toString())
                }
            }else{
                HousekeeperApp.showToast("请选择金额")
            }



        }
    }


    /**
     * This is declared after type and moeny, so init() runs once those fields already hold their
     * starting values.
     */
    init {
        init()
    }

    //显示在屏幕中间
    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        popOutShadow()
    }

    private fun popOutShadow() {
        // The context must be an Activity, or this cast throws ClassCastException.
        val window = (context as Activity).window
        val lp = window.attributes
        //设置背景颜色变暗
        lp.alpha = 0.5f
        window.attributes = lp
        // On dismissal the window alpha returns to 1; this replaces any earlier dismiss listener.
        setOnDismissListener {
            val attributes = window.attributes
            attributes.alpha = 1f
            window.attributes = attributes
        }
    }
}
