/*
 * Shows a selection popup in one of two modes: a single-choice list of entries, or a pair of
 * checkboxes for an on and off state. Both modes report the choice through the callback. The list
 * sends the index and title, and the checkboxes send code 1 or 2. The constructor stores the list
 * and callback and runs init, which builds the adapter and listeners. showAtScreenBottom shows the
 * popup vertically centred and dims the host Activity until dismissal.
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
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.consultation.adapter.WorkOrderTypePopAdapter

/**
 * 工单界面
 * 风险类别弹窗
 */
class WorkOrderTypePopupWindow : PopupWindow {
    private var context: Context? = null
    private var type = 0
    /**
     * Public so callers can reach the adapter after construction. It is assigned in init.
     */
    var workOrderTypePopAdapter: WorkOrderTypePopAdapter? = null
    private var list: List<HotEventsData>
    private val costInterface: CostInterface

    constructor(
        context: Context,
        type: Int,
        list: List<HotEventsData>,
        costInterface: CostInterface
    ) : super(context) {
        this.context = context
        this.type = type
        this.list = list
        this.costInterface = costInterface
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_work_order_type, null)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true
        val popRecyclerView: RecyclerView = view.findViewById(R.id.pop_recyclerView)
        //开启状态
        val itemLinear: LinearLayout = view.findViewById(R.id.item_linear)
        val itemOpen: CheckBox = view.findViewById(R.id.item_open)
        val itemNotOpen: CheckBox = view.findViewById(R.id.item_not_open)

        workOrderTypePopAdapter = WorkOrderTypePopAdapter(R.layout.item_pop_order_type, list as MutableList<HotEventsData>)
        popRecyclerView.layoutManager = LinearLayoutManager(context)
        popRecyclerView.adapter = workOrderTypePopAdapter
        // Single choice: isCheck is cleared on every entry except the tapped one, on the same
        // objects the caller passed in. For three entries and position 1, the flags become false,
        // true, false, and the callback gets 1 and the second entry's title. This listener is set
        // in every mode.
        workOrderTypePopAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            for (j in 0 until list.size) {
                if (j == position) {
                    list[j].isCheck = true
                } else {
                    list[j].isCheck = false
                }
                workOrderTypePopAdapter?.notifyDataSetChanged()
            }
            costInterface.OnItemClickListener(position, list[position].title)
        }
        // Types other than 1 and 2 leave both sections as the layout declares them.
        when (type) {
            1 -> {
                popRecyclerView.visibility = View.VISIBLE
                itemLinear.visibility = View.GONE
            }
            2 -> {
                popRecyclerView.visibility = View.GONE
                itemLinear.visibility = View.VISIBLE

                //开启
                itemOpen.setOnClickListener {
                    costInterface.OnItemClickListener(1, "")
                    itemOpen.isChecked = true
                    itemNotOpen.isChecked = false
                }
                //未开启
                itemNotOpen.setOnClickListener {
                    costInterface.OnItemClickListener(2, "")
                    itemOpen.isChecked = false
                    itemNotOpen.isChecked = true
                }
            }
        }

    }

    fun showAtScreenBottom(parent: View) {
        showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0)
        popOutShadow()
    }

    private fun popOutShadow() {
        val window = (context as Activity).window
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        // 设置弹出窗体的背景
        //当弹出窗体消失，就恢复为原来的颜色
        setOnDismissListener {
            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
    }
}
