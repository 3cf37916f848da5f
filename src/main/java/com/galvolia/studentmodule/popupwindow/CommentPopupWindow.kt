/*
 * Shows a full-width popup listing the replies in twoCommentList and dims the host activity while
 * it is open. The constructor builds the view at once; showAtScreenBottom shows it and dims the
 * window, and dismissal restores full brightness. Clicks are reported to costInterface by code: 0
 * for a child view of any reply row, and -1 with the current text for the input box. Callers that
 * change the list call updata to redraw it.
 */
package com.galvolia.studentmodule.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.student.home.CommentReplayRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.home.adapter.TwoCommentAdapter

open class CommentPopupWindow(private val context: Context,private val twoCommentList:List<CommentReplayRecord>,private val costInterface: CostInterface) : PopupWindow(context) {

    var twoCommentAdapter:TwoCommentAdapter? = null
    /**
     * Property initializers and init blocks run in declaration order. twoCommentAdapter must stay
     * declared above this block, or its null initializer would overwrite the adapter that init()
     * assigns.
     */
    init {
            init()
    }

    fun init() {
        //初始化view
        val view: View
        view = LayoutInflater.from(context).inflate(R.layout.popupwindow_comment, null)

        contentView = view

        //设置宽高
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.DetailAnimation

        //设置点击外部消失
        isFocusable = true
        isOutsideTouchable = true
        // 设置此参数获得焦点，否则无法点击

        val pop_recyclerView = view.findViewById<RecyclerView>(R.id.pop_recyclerView)
        val ic_delete = view.findViewById<ImageView>(R.id.ic_delete)
        val hot_comment_expression = view.findViewById<AppCompatEditText>(R.id.hot_comment_expression)

        ic_delete.setOnClickListener {
            dismiss()
        }
        Log.e("TAG", "init: $twoCommentList", )
        twoCommentAdapter = TwoCommentAdapter(R.layout.item_two_comment,twoCommentList)
        pop_recyclerView.layoutManager = LinearLayoutManager(context)
        pop_recyclerView.adapter = twoCommentAdapter
        // Every reply row reports the same (0, ""), and the position is not passed on.
        twoCommentAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            costInterface.OnItemClickListener(0,"")
        }

        hot_comment_expression.setOnClickListener {
            costInterface.OnItemClickListener(-1,hot_comment_expression.text.toString())

        }



    }
    fun showAtScreenBottom(parent: View?) {

        this.showAtLocation(parent, Gravity.CENTER, 0, 0)
        this.popOutShadow()
    }
    private fun popOutShadow() {
        // context must be an Activity; any other Context makes this cast throw ClassCastException.
        val activity: Activity = context as Activity
        val window = activity.window
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        // Only this listener resets alpha to 1. A later setOnDismissListener from a caller would
        // replace it and leave the activity dimmed.
        this.setOnDismissListener {
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
    }
    fun updata(){
        twoCommentAdapter!!.notifyDataSetChanged()
    }

}
