/*
 * Loads one page of up to 100 exchange detail records for the user through the presenter and lists
 * them vertically. init issues the request and attaches an adapter over the fragment's own list.
 * The reply arrives in IsSuccess under flag 4, which replaces that list's contents and notifies
 * the adapter. item_being_accepted opens a reusable bottom popup whose first three positions each
 * navigate to another screen.
 */
package com.galvolia.studentmodule.ui.mine.integral.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.student.mine.StudentExchangeDetailListByUser
import com.galvolia.basemodule.domino.student.mine.StudentExchangeDetailListByUserRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.IntegralAllPopupwindow
import com.galvolia.studentmodule.ui.mine.integral.IntegralPresenter
import com.galvolia.studentmodule.ui.mine.integral.adapter.UseAdapter
import kotlinx.android.synthetic.main.fragment_use.*

class UseFragment : BaseFragment<IntegralPresenter>(), BaseContract.BaseView {
    // Null until init runs; IsSuccess force-unwraps it when a reply under flag 4 arrives.
    var useAdapter: UseAdapter? = null
    // The adapter holds this exact list, so its contents are changed in place rather than the
    // property being reassigned.
    var list= mutableListOf<StudentExchangeDetailListByUserRecord>()
    var hashMap = HashMap<String, Any>()
    var integralAllPopupwindow: IntegralAllPopupwindow? = null
    override fun init() {
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = 100
        // Sent before the adapter is attached; the reply is expected after init finishes.
        presenter.getStudentExchangeDetailListByUser(hashMap)
        useAdapter= UseAdapter(R.layout.item_integral,list)
        recyclerView.layoutManager=LinearLayoutManager(context)
        recyclerView.adapter=useAdapter
    }

    override fun initListener() {
        item_being_accepted.setOnClickListener{
            // The popup is created on the first tap only and reused for every later one.
            if (integralAllPopupwindow == null){
                integralAllPopupwindow= IntegralAllPopupwindow(requireContext(), object : CostInterface {
                    override fun OnItemClickListener(position: Int, string: String) {

                        // Positions 0 to 2 each open a route; other positions do nothing before
                        // the popup closes.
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

            // Runs on every tap, and the popup appears at the bottom, anchored to the tapped view.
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
        // Flag 4 is the only case handled; other flags just dismiss the dialog.
        when(flag){
            4->{
                val appendix=response as StudentExchangeDetailListByUser
                // Replies with any code other than 200 keep the old rows.
                if(appendix.code==200){
                    // Clear then add: 2 old rows and 4 new records leave 4 rows.
                    list.clear()
                    list.addAll(appendix.result.records)
                    useAdapter!!.notifyDataSetChanged()
                }

            }
        }

    }

    override fun showError(flag: Int, e: Throwable?) {
        // Errors close the dialog without touching the list.
        dialog.dismiss()
    }
}
