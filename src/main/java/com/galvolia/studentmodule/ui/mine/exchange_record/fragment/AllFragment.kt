/*
 * Shows one tab of exchange records, filtered by the orderStatus set in its arguments. Resume,
 * pull-to-refresh and load-more each write into one shared hashMap and ask the presenter for a
 * page. The result comes back through IsSuccess with flag 0, where its records are appended to
 * list, which the adapter reads directly. Confirming receipt sends flag 1, and a successful update
 * clears the list and reloads page 1. Both callbacks close the loading dialog and stop the refresh
 * and load-more indicators.
 */
package com.galvolia.studentmodule.ui.mine.exchange_record.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.mine.StudentExchangeDetailListByUser
import com.galvolia.basemodule.domino.student.mine.StudentExchangeDetailListByUserRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.exchange_record.ExchangeRecordAPresenter
import com.galvolia.studentmodule.ui.mine.exchange_record.adapter.OrderAllAdapter
import kotlinx.android.synthetic.main.fragment_order_all.*

class AllFragment : BaseFragment<ExchangeRecordAPresenter>(),BaseContract.BaseView {
    // Stays -1 until init reads the argument. Values 1 to 4 match the activity's tabs.
    var orderStatus=-1
    var title_car:String=""
    var orderAllAdapter:OrderAllAdapter?=null
    // Request parameters shared by every call. Keys are overwritten but never removed, so a value
    // set for one request is still sent with later ones.
    var hashMap=HashMap<String,Any>()
    var list= mutableListOf<StudentExchangeDetailListByUserRecord>()
    private var pageAdd = 1

    // Only closes the dialog and stops both indicators, whatever the flag. The list keeps its
    // current rows.
    override fun showError(flag: Int, e: Throwable) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {

    }

    override fun rootView(): Int = R.layout.fragment_order_all

    override fun getPresenter(): ExchangeRecordAPresenter = ExchangeRecordAPresenter()

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                val studentExchangeDetailListByUser = o as StudentExchangeDetailListByUser
                // Any other code leaves the list and the count label unchanged.
                if (studentExchangeDetailListByUser.code == 200) {
                    when (orderStatus) {
                        1 -> {
                            order_all.text = "全部"
                            // The count is the size of this response's records, not the running
                            // total. For example, a load-more that returns 5 rows after a first
                            // page of 10 shows "( 5 )" while 15 rows are listed.
                            order_all_number.text = "( " + studentExchangeDetailListByUser.result.records.size + " )"
                        }
                        2 -> {
                            order_all.text = "待发货"
                            order_all_number.text = "( " + studentExchangeDetailListByUser.result.records.size + " )"
                        }
                        3 -> {
                            order_all.text = "待收货"
                            order_all_number.text = "( " + studentExchangeDetailListByUser.result.records.size + " )"
                        }
                        4 -> {
                            order_all.text = "已完成"
                            order_all_number.text = "( " + studentExchangeDetailListByUser.result.records.size + " )"
                        }
                    }
                    // Records are appended, so pages add up. Callers that start from page 1 clear
                    // list before the request.
                    list.addAll(studentExchangeDetailListByUser.result.records)
                    // The adapter was built on this same list object, so a notify is enough to
                    // show the new rows.
                    orderAllAdapter!!.notifyDataSetChanged()
                }
            }
            1 -> {
                val data = o as Data
                if (data.code == 200) {
                    // The list is reloaded from page 1 so the row shows its new state.
                    pageAdd = 1
                    list.clear()
                    orderAllAdapter!!.notifyDataSetChanged()
                    // state is not set here, so the value left in hashMap by the earlier list
                    // request keeps this tab's filter.
                    hashMap["pageNo"] = 1
                    hashMap["pageSize"] = Constant.SIZE
                    dialog.show()
                    presenter.getStudentExchangeDetailListByUser(hashMap)
                }
            }
        }
    }

    override fun init() {
        // Throws if the fragment was created without arguments or without an Int under
        // orderStatus.
        orderStatus = arguments!!.get("orderStatus") as Int
        title_car = arguments!!.get("title_car") as String
        // pageAdd holds the last page requested. Every reload resets it to 1 before
        // load-more counts up from it.
        pageAdd = 1
        // Clears the list before asking for page 1 so the response replaces the rows instead of
        // being added after them.
        smartRefreshLayout.setOnRefreshListener {
            pageAdd = 1
            list.clear()
            orderAllAdapter?.notifyDataSetChanged()
            // Maps the tab to the server state: 2→1, 3→2, 4→3. Tab 1 sets no state, so its
            // requests go out unfiltered.
            when (orderStatus) {
                2 -> {
                    hashMap["state"] = 1
                }
                3 -> {
                    hashMap["state"] = 2
                }
                4 -> {
                    hashMap["state"] = 3
                }
            }
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            dialog.show()
            presenter.getStudentExchangeDetailListByUser(hashMap)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Moves on from the last page requested. After a reset to 1, the first load-more asks
            // for pageNo 2.
            pageAdd = pageAdd + 1
            hashMap["pageNo"] = pageAdd
            hashMap["pageSize"] = Constant.SIZE
            when (orderStatus) {
                2 -> {
                    hashMap["state"] = 1
                }
                3 -> {
                    hashMap["state"] = 2
                }
                4 -> {
                    hashMap["state"] = 3
                }
            }
            dialog.show()
            presenter.getStudentExchangeDetailListByUser(hashMap)
        }

        orderAllAdapter = OrderAllAdapter(R.layout.item_oreder_all, list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = orderAllAdapter

        // position indexes list, which holds the same rows the adapter shows.
        orderAllAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_delete_order -> {

                }
                R.id.item_cancellation_of_order -> {
                    when (list[position].state) {
                        2 -> {
                            HousekeeperApp.showToast("")
                        }
                    }
                }
                R.id.item_confirm_exchange -> {
                    // Only a shipped order (state 2) can be confirmed, and a tap in any other
                    // state does nothing.
                    when (list[position].state) {
                        // state 2: shipped, confirm receipt
                        2 -> {
                            // The row id goes into the shared map next to the list keys already
                            // there.
                            hashMap["id"] = list[position].id
                            dialog.show()
                            // Success comes back as flag 1 in IsSuccess, which reloads the list
                            // from page 1.
                            presenter.getUpdateStateArrive(hashMap)
                        }
                    }
                }
                R.id.item_shop_details -> {

                }
            }
        }
    }

    override fun initListener() {

    }

    // Reloads page 1 on every resume so changes made elsewhere show up. The cleared list is only
    // redrawn when the result's notifyDataSetChanged runs.
    override fun onResume() {
        super.onResume()
        pageAdd = 1
        list.clear()
        when (orderStatus) {
            2 -> {
                hashMap["state"] = 1
            }
            3 -> {
                hashMap["state"] = 2
            }
            4 -> {
                hashMap["state"] = 3
            }
        }
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE
        dialog.show()
        presenter.getStudentExchangeDetailListByUser(hashMap)
    }

}
