/*
 * Lists the user's past counseling requests page by page, with pull-to-refresh and load-more. init
 * sends page 1, then wires refresh and load-more to resend the request. The presenter answers
 * through IsSuccess with flag 2 or through showError. hashMap holds the request parameters and is
 * also read in both callbacks to tell which page the answer or error belongs to, while the global
 * Constant.PAGEADD counts pages loaded.
 */
package com.galvolia.studentmodule.ui.steward.legal_advice

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.psychology.Pyscholist
import com.galvolia.basemodule.domino.psychology.PyscholistRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.adapter.ConsultingHistoryAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ConsultingHistoryActivity : BaseActivity<LegalAdvicePresenter>(), BaseContract.BaseView {
    var consultingHistoryAdapter: ConsultingHistoryAdapter? = null
    /**
     * Backs the adapter directly, so it is changed in place and the adapter is then notified.
     */
    var list: MutableList<PyscholistRecord> = ArrayList()
    /**
     * Keeps the last request's pageNo and pageSize; each request overwrites both keys.
     */
    var hashMap:HashMap<String,Any> = HashMap()
    override fun rootView(): Int = R.layout.activity_consulting_history
    override fun getPresenter(): LegalAdvicePresenter = LegalAdvicePresenter()
    override fun init() {
        hashMap.put("pageNo",1)
        hashMap.put("pageSize",Constant.SIZE)
        // The shared counter is reset on open because other screens, such as the lawyer profile
        // fragment, also write it.
        Constant.PAGEADD = 1
        presenter.getPyschologicalCounselingByUser(hashMap)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            // Refresh resets the request to page 1 and the shared load-more counter with it.
            Constant.PAGEADD = 1
            hashMap.put("pageNo",1)
            hashMap.put("pageSize",Constant.SIZE)
            presenter.getPyschologicalCounselingByUser(hashMap)
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // Load-more advances the shared Constant.PAGEADD, which this screen resets to page 1
            // on open and on refresh.
            Constant.PAGEADD = Constant.PAGEADD + 1
            hashMap.put("pageNo",Constant.PAGEADD)
            hashMap.put("pageSize",Constant.SIZE)
            presenter.getPyschologicalCounselingByUser(hashMap)
        }
        consultingHistoryAdapter = ConsultingHistoryAdapter(R.layout.item_consulting_history, list)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = consultingHistoryAdapter
        consultingHistoryAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int -> }
    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            2 -> {
                // The answer is a page of requests: page 1 replaces the list and later pages are
                // appended.
                val data = o as Pyscholist
                // Both finish calls run so that whichever gesture started the request is ended.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                if (data.code == 200) {
                    if (hashMap["pageNo"] == 1) list.clear()
                    list.addAll(data.result.records)
                    consultingHistoryAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        if (flag == 2) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            // A failed later page rolls the counter back so the next load-more asks for it again.
            // For example, with PAGEADD at 2, load-more asks for page 3; if that fails, PAGEADD
            // returns to 2 and the next load-more requests page 3 again.
            if (hashMap["pageNo"] != 1) Constant.PAGEADD = Constant.PAGEADD - 1
        }
    }

    override fun complete(flag: Int) {
    }
}
