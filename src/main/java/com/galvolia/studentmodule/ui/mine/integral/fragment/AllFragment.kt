/*
 * Loads one page of up to 100 integral log records through the presenter and shows them in a
 * vertical list. init sends the request and attaches an adapter that wraps the fragment's own
 * list. The reply comes back through IsSuccess under flag 5, which refills that list in place and
 * refreshes the adapter. Tapping item_being_accepted opens a bottom popup that is built once, and
 * whose first three positions each route to another screen.
 */
package com.galvolia.studentmodule.ui.mine.integral.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.student.mine.IntegeralLogs
import com.galvolia.basemodule.domino.student.mine.IntegeralLogsRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.IntegralAllPopupwindow
import com.galvolia.studentmodule.ui.mine.integral.IntegralPresenter
import com.galvolia.studentmodule.ui.mine.integral.adapter.AllAdapter
import kotlinx.android.synthetic.main.fragment_use.*

class AllFragment : BaseFragment<IntegralPresenter>(), BaseContract.BaseView {
    // Stays null until init creates it; IsSuccess force-unwraps it, so a reply handled under flag
    // 5 must arrive after init has set it.
    var allAdapter: AllAdapter? = null
    // This same instance is handed to the adapter, so updates clear and refill it instead of
    // assigning a new list.
    var list: MutableList<IntegeralLogsRecord> =  mutableListOf<IntegeralLogsRecord>()
    var hashMap = HashMap<String, Any>()
    // Built on the first tap and kept, so later taps reuse one popup and its listener.
    var integralAllPopupwindow: IntegralAllPopupwindow? = null
    override fun init() {
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = 100
        // The request goes out before the adapter is attached; the reply is expected after the
        // remaining lines of init have run.
        presenter.getIntegeralLogs(hashMap)
        allAdapter= AllAdapter(R.layout.item_integral,list)
        recyclerView.layoutManager=LinearLayoutManager(context)
        recyclerView.adapter=allAdapter
    }

    override fun initListener() {
        item_being_accepted.setOnClickListener{
            if (integralAllPopupwindow == null){
                integralAllPopupwindow= IntegralAllPopupwindow(requireContext(), object : CostInterface {
                    override fun OnItemClickListener(position: Int, string: String) {

                        // Only positions 0, 1 and 2 navigate; any other position routes nowhere
                        // but still closes the popup below.
                        when(position){
                            0->{
                                ARouter.getInstance()
                                    .build("/studnet/home/university_events/hot_events/HotEventsActivity")
                                    .navigation()
                            }
                            1->{
                                ARouter.getInstance()
                                    .build("/studnet/home/reward_task/RewardTaskActivity")
                                    .navigation()
                            }
                            2->{
                                ARouter.getInstance()
                                    .build("/studnet/steward/complaints_report/ComplaintsReportActivity")
                                    .navigation()
                            }
                        }
                        integralAllPopupwindow!!.dismiss()
                    }
                })
            }

            // Runs on every tap, whether the popup was just built or reused, and anchors it to the
            // tapped view.
            integralAllPopupwindow!!.showAtScreenBottom(item_being_accepted)
        }
    }

    override fun rootView(): Int {
        return R.layout.fragment_use
    }

    override fun getPresenter(): IntegralPresenter {
        return IntegralPresenter()
    }

    override fun complete(flag: Int) {

    }

    override fun IsSuccess(flag: Int, response: Any?) {
        dialog.dismiss()
        // Only flag 5 is handled here; for any other flag the dialog is dismissed and nothing else
        // changes.
        when(flag){
            5->{
                val appendix=response as IntegeralLogs
                // A code other than 200 leaves the rows already shown untouched.
                if(appendix.code==200){
                    // Clearing before adding replaces the rows: 3 old rows and 5 new records give
                    // 5 rows, not 8.
                    list.clear()
                    list.addAll(appendix.result.records)
                    allAdapter!!.notifyDataSetChanged()
                }

            }
        }

    }

    override fun showError(flag: Int, e: Throwable?) {
        // A failure only closes the dialog, so the list keeps whatever it last showed.
        dialog.dismiss()
    }
}
