/*
 * Shows a paged list of task-assignor records with pull-to-refresh and load-more. Both listeners
 * write type, page and size into one shared hashMap and ask LeaderTaskAllocationPresenter for that
 * page. Results come back through IsSuccess or showError, which end both loading animations. The
 * page number is held in the static Constant.PAGEADD, so a refresh resets it to 1. Tapping a row
 * opens its details screen by id.
 */
package com.galvolia.leadermodule.ui.workbench.leader_task_allocation.allocate_all

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignor
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignorRecord
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.leader_task_allocation.LeaderTaskAllocationPresenter
import com.galvolia.leadermodule.ui.workbench.leader_task_allocation.adpter.AllocateAllAdapter
import kotlinx.android.synthetic.main.activity_allocate_all.*

class AllocateAllActivity :
    BaseActivity<LeaderTaskAllocationPresenter>(),  BaseContract.BaseView {
    // This list backs the adapter. A refresh clears it and each successful response appends to it,
    // so positions in the list match the adapter's rows.
    var list: MutableList<SelectTaskAssignorRecord> = java.util.ArrayList()
    var allocateAllAdapter: AllocateAllAdapter? = null
    var hashMap = HashMap<String,Any>()
    override fun rootView(): Int {
        return R.layout.activity_allocate_all
    }

    override fun getPresenter(): LeaderTaskAllocationPresenter {
        return LeaderTaskAllocationPresenter()
    }

    override fun init() {

        smartRefreshLayout.autoRefresh()

        smartRefreshLayout.setOnRefreshListener {

            // The page is reset first, so the next load-more asks for page 2.
            Constant.PAGEADD = 1

            list.clear()
            allocateAllAdapter?.notifyDataSetChanged()
            hashMap.put("type",1)
            hashMap.put("pageNo",1)
            hashMap.put("pageSize",Constant.SIZE)

            presenter.getSelectTaskAssignor(hashMap)
        }

        smartRefreshLayout.setOnLoadMoreListener {

            // This advances the shared page. showError steps it back if the request fails.
            Constant.PAGEADD = Constant.PAGEADD+1
            hashMap.put("type",1)
            hashMap.put("pageNo",Constant.PAGEADD)
            hashMap.put("pageSize",Constant.SIZE)

            presenter.getSelectTaskAssignor(hashMap)
        }


        allocateAllAdapter = AllocateAllAdapter(R.layout.item_allocate_all,list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = allocateAllAdapter

        // Taps on item_linear and item_see both arrive here, and each opens the details screen for
        // that row's record id.
        allocateAllAdapter!!.setOnItemChildClickListener { adapter, view, position ->

            ARouter.getInstance().build("/leader/ui/workbench/leader_task_allocation/details/AllocateAllDetailsActivity").withString("id",list[position].id).navigation()



        }
    }




    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, bean: Any?) {

        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()

        when(flag){
            0->{

                val selectTaskAssignor = bean as SelectTaskAssignor

                if (selectTaskAssignor.code==200){

                    list.addAll(selectTaskAssignor.result.records)
                    allocateAllAdapter!!.notifyDataSetChanged()


                }



            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        // A failed request rolls the page back, so the next load-more retries the same page. For
        // example, a failed page 3 leaves PAGEADD at 2. Page 1 is never decremented.
        if (flag == 0 && Constant.PAGEADD > 1) Constant.PAGEADD = Constant.PAGEADD - 1
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {

    }
}
