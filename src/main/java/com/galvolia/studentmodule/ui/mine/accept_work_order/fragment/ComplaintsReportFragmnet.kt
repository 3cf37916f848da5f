/*
 * Shows a paged list of complaint and report records in a pull-to-refresh RecyclerView. Refresh
 * and load-more both write pageNo, Constant.SIZE and the "type" argument (as state) into the
 * shared hashMap, then call getComplaintsReportList. Replies come back in IsSuccess under flag 1
 * and are appended to the list the adapter shares. Tapping a row's item_accepting view opens the
 * progress screen with type 3 and that row's id.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.mine.ComplaintsReportList
import com.galvolia.basemodule.domino.student.mine.ComplaintsReportListRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.accept_work_order.AcceptWorkOrderPresenter
import com.galvolia.studentmodule.ui.mine.accept_work_order.adapter.ComplaintsReportAdapter
import kotlinx.android.synthetic.main.include_view.*

class ComplaintsReportFragmnet:BaseFragment<AcceptWorkOrderPresenter>(),BaseContract.BaseView{
    var type = -1
    var hashMap = HashMap<String,Any>()
    var list = mutableListOf<ComplaintsReportListRecord>()
    var complaintsReportAdapter:ComplaintsReportAdapter?=null
    private var pageAdd = 1
    override fun rootView(): Int {
        return R.layout.include_view
    }

    override fun init() {
        // type is read before any request is built; the cast throws if no Int was passed under
        // "type".
        type = arguments?.get("type")as Int
        // The refresh listener is registered on the next line, and the first request depends on it
        // being in place when the automatic refresh fires.
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {
            // Clearing first means page 1 replaces the rows already shown instead of following
            // them.
            list.clear()
            complaintsReportAdapter?.notifyDataSetChanged()
            // pageAdd belongs to this fragment, so other tabs' paging leaves it alone.
            pageAdd=1
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            hashMap["state"] = type
            presenter.getComplaintsReportList(hashMap)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Advances before requesting, so the first load-more after a refresh asks for page 2.
            pageAdd++
            hashMap["pageNo"] = pageAdd
            hashMap["pageSize"] = Constant.SIZE
            hashMap["state"] = type
            presenter.getComplaintsReportList(hashMap)
        }
        // The adapter is built on this same list, so later additions only need
        // notifyDataSetChanged.
        complaintsReportAdapter = ComplaintsReportAdapter(R.layout.item_mine_complaintsreport,list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = complaintsReportAdapter
        // position indexes list directly because the adapter displays that same list.
        complaintsReportAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance().build("/studnet/mine/accept_work_order/speed_of_progress/SpeedOfProgressActivity").withInt("type",3).withString("id",list[position].id).navigation()
        }
    }
    override fun getPresenter(): AcceptWorkOrderPresenter = AcceptWorkOrderPresenter()

    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        // Both indicators are finished on every reply, whichever gesture started the request.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            1 -> {
                o as ComplaintsReportList
                if (o.code == 200) {
                    // Appending keeps earlier pages in place; a code other than 200 leaves the
                    // list unchanged.
                    list.addAll(o.result.records)
                    complaintsReportAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        // On error, only the dialog and indicators stop, and the rows already shown stay.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
}
