/*
 * Lists one contract type's files page by page. init puts the contractType argument into the
 * request map. load then adds pageNo and pageSize to the same map and asks the presenter.
 * IsSuccess with flag 0 reads pageNo back from the map, replacing the list on page 1 and appending
 * to it on later pages. A child click on a row sends that row's fileUrl and titile to the TBS
 * screen.
 */
package com.galvolia.studentmodule.ui.steward.contract_download.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.steward.ContractFileList
import com.galvolia.basemodule.domino.student.steward.ContractFileListRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.contract_download.ContractDownloadPresenter
import com.galvolia.studentmodule.ui.steward.contract_download.adapter.AllAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * One contract type's files ("contractType" argument, 0 for all), paged; the download button
 * opens the file in the file display screen, which fetches it.
 */
class ContractFileFragment : BaseFragment<ContractDownloadPresenter>(), BaseContract.BaseView {
    var list: MutableList<ContractFileListRecord> = ArrayList()
    var allAdapter: AllAdapter? = null
    /**
     * Shared by every request of this page. contractType is set once in init, and pageNo is
     * overwritten on each load, so the reply handler can tell which page it received.
     */
    var hashMap = HashMap<String, Any>()
    /**
     * The page of the last successful reply; load-more asks for page + 1.
     */
    var page = 1

    override fun rootView(): Int = R.layout.steward_fragment_contract_file

    override fun getPresenter(): ContractDownloadPresenter = ContractDownloadPresenter()

    override fun init() {
        // Missing arguments give contractType 0, the same value the first tab passes.
        hashMap["contractType"] = arguments?.getInt("contractType") ?: 0
        allAdapter = AllAdapter(R.layout.steward_item_contract_file, list)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = allAdapter
        // position indexes list, which is the same object the adapter shows, so fileUrl and titile
        // belong to the tapped row.
        allAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance().build("/studnet/steward/contract_download/TBSActivity")
                .withString("url", list[position].fileUrl)
                .withString("title", list[position].titile)
                .navigation()
        }
        // The first page is loaded right away; later pages arrive only through pull gestures.
        load(1)
    }

    override fun initListener() {
        val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        refresh.setOnRefreshListener { load(1) }
        // page + 1 is based on the last page that came back, so a failed load-more asks for the
        // same page again.
        refresh.setOnLoadMoreListener { load(page + 1) }
    }

    private fun load(pageNo: Int) {
        hashMap["pageNo"] = pageNo
        hashMap["pageSize"] = Constant.SIZE
        presenter.getContractFileList(hashMap)
    }

    override fun IsSuccess(flag: Int, t: Any?) {
        val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        refresh.finishRefresh()
        refresh.finishLoadMore()
        if (flag == 0) {
            val data = t as ContractFileList
            if (data.code == 200) {
                // For example, a page 1 reply clears the list and then fills it, and a page 2
                // reply adds its records after those. A code other than 200 leaves both page and
                // list as they were.
                page = hashMap["pageNo"] as Int
                if (page == 1) list.clear()
                list.addAll(data.result.records)
                allAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        // An error only stops the indicators; the shown list and page stay unchanged.
        val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        refresh.finishRefresh()
        refresh.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
}
