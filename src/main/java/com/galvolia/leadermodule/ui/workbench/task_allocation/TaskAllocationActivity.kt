/*
 * Shows a list of strings in a RecyclerView through TaskAllocationAdapter, with a
 * LeaderWorkbenchPresenter as its presenter. init builds the adapter over `list`, attaches a
 * linear layout manager and registers an item-child click handler. The presenter callbacks take no
 * action.
 */
package com.galvolia.leadermodule.ui.workbench.task_allocation

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.LeaderWorkbenchPresenter
import com.galvolia.leadermodule.ui.workbench.adapter.TaskAllocationAdapter
import kotlinx.android.synthetic.main.activity_task_allocation.*

class TaskAllocationActivity : BaseActivity<LeaderWorkbenchPresenter>(), BaseContract.BaseView {

    var taskAllocationAdapter: TaskAllocationAdapter? = null

    var list: MutableList<String> = ArrayList()

    override fun rootView(): Int {
        return R.layout.activity_task_allocation
    }

    override fun getPresenter(): LeaderWorkbenchPresenter {
        return LeaderWorkbenchPresenter()
    }

    override fun initListener() {

    }

    override fun init() {
        taskAllocationAdapter = TaskAllocationAdapter(R.layout.item_task_allocation, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = taskAllocationAdapter
        // The `!!` cannot throw here because the adapter was assigned two lines above.
        taskAllocationAdapter!!.setOnItemChildClickListener { adapter, view, i ->
        }
    }

    override fun complete(flag: Int) {

    }

    override fun IsSuccess(flag: Int, o: Any?) {

    }

    override fun showError(flag: Int, e: Throwable?) {

    }

}
