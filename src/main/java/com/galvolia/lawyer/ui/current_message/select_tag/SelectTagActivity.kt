/*
 * Shows tag strings in a RecyclerView inside a SmartRefreshLayout. The adapter wraps the very
 * object held in list, so changes to that list show after notifying the adapter. Paging state
 * lives in Constant.PAGEADD rather than in this activity: refresh resets it to 1 and load-more
 * raises it, while this code never fills the list.
 */
package com.galvolia.lawyer.ui.current_message.select_tag

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.current_message.CurrentMessagePresenter
import com.galvolia.lawyer.ui.current_message.adapter.SelectTagAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 选择标签
 */
class SelectTagActivity :
    BaseActivity<CurrentMessagePresenter>(),
    BaseContract.BaseView {
    var list: MutableList<String> = arrayListOf()//列表数据
    var selectTagAdapter: SelectTagAdapter? = null//标签列表adapter

    override fun rootView(): Int {
        return R.layout.activity_select_tag
    }

    override fun getPresenter(): CurrentMessagePresenter? {
        return CurrentMessagePresenter()
    }

    override fun init() {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            // Clearing before the notify keeps adapter and list in step, and the refresh indicator
            // is finished at once because no request is awaited.
            list.clear()
            selectTagAdapter?.notifyDataSetChanged()
            Constant.PAGEADD = 1
            it.finishRefresh()
        }
        //上拉加载
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // For example, a refresh followed by two load-mores leaves the counter at 3; the
            // load-more indicator is not finished here.
            Constant.PAGEADD++
        }
        // The adapter must exist before the item-child listener is set below, which reaches it
        // through !!.
        selectTagAdapter = SelectTagAdapter(R.layout.item_select_tag, list)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = selectTagAdapter
        selectTagAdapter!!.setOnItemChildClickListener { adapter, view, position ->
        }
    }

    override fun initListener() {}


    override fun IsSuccess(flag: Int, o: Any?) {
    }

    override fun complete(flag: Int) {
    }

    override fun showError(flag: Int, e: Throwable?) {
    }
}
