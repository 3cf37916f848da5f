/*
 * Shows a three-column grid of topics below an anchor view and reports the tapped topic's index
 * and title to a CostInterface. Building the object creates a TopicTypeAdapter over topicList.
 * showAtScreenBottom drops the window under its anchor and dims the host Activity until dismissal.
 */
package com.galvolia.basemodule.common.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.R
import com.galvolia.basemodule.common.adapter.TopicTypeAdapter
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.student.home.HotEventsData

class TopicTypePopupWindow(
    private val context: Context,
    private val topicList: List<HotEventsData>,
    private val costInterface: CostInterface
) :
    PopupWindow(context) {
    /**
     * Null until init() runs during construction and non-null afterwards.
     */
    var topicTypeAdapter: TopicTypeAdapter? = null

    init {
        init()

    }

    fun init() {
        val cameraView = LayoutInflater.from(context).inflate(R.layout.pop_topic_type, null)
        contentView = cameraView
        //设置弹出窗体的View
        width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体的宽
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置弹出窗体的高
        setBackgroundDrawable(ColorDrawable(0x00000000))
        //设置弹出窗体的背景
        animationStyle = R.style.DetailAnimation
        //设置动画
        isFocusable = true
        //设置弹出窗体可点击
        isOutsideTouchable = true  //设置popupWindow外部可点击

        val recyclerView = cameraView.findViewById<RecyclerView>(R.id.pop_recyclerView)
        topicTypeAdapter = TopicTypeAdapter(R.layout.item_topic_type, topicList)
        // Three columns, so seven topics lay out as rows of 3, 3 and 1.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = topicTypeAdapter
        // Listens for child-view clicks, not whole-item clicks. position indexes topicList
        // directly because the adapter was built from that same list. The window is not dismissed.
        topicTypeAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            costInterface.OnItemClickListener(position, topicList[position].title)
        })

    }

    fun showAtScreenBottom(parent: View) {
        // Shows the window under parent, aligned to its left edge, rather than at the screen
        // bottom. Here parent must be non-null.
        showAsDropDown(parent)
        popOutShadow()
    }


    //改变背景颜色
    private fun popOutShadow() {
        // 设置背景颜色变暗
        val window = context as Activity
        // The context must be an Activity. Alpha 0.5 dims its whole window, including the area
        // above the anchor.
        val lp = window.window.attributes
        lp.alpha = 0.5f
        window.window.attributes = lp
        // Restores alpha 1 whenever the grid is dismissed.
        setOnDismissListener {
            // 设置背景颜色变亮
            val lp = window.window.attributes
            lp.alpha = 1f
            window.window.attributes = lp
        }
    }


}
