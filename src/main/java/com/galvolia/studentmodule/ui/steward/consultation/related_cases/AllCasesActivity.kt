/*
 * Pages through the student's cases. load writes pageNo, pageSize and state into one shared map
 * and hands that map to the presenter. IsSuccess with flag 0 reads pageNo back from the map to
 * learn which page arrived. Page 1 replaces the titles and higher pages append to them. Refresh
 * asks for page 1, and load-more asks for the page after the last one that succeeded.
 */
package com.galvolia.studentmodule.ui.steward.consultation.related_cases

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.steward.StudentOrderByUserId
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationPresenter
import com.galvolia.studentmodule.ui.steward.consultation.adapter.AllCasesAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 所有案件: the titles of the student's cases (work orders in every state), paged; a row opens
 * the case details.
 */
class AllCasesActivity : BaseActivity<ConsultationPresenter>(), BaseContract.BaseView {
    var allCasesAdapter: AllCasesAdapter? = null
    var list: MutableList<String> = mutableListOf()
    /**
     * Reused for every request. When a reply arrives it still holds the pageNo of the last
     * request, and IsSuccess relies on that value.
     */
    var hashMap: HashMap<String, Any> = HashMap()
    /**
     * The last page that loaded successfully. It starts at 1 and changes only in IsSuccess, after
     * a reply with code 200.
     */
    var page = 1

    override fun rootView(): Int = R.layout.steward_activity_all_cases

    override fun getPresenter(): ConsultationPresenter = ConsultationPresenter()

    override fun init() {
        allCasesAdapter = AllCasesAdapter(R.layout.item_related_cases, list)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = allCasesAdapter
        // Every row opens the same case details screen; no position or case id is passed along.
        allCasesAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance().build("/studnet/steward/consultation/related_cases/case_details/CaseDetailsActivity").navigation()
        }
        // The first page is requested as soon as the list is set up, without waiting for a pull
        // gesture.
        load(1)
    }

    override fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { load(1) }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { load(page + 1) }
    }

    /**
     * Writes into the shared map instead of building a new one, so the requested pageNo is still
     * there when the reply comes. For example, after page 2 has succeeded, load-more calls
     * load(3), and page becomes 3 only once that reply has code 200. A failed load-more leaves
     * page at 2, so the next pull asks for page 3 again.
     */
    private fun load(pageNo: Int) {
        hashMap["pageNo"] = pageNo
        hashMap["pageSize"] = Constant.SIZE
        hashMap["state"] = ""
        presenter.getStudentOrderByUserId(hashMap)
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        // Both indicators are finished for every reply, so neither a refresh nor a load-more
        // spinner keeps running.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        if (flag == 0) {
            val data = o as StudentOrderByUserId
            if (data.code == 200) {
                page = hashMap["pageNo"] as Int
                // When page 1 comes back the old titles are dropped. For any other page, each
                // record's title is added after the existing ones.
                if (page == 1) list.clear()
                for (record in data.result.records) list.add(record.title)
                allCasesAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
}
