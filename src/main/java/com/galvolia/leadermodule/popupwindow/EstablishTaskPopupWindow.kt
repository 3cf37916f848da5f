/*
 * A popup that lists SelectTeacherResult items in a vertical RecyclerView and reports the tapped
 * item's position to the caller's CostInterface. The constructor runs init, which builds the
 * content view, sizes it to wrap content and wires the adapter. showAtScreenBottom then displays
 * the popup and dims the host activity until dismissal restores full opacity.
 */
package com.galvolia.leadermodule.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.leader.workbench.SelectTeacherResult
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.adapter.EstablishTaskPopAdapter

//建立任务弹窗

class EstablishTaskPopupWindow(
    private val context: Context,
    private val list: List<SelectTeacherResult?>,
    private val costInterface: CostInterface
) :
    PopupWindow(context) {
    var establishTaskPopAdapter: EstablishTaskPopAdapter? = null
    init {
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_establish_task, null)
        contentView = view
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation
        isFocusable = true
        isOutsideTouchable = true
        val pop_recyclerView = view.findViewById<RecyclerView>(R.id.pop_recyclerView)
        establishTaskPopAdapter = EstablishTaskPopAdapter(R.layout.item_pop_report_the_incident, list as List<SelectTeacherResult>?)
        pop_recyclerView.layoutManager = LinearLayoutManager(context)
        pop_recyclerView.adapter = establishTaskPopAdapter
        // Only clicks on child views inside a row fire this. The popup closes first, then the
        // position is passed on with an empty string.
        establishTaskPopAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            dismiss()
            costInterface.OnItemClickListener(position,"")
        }
    }

    fun showAtScreenBottom(parent: View?) {
        // It is placed with CENTER_VERTICAL at zero offset, not at the bottom.
        showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0)
        popOutShadow()
    }


    private fun popOutShadow() {
        // The context must be an Activity because dimming goes through its window; any other
        // context makes this cast throw.
        val activity = context as Activity
        val window = activity.window
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        // Restoring alpha in the dismiss listener covers every way the popup closes, including
        // outside touches and the item click.
        setOnDismissListener {
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
    }

}
