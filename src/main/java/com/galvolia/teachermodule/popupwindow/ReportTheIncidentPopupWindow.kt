/*
 * Builds a focusable popup that lists teacher role records and reports which one was tapped. The
 * constructor runs init, which inflates the layout, sets up the window and binds the list adapter.
 * A tap on a row's child view passes the row position to costInterface and closes the popup.
 * showAtScreenBottom shows the popup and dims the host activity, and the dismiss listener restores
 * full opacity.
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
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.SuperButton
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.teacher.workbench.SchoolTeacherRoleListRecord
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.adapter.ReportTheIncidentAdapter

class ReportTheIncidentPopupWindow(context: Context, list: List<SchoolTeacherRoleListRecord>, costInterface: CostInterface) : PopupWindow(context) {

    private var mContext: Context = context
    private var list: List<SchoolTeacherRoleListRecord> = list
    var reportTheIncidentAdapter: ReportTheIncidentAdapter? = null
    private var costInterface = costInterface

    init {
        init()
    }

    fun init() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_report_the_incident, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        // Focusable and outside-touchable together let a tap outside the popup close it, which
        // also runs the listener that restores opacity.
        isFocusable = true
        isOutsideTouchable = true

        val recyclerView = view.findViewById<RecyclerView>(R.id.pop_recyclerView)
        val pop_event = view.findViewById<AppCompatEditText>(R.id.pop_event)
        val pop_sure = view.findViewById<SuperButton>(R.id.pop_sure)


        reportTheIncidentAdapter = ReportTheIncidentAdapter(R.layout.item_pop_report_the_incident, list)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = reportTheIncidentAdapter
        reportTheIncidentAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            costInterface.OnItemClickListener(position, "")
            dismiss()
        }

        pop_sure.setOnClickListener {

        }

    }

    fun updata() {


    }

    fun showAtScreenBottom(parent: View) {
        // Despite the method's name, Gravity.CENTER with zero offsets centres the popup in the
        // parent's window.
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        popOutShadow()
    }

    private fun popOutShadow() {
        // The context must be an Activity, or this cast throws ClassCastException. Alpha 0.5 dims
        // the window while the popup is shown.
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
