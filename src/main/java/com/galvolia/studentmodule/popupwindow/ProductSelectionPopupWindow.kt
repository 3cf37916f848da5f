/*
 * Builds a bottom popup that shows one product's image, name, remaining exchange chances, redeemed
 * count and points, and lets the user pick one variant from a three-column grid. The init block
 * inflates the layout and wires every listener during construction, so the window is ready before
 * showAtScreenBottom displays it and dims the host activity. A child-view click in the grid marks
 * exactly that entry as checked and records it in detailList and number. The confirm button hands
 * these to the PaymentInterface callback only once number is non-empty; otherwise it shows a
 * toast. Dismissing the popup restores the activity's brightness.
 */
package com.galvolia.studentmodule.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.view.PaymentInterface
import com.galvolia.basemodule.domino.student.mine.AppIntegeralProductByIdDetail
import com.galvolia.basemodule.domino.student.mine.AppIntegeralProductByIdResult
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.integral.adapter.ProductSelectionPopAdapter

// 商品选择弹窗
class ProductSelectionPopupWindow(private val context: Context, private val appIntegeralProductByIdResult: AppIntegeralProductByIdResult, private val costInterface : PaymentInterface) : PopupWindow(context) {

    /**
     * These initializers run before the init block further down, because Kotlin runs initializers
     * and init blocks in declaration order; placed below it, they would reset the adapter that
     * init() assigns back to null.
     */
    var productSelectionPopAdapter : ProductSelectionPopAdapter? = null
    /**
     * Id of the chosen variant; it stays null until the first grid click, and the confirm button
     * treats null or empty as "nothing chosen".
     */
    var number: String? = null
    /**
     * Chosen detail entry, always assigned in the same step as number, so it is non-null whenever
     * number has been set from a click.
     */
    var detailList: AppIntegeralProductByIdDetail? = null


    fun init(){
        val focusPopupView = LayoutInflater.from(context).inflate(R.layout.pop_product_selection, null)
        contentView = focusPopupView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(0x00000000))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true
        val pop_img = focusPopupView.findViewById<ImageView>(R.id.pop_img)
        val pop_name = focusPopupView.findViewById<TextView>(R.id.pop_name)
        val pop_first = focusPopupView.findViewById<TextView>(R.id.pop_first)
        val pop_converted = focusPopupView.findViewById<TextView>(R.id.pop_converted)
        val pop_integral = focusPopupView.findViewById<TextView>(R.id.pop_integral)
        val pop_redeem_now = focusPopupView.findViewById<SuperButton>(R.id.pop_redeem_now) //立即兑换
        val pop_recyclerView = focusPopupView.findViewById<RecyclerView>(R.id.pop_recyclerView)
        val pop_exchange = focusPopupView.findViewById<Button>(R.id.pop_exchange)
        val pop_no_exchange = focusPopupView.findViewById<TextView>(R.id.pop_no_exchange)

        // The adapter gets appIntegeralProductByIdResult.detailList, the same list whose isCheck
        // flags the click handler below rewrites before calling notifyDataSetChanged.
        productSelectionPopAdapter = ProductSelectionPopAdapter(R.layout.item_productselection_pop, appIntegeralProductByIdResult.detailList)
        pop_recyclerView.layoutManager = GridLayoutManager(context, 3)
        pop_recyclerView.adapter = productSelectionPopAdapter

        productSelectionPopAdapter!!.setOnItemChildClickListener { adapter, view, position ->

            for (i in 0 .. appIntegeralProductByIdResult.detailList.size-1){
                // Each pass sets isCheck to true only at the clicked position, so at most one
                // entry stays checked; clicking position 2 of four entries leaves 0, 1 and 3
                // unchecked.
                appIntegeralProductByIdResult.detailList[i].isCheck = i==position
                productSelectionPopAdapter?.notifyDataSetChanged()
                if (i == position) {
                    detailList = appIntegeralProductByIdResult.detailList[i]
                    number = appIntegeralProductByIdResult.detailList[i].id
                }
            }

        }

        Glide.with(context).load(appIntegeralProductByIdResult.imgUrl).into(pop_img)
        pop_name.text = appIntegeralProductByIdResult.productName
        pop_first.text = "还有${appIntegeralProductByIdResult.exchangeNum}次兑换机会"
        pop_converted.text = "${appIntegeralProductByIdResult.stock.toString()}人已兑换"
        pop_integral.text = "${appIntegeralProductByIdResult.integeral.toString()}"//积分
        pop_redeem_now.visibility = View.GONE

        // With exchangeNum 1 or more the button reads 确认兑换; with 0 or less it reads 缺货.
        if (appIntegeralProductByIdResult.exchangeNum >= 1){ //没有剩余兑换机会时显示缺货
            pop_exchange.text = "确认兑换"
        }else{
            pop_exchange.text = "缺货"
        }


        pop_no_exchange.setOnClickListener {
            dismiss()
        }

        pop_exchange.setOnClickListener {
            // TextUtils.isEmpty is true for both null and "", so a variant whose id is an empty
            // string counts as unselected; otherwise the callback gets fixed arguments 0 and ""
            // plus the chosen id and entry.
            if (!TextUtils.isEmpty(number)){
                costInterface.OnItemClickListener(0, "", number!!, detailList!!)
            }else{
                HousekeeperApp.showToast("请选择商品属性")
            }

        }


    }

    /**
     * Runs after the property initializers above, so the views and adapter exist as soon as the
     * constructor returns.
     */
    init {
        init()
    }

    //显示在屏幕底部
    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        popOutShadow()
    }

    private fun popOutShadow() {
        // The cast needs the constructor's context to be an Activity; any other Context throws
        // ClassCastException here.
        val window = (context as Activity).window
        val lp = window.attributes
        //设置背景颜色变暗
        lp.alpha = 0.5f
        window.attributes = lp
        // Setting the dismiss listener here replaces any one set earlier, and it puts the window
        // alpha back to 1 when the popup closes.
        setOnDismissListener {
            val attributes = window.attributes
            attributes.alpha = 1f
            window.attributes = attributes
        }
    }
}
