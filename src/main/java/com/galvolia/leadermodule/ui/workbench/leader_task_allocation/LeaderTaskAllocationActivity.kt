/*
 * Lists task assignments in pages and opens their details or the task creation screens. A pull to
 * refresh restarts at page 1 with an empty list, and a load more asks for the next page through
 * the shared Constant.PAGEADD counter. Both go through the same presenter call, whose reply comes
 * back to IsSuccess or showError with flag 0. Rows from each successful page are appended to list,
 * which is handed to the adapter, and the adapter is notified after each change.
 */
package com.galvolia.leadermodule.ui.workbench.leader_task_allocation

import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignor
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignorRecord
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.leader_task_allocation.adpter.AllocateAllAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class LeaderTaskAllocationActivity : BaseActivity<LeaderTaskAllocationPresenter>(), BaseContract.BaseView {
    /**
     * Created in init after the refresh listener is set, which is why that listener uses ?. on it.
     */
    var allocateAllAdapter : AllocateAllAdapter? = null
    /**
     * Rows shown by the adapter; cleared on refresh and appended to on each successful page.
     */
    var list : MutableList<SelectTaskAssignorRecord> = ArrayList()
    /**
     * Request parameters reused across calls; each call writes the same three keys, so no stale
     * value is sent.
     */
    var hashMap :HashMap<String,Any> = HashMap()

    override fun rootView(): Int {
        return R.layout.activity_leader_task_allocation
    }

    override fun getPresenter(): LeaderTaskAllocationPresenter {
        return LeaderTaskAllocationPresenter()
    }

    override fun init() {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            // The counter reset, clearing and notify come first, so page 1 replaces the old rows
            // instead of following them.
            Constant.PAGEADD = 1
            list.clear()
            allocateAllAdapter?.notifyDataSetChanged()
            hashMap.put("type",0)
            hashMap.put("pageNo",1)
            hashMap.put("pageSize",Constant.SIZE)
            presenter.getSelectTaskAssignor(hashMap)
        }

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // The shared page counter is bumped before the request; a failed load steps it back, so
            // a retry asks for the same page.
            Constant.PAGEADD = Constant.PAGEADD + 1
            hashMap.put("type",0)
            hashMap.put("pageNo", Constant.PAGEADD)
            hashMap.put("pageSize",Constant.SIZE)
            presenter.getSelectTaskAssignor(hashMap)
        }

        allocateAllAdapter = AllocateAllAdapter(R.layout.item_allocate_all,list)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = allocateAllAdapter
        // position indexes list, the same list the adapter was built with, so the clicked row's id
        // is routed to the details screen.
        allocateAllAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance().build("/leader/ui/workbench/leader_task_allocation/details/AllocateAllDetailsActivity").withString("id",list[position].id).navigation()
        }

    }

    override fun initListener() {
        findViewById<CardView>(R.id.assign_tasks).setOnClickListener {
            ARouter.getInstance().build("/leader/ui/workbench/establish_task/EstablishTaskActivity").withInt("role",1).navigation()
        }

        findViewById<CardView>(R.id.cardview_allocate_all).setOnClickListener {
            ARouter.getInstance().build("/leader/ui/workbench/leader_task_allocation/allocate_all/AllocateAllActivity").navigation()
        }
    }

    override fun IsSuccess(flag: Int, `object`: Any?) {
        dialog!!.dismiss()
        // Both finish calls run because one callback serves refresh and load more alike.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()

        when(flag){
            0 -> {
                var selectvalue : SelectTaskAssignor = `object` as SelectTaskAssignor
                if (selectvalue.code == 200){
                    // The count is the size of this page only, e.g. "(10)" for a page of 10 rows,
                    // not the total held in list.
                    findViewById<TextView>(R.id.hang_in_number).text = "("+selectvalue.result.records.size+")"
                    list.addAll(selectvalue.result.records)
                    allocateAllAdapter!!.notifyDataSetChanged()
                } else if (Constant.PAGEADD > 1) {
                    Constant.PAGEADD = Constant.PAGEADD - 1
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog!!.dismiss()
        // Same step back as a non-200 reply, limited to the list request's flag 0.
        if (flag == 0 && Constant.PAGEADD > 1) Constant.PAGEADD = Constant.PAGEADD - 1
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
}
