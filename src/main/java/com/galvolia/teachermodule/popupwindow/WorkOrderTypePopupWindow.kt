/*
 * Builds a popup whose content depends on type: 1 shows a list of HotEventsData rows and 2 shows a
 * pair of checkboxes. The constructor runs init, which inflates the view, sets up the window and
 * binds both controls. A tap on a list row reports the row position to costInterface and dismisses
 * the popup. A checkbox tap reports 1 or 2 and leaves the popup open. showAtScreenBottom centres
 * it vertically and dims the host activity, and the dismiss listener undoes the dimming.
 */
package com.galvolia.teachermodule.popupwindow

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
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.adapter.IncidentAdapter

class WorkOrderTypePopupWindow(context: Context, type: Int, list: List<HotEventsData>, costInterface: CostInterface) : PopupWindow(context) {

    private var mContext: Context = context
    /**
     * Only 1 and 2 are handled in init. Any other value leaves the list and the checkbox row with
     * the visibility set in the layout.
     */
    private var type: Int = type
    private var list: List<HotEventsData> = list
    var incidentAdapter: IncidentAdapter? = null
    private var costInterface = costInterface

    init {
        init()
    }

    fun init() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_work_order_type, null)
        contentView = view
        // WRAP_CONTENT width sizes the popup to its content instead of the full screen width.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true

        val recyclerView = view.findViewById<RecyclerView>(R.id.pop_recyclerView)
        val itemLinear: LinearLayout = view.findViewById(R.id.item_linear)
        val itemOpen: CheckBox = view.findViewById(R.id.item_open)
        val itemNotOpen: CheckBox = view.findViewById(R.id.item_not_open)

        incidentAdapter = IncidentAdapter(R.layout.item_pop_report_the_incident, list)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = incidentAdapter
        // Reports the row position, then dismisses, which also restores the activity's opacity.
        incidentAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            costInterface.OnItemClickListener(position, "")
            dismiss()
        }

        // Only one of the two controls is visible at a time, so only its clicks can reach
        // costInterface.
        when (type) {
            1 -> {
                recyclerView.visibility = View.VISIBLE
                itemLinear.visibility = View.GONE
            }
            2 -> {
                recyclerView.visibility = View.GONE
                itemLinear.visibility = View.VISIBLE
                // The two boxes act as a radio pair: each click checks its own box and clears the
                // other. A tap on an already-checked box toggles it off first, then
                // setChecked(true) turns it back on. Example: tapping item_not_open sends 2 and
                // leaves only that box checked.
                itemOpen.setOnClickListener {
                    costInterface.OnItemClickListener(1, "")
                    itemOpen.setChecked(true)
                    itemNotOpen.setChecked(false)
                }
                itemNotOpen.setOnClickListener {
                    costInterface.OnItemClickListener(2, "")
                    itemOpen.setChecked(false)
                    itemNotOpen.setChecked(true)
                }
            }
        }
    }


    fun showAtScreenBottom(parent: View) {
        // Centres the popup vertically in the parent's window with zero offsets.
        showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0)
        popOutShadow()
    }

    private fun popOutShadow() {
        // The context must be an Activity, or this cast throws. Alpha 0.5 dims its window until
        // the dismiss listener sets it back to 1.
        val window = (mContext as Activity).window
        val params = window.attributes
        params.alpha = 0.5f
        window.attributes = params
        setOnDismissListener {
            val params = window.attributes
            params.alpha = 1f
            window.attributes = params
        }
    }
}
