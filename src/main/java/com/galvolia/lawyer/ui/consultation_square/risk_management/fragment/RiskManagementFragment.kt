/*
 * Shows a paged list of lawyer sign records in a pull-to-refresh list, filtered by the Int "type"
 * argument: 0 asks for all records, and 1 and 2 add reportState 1 or 2. A refresh clears the list
 * and restarts at page 1, while load-more advances the page counter. Both send the same reused
 * parameter map through the presenter, which answers in IsSuccess or showError. Results are
 * appended to the list the adapter shares, and tapping a card opens the work-order screen for that
 * record.
 */
package com.galvolia.lawyer.ui.consultation_square.risk_management.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.api.Constant.PAGEADD
import com.galvolia.basemodule.api.Constant.SIZE
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.consultation_square.LawyerSignList
import com.galvolia.basemodule.domino.lawyer.consultation_square.LawyerSignListRecord
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.consultation_square.adapter.RiskManagementAdapter
import com.galvolia.lawyer.ui.consultation_square.risk_management.RiskManagementPresenter
import kotlinx.android.synthetic.main.fragmnet_risk_management.*

class RiskManagementFragment : BaseFragment<RiskManagementPresenter>(), BaseContract.BaseView {
     // Built in init after the refresh listener is registered, so that listener reaches it with ?.
     // instead of !!.
     var riskManagementAdapter: RiskManagementAdapter? = null
    // Request parameters kept between calls: pageNo and pageSize are overwritten each time, and
    // reportState, once set, stays in the map for later calls of the same type.
    var hashMap: HashMap<String, Any> = HashMap<String, Any>()
    // Handed to the adapter by reference, then cleared in place and appended to before the adapter
    // is notified; assigning a new list would leave the adapter showing the old one.
    var list: MutableList<LawyerSignListRecord> = ArrayList<LawyerSignListRecord>()

    // Filter taken from the fragment argument; the default -1 matches no branch, so no request is
    // sent for it.
    var type  = -1
    // Flag 0 is the sign-list response. The dialog and both refresh indicators are closed first,
    // whatever the outcome, so a non-200 code just leaves the list as it was.
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout!!.finishRefresh()
        smartRefreshLayout!!.finishLoadMore()
        if (flag == 0) {
            val data: LawyerSignList = o as LawyerSignList
            if (data.code == 200) {
                // The count shown is the size of the page just received, e.g. 10 after a page of
                // 10, not the total held in list.
                type_number!!.text = "(" + data.result.records.size.toString() + ")"
                list!!.addAll(data.result.records)
                riskManagementAdapter!!.notifyDataSetChanged()
            }
        }

    }
    // A failure only ends the loading indicators; the list and the page counter keep their values.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout!!.finishRefresh()
        smartRefreshLayout!!.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
    override fun rootView(): Int {
        return R.layout.fragmnet_risk_management
    }

    override fun getPresenter(): RiskManagementPresenter? {
        return RiskManagementPresenter()
    }

    override fun initListener() {
    }

    override fun init() {

        // The cast needs an Int under "type"; a missing argument yields null and the cast throws.
        type = arguments?.get("type") as Int

        smartRefreshLayout!!.autoRefresh()
        smartRefreshLayout!!.setOnRefreshListener {
            // Clearing before the request makes a refresh replace, rather than extend, what is
            // shown.
            list!!.clear()
            riskManagementAdapter?.notifyDataSetChanged()
            // PAGEADD lives in the Constant object, so any other screen using it reads and changes
            // the same counter.
            PAGEADD = 1
            when (type) {
                0 -> {
                    hashMap!!["pageNo"] = 1
                    hashMap!!["pageSize"] = SIZE
                    dialog.show()
                    presenter.getLawyerSignList(hashMap!!)
                }
                1 -> {
                    hashMap!!["pageNo"] = 1
                    hashMap!!["pageSize"] = SIZE
                    hashMap!!["reportState"] = 1
                    dialog.show()
                    presenter.getLawyerSignList(hashMap!!)
                }
                2 -> {
                    hashMap!!["reportState"] = 2
                    hashMap!!["pageNo"] = 1
                    hashMap!!["pageSize"] = SIZE
                    dialog.show()
                    presenter.getLawyerSignList(hashMap!!)
                }
            }
        }
        smartRefreshLayout!!.setOnLoadMoreListener {
            // Incremented before the request, e.g. after a refresh at 1 the first load-more asks
            // for pageNo 2.
            PAGEADD += 1
            when (type) {
                0 -> {
                    hashMap!!["pageNo"] = PAGEADD
                    hashMap!!["pageSize"] = SIZE
                    dialog.show()
                    presenter.getLawyerSignList(hashMap!!)
                }
                1 -> {
                    hashMap!!["pageNo"] = PAGEADD
                    hashMap!!["pageSize"] = SIZE
                    hashMap!!["reportState"] = 1
                    dialog.show()
                    presenter.getLawyerSignList(hashMap!!)
                }
                2 -> {
                    hashMap!!["reportState"] = 2
                    hashMap!!["pageNo"] = PAGEADD
                    hashMap!!["pageSize"] = SIZE
                    dialog.show()
                    presenter.getLawyerSignList(hashMap!!)
                }
            }
        }

        // The adapter and RecyclerView get the same list instance that IsSuccess fills.
        riskManagementAdapter = RiskManagementAdapter(R.layout.item_risk_management, list)
        recyclerView!!.layoutManager = LinearLayoutManager(requireContext())
        recyclerView!!.adapter = riskManagementAdapter
        // Only taps on item_carview navigate, and position indexes list directly.
        riskManagementAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_carview -> {
                    // The whole record is passed as a Parcelable under "data", but the work-order
                    // screen reads only "orderId": pass the record's order id under that name too.
                    ARouter.getInstance().build("/lawyer/ui/consultation_square/risk_management/work_oder/RiskManagementWorkOrderActivity")
                            .withParcelable("data", list.get(position))
                            .withString("orderId", list.get(position).orderId)
                            .navigation()
                }
            }
        })
    }
}
