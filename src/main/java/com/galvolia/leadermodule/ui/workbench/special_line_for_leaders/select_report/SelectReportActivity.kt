/*
 * Shows a list of strings in a RecyclerView through SelectReportAdapter, with a
 * SpecialLineForLeadersPresenter as its presenter. The base class supplies the layout through
 * rootView, and init then wires the refresh layout, adapter and layout manager.
 */
package com.galvolia.leadermodule.ui.workbench.special_line_for_leaders.select_report

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.adapter.SelectReportAdapter
import com.galvolia.leadermodule.ui.workbench.special_line_for_leaders.SpecialLineForLeadersPresenter
import kotlinx.android.synthetic.main.activity_select_report.*

class SelectReportActivity : BaseActivity<SpecialLineForLeadersPresenter>(), BaseContract.BaseView {

    var selectReportAdapter: SelectReportAdapter? = null

    var list: MutableList<String> = ArrayList()

    override fun rootView(): Int {
        return R.layout.activity_select_report
    }

    override fun initListener() {
    }

    override fun getPresenter(): SpecialLineForLeadersPresenter {
        return SpecialLineForLeadersPresenter()
    }

    override fun init() {
        // Static list: no paging or pull-to-refresh
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setEnableRefresh(false)
        // The adapter is given this activity's `list` object, so any later change to `list` must
        // be followed by a notify call on this adapter.
        selectReportAdapter = SelectReportAdapter(R.layout.item_select_report, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = selectReportAdapter
    }


    override fun complete(flag: Int) {
    }

    // Success and error both only close the base class's dialog. Neither reads the flag or the
    // result.
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }
}
