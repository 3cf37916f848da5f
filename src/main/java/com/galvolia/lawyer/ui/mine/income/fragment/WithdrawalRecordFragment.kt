/*
 * Shows the signed-in lawyer's withdrawal records, reusing IncomeDetailsAdapter and the
 * include_view layout. init requests the withdrawal list from IncomePresenter under flag 3 and
 * sets up the RecyclerView over the list field. IsSuccess refills that list in place when flag 3
 * arrives with code 200 and ignores every other flag.
 */
package com.galvolia.lawyer.ui.mine.income.fragment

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
 *提现记录
 */
class WithdrawalRecordFragment : BaseFragment<IncomePresenter>(), BaseContract.BaseView {
    var incomeDetailsAdapter: IncomeDetailsAdapter? = null
    // The adapter shares this list by reference, so it must be refilled in place rather than
    // replaced.
    var list: MutableList<RewardLawyerListRecord> = mutableListOf()
    var hashMap:HashMap<String, Any> = HashMap()

    override fun rootView()= R.layout.include_view

    override fun getPresenter() = IncomePresenter()

    override fun initListener() { }

    // The withdrawal list was never requested, so the tab stayed empty: ask for this lawyer's
    // first page, as the income details tab does.
    override fun init() {
        // The stored user id goes through toString before it enters the map, and page 1 with
        // Constant.SIZE rows is requested.
        hashMap["lawyerId"] = mmkv.decodeString("userId").toString()
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE
        presenter.getLawyerWithdrawalList(hashMap)
        // With refresh and load-more disabled, later pages are never requested.
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setEnableLoadMore(false)

        // The row layout is the same as the income tab's, so withdrawals show a payment icon and
        // an amount with a minus sign in front.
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
        // The loading dialog is dismissed for every flag, before the flag is checked.
        dialog.dismiss()
        when (flag) {
            3 ->{
                val list = o as RewardLawyerList
                // Only code 200 replaces the rows; any other code keeps what is already shown.
                if (list.code == 200) {
                    this.list.clear()
                    this.list.addAll(list.result.records)
                    incomeDetailsAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    // Errors only dismiss the dialog, with no message shown and the list left unchanged.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }
}
