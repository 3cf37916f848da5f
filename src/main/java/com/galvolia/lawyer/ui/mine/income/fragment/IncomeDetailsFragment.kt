/*
 * Shows the signed-in lawyer's income records as one list without paging. init sends the
 * reward-list request through IncomePresenter, then sets up the RecyclerView with an adapter over
 * the list field. When IsSuccess receives flag 4 with code 200, it refills that list in place and
 * tells the adapter to redraw; it ignores every other flag.
 */
package com.galvolia.lawyer.ui.mine.income.fragment

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerList
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerListRecord
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.mine.income.IncomePresenter
import com.galvolia.lawyer.ui.mine.income.adapter.IncomeDetailsAdapter
import kotlinx.android.synthetic.main.include_view.*

/**
 *收益明细
 */
class IncomeDetailsFragment : BaseFragment<IncomePresenter>(), BaseContract.BaseView {
    var incomeDetailsAdapter: IncomeDetailsAdapter? = null
    // The adapter is built over this same instance, so updates show only if the list is changed in
    // place and never reassigned.
    var list: MutableList<RewardLawyerListRecord> = mutableListOf()
    var hashMap:HashMap<String, Any> = HashMap()

    override fun rootView()= R.layout.include_view

    override fun getPresenter() = IncomePresenter()

    override fun initListener() {

    }
    override fun init() {
        // The request map holds the stored user id, page 1 and Constant.SIZE rows per page.
        hashMap["lawyerId"] = mmkv.decodeString("userId")
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE
        // The request starts before the adapter exists, but the main-thread scheduler posts the
        // result, so IsSuccess runs after init has returned and the adapter has been assigned.
        presenter.getRewardLawyerList(hashMap)
        // Refresh and load-more are both off, so only page 1 is ever loaded.
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setEnableLoadMore(false)
        incomeDetailsAdapter=IncomeDetailsAdapter(R.layout.item_income, list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = incomeDetailsAdapter

        incomeDetailsAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun complete(flag: Int) { }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            4 ->{
                val list = o as RewardLawyerList
                if (list.code == 200) {
                    // Clearing first makes a repeated response replace the rows rather than append
                    // to them, and a non-200 code leaves the current rows in place.
                    this.list.clear()
                    this.list.addAll(list.result.records)
                    Log.e("TAG", "dddddddddddddddd: ${this.list}", )
                    incomeDetailsAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    // Failures only close the dialog, and the list keeps its earlier contents, which are empty on
    // the first load.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }
}
