/*
 * Shows a leader a refreshable list of report entries and a shortcut to file a new incident
 * report. init shows or hides cardview_all_escalation by the stored roleType, then wires
 * pull-to-refresh and load-more to reset or advance the shared PAGEADD counter and write it into
 * hasMap, and binds the adapter to list. Presenter results come back through IsSuccess or
 * showError, and both dismiss the dialog and stop any refresh or load-more animation.
 */
package com.galvolia.leadermodule.ui.workbench.special_line_for_leaders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant.PAGEADD
import com.galvolia.basemodule.api.Constant.SIZE
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.special_line_for_leaders.adapter.SpecialLineForLeadersAdapter
import kotlinx.android.synthetic.main.activity_special_line_for_leaders.*

class SpecialLineForLeadersActivity : BaseActivity<SpecialLineForLeadersPresenter>(),
    BaseContract.BaseView {

    var specialLineForLeadersAdapter: SpecialLineForLeadersAdapter? = null
    // Handed to the adapter at construction; the refresh listener clears it and then notifies the
    // adapter.
    var list: MutableList<String> = ArrayList()
    // Request parameters; pageNo and pageSize are rewritten on every refresh and load-more.
    var hasMap =  HashMap<String, Any>()
    override fun rootView(): Int {
        return R.layout.activity_special_line_for_leaders
    }

    override fun getPresenter(): SpecialLineForLeadersPresenter {
        return SpecialLineForLeadersPresenter()
    }

    override fun init() {
        // roleType 1 or 2 shows the card and 3 to 5 hide it; any other value keeps the visibility
        // set in the layout.
        when (mmkv.decodeInt("roleType")) {
            1 -> cardview_all_escalation.visibility = View.VISIBLE
            2 -> cardview_all_escalation.visibility = View.VISIBLE
            3 -> cardview_all_escalation.visibility = View.GONE
            4 -> cardview_all_escalation.visibility = View.GONE
            5 -> cardview_all_escalation.visibility = View.GONE
        }
        smartRefreshLayout.autoRefresh() //触发自动刷新
        smartRefreshLayout.setOnRefreshListener {
            list.clear()
            specialLineForLeadersAdapter?.notifyDataSetChanged()
            // PAGEADD lives in Constant, so resetting it here also changes the value any other
            // reader of Constant.PAGEADD sees; paging starts at 1.
            PAGEADD = 1
            hasMap["pageNo"] = 1
            hasMap["pageSize"] = SIZE
            it.finishRefresh()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // After a refresh PAGEADD is 1, so the first load-more asks for pageNo 2 with pageSize
            // SIZE.
            PAGEADD += 1
            hasMap["pageNo"] = PAGEADD
            hasMap["pageSize"] = SIZE
            it.finishLoadMore()
        }
        specialLineForLeadersAdapter = SpecialLineForLeadersAdapter(R.layout.item_special_line_for_leaders,list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = specialLineForLeadersAdapter
        // Only views registered with addOnClickListener in the adapter, item_linear and item_see,
        // reach this listener.
        specialLineForLeadersAdapter!!.setOnItemChildClickListener{adapter, view, position ->
            when(view.id){
                R.id.item_linear -> {

                }
            }
        }
    }

    override fun initListener() {
        //事故上报点击事件
        incident_reporting.setOnClickListener {
            // Forwards the stored roleType as an extra so the opened screen gets the same role.
            ARouter.getInstance()
                .build("/teacher/ui/workbench/incident_reporting/IncidentReportingActivity")
                .withInt("roleType", mmkv.decodeInt("roleType"))
                .navigation()
        }
        //全校事故统计点击事件
        cardview_all_escalation.setOnClickListener {

        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        // Both finish calls run whichever request answered, so any result stops a running refresh
        // or load-more spinner.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when(flag){
            1 -> {
                // Flag 1 carries a Data response; the cast throws if another type arrives with
                // that flag.
                val data = o as Data
                // Only code 200 touches reports_received_number; other codes change nothing beyond
                // the stopped spinners.
                when(data.code){
                    200 -> {
                        reports_received_number.text=""
                    }
                }
            }
        }
    }

    // Repeats the success path's cleanup so a failure also clears the dialog and spinners.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
}
