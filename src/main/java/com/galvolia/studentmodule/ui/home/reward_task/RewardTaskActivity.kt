/*
 * Shows two three-column grids of dictionary items and opens the report screen for a tapped item.
 * Each onResume and each pull-to-refresh empties both lists, shows the dialog and asks
 * RewardTaskPresenter for the hidden_trouble_investigation and emergency_reort dictionaries. The
 * presenter answers through IsSuccess or showError, and the flag picks the target: flag 1 fills
 * list1 behind hidden_recyclerView, and flag 4 fills list behind emergency_recyclerView. The
 * adapters keep these same list objects, so the activity only notifies them.
 */
package com.galvolia.studentmodule.ui.home.reward_task

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.home.adapter.RewardTasAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_reward_task.*

class RewardTaskActivity : BaseActivity<RewardTaskPresenter>(), BaseContract.BaseView {
    override fun initListener() {
    }

    override fun getPresenter(): RewardTaskPresenter {
        return RewardTaskPresenter()
    }

    override fun rootView(): Int {
        return R.layout.activity_reward_task
    }

    override fun init() {
        // Clearing both lists and notifying the adapters before the requests go out makes the
        // replies append to empty lists rather than add to old items.
        smartRefreshLayout.setOnRefreshListener {
            list.clear()
            list1.clear()
            rewardTasAdapter?.notifyDataSetChanged()
            rewardTasAdapter1?.notifyDataSetChanged()
            dialog.show()
            presenter.getDictItems1("emergency_reort")
            presenter.getDictItems("hidden_trouble_investigation")
        }
        // Load-more is off, so each reload replaces the contents of both grids.
        smartRefreshLayout.setEnableLoadMore(false)
        rewardTasAdapter = RewardTasAdapter(R.layout.item_reward_task,list1)
        hidden_recyclerView.layoutManager = GridLayoutManager(this,3)
        hidden_recyclerView.adapter = rewardTasAdapter
        // Position indexes list1 because this adapter was built on it. The tapped entry's value
        // and title go to the report screen with type 2.
        rewardTasAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance().build("/studnet/home/reward_task/emergency_report/EmergencyReportActivity")
                .withString("context","隐患排查")
                .withInt("type",2)
                .withString("value",list1.get(position).value)
                .withString("title",list1.get(position).title)
                .navigation()
        }
        rewardTasAdapter1 = RewardTasAdapter(R.layout.item_reward_task,list)
        emergency_recyclerView.layoutManager = GridLayoutManager(this,3)
        emergency_recyclerView.adapter = rewardTasAdapter1
        // This uses the same route as the hidden grid, but with type 1 and entries from list.
        rewardTasAdapter1!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance().build("/studnet/home/reward_task/emergency_report/EmergencyReportActivity")
                .withString("context","突发报备")
                .withInt("type",1)
                .withString("value",list.get(position).value)
                .withString("title",list.get(position).title)
                .navigation()
        }
    }

    // This also runs on first start, right after init, which is why init sends no request of its
    // own.
    override fun onResume() {
        super.onResume()
        list.clear()
        list1.clear()
        rewardTasAdapter?.notifyDataSetChanged()
        rewardTasAdapter1?.notifyDataSetChanged()
        dialog.show()
        presenter.getDictItems1("emergency_reort")
        presenter.getDictItems("hidden_trouble_investigation")
    }

    var hashMap :HashMap<String,Any> = HashMap()
    var rewardTasAdapter: RewardTasAdapter?=null
    var list:MutableList<HotEventsData> = arrayListOf()
    var list1:MutableList<HotEventsData> = arrayListOf()
    var rewardTasAdapter1: RewardTasAdapter?=null
    // Any reply, whatever its flag, dismisses the dialog and ends the refresh, so with two
    // requests in flight the first reply closes the dialog. Flags 0, 2 and 3 are ignored. A code
    // other than 200 leaves that list empty after the earlier clear.
    override fun IsSuccess(flag: Int, any: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when(flag){
            1->{
                var baseBean:HotEvents = any as HotEvents
                if(baseBean.code == 200){
                    list1.addAll(baseBean.result)
                    rewardTasAdapter!!.notifyDataSetChanged()
                }
            }
            4->{
                var baseBean:HotEvents = any as HotEvents
                if(baseBean.code == 200){
                    list.addAll(baseBean.result)
                    rewardTasAdapter1!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun complete(flag: Int) {
    }

    // A failure only stops the spinners, and the list for that flag stays empty.
    override fun showError(flag: Int, exception: Throwable) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

}
