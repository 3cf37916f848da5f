/*
 * Lists a user's consultation inquiries for one tab, with pull-to-refresh and paged load-more.
 * Each refresh or load-more writes paging keys into hashMap and calls the presenter. The presenter
 * answers through IsSuccess or showError, and both stop the spinners and dismiss dialog. New
 * records are appended to list, which the adapter displays, so a refresh clears it first. Row taps
 * open the consultation details route with the tapped record's id.
 */
package com.galvolia.psychologymodule.ui.home.all_inquiries.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.psychology.Pyscholist
import com.galvolia.basemodule.domino.psychology.PyscholistRecord
import com.galvolia.psychologymodule.R
import com.galvolia.psychologymodule.ui.home.PsychologyHomePresenter
import com.galvolia.psychologymodule.ui.home.adapter.AllInquiriesAdapter
import kotlinx.android.synthetic.main.fragment_all_inquiries.*

class AllInquiriesFragment : BaseFragment<PsychologyHomePresenter>(), BaseContract.BaseView {
    var allInquiriesAdapter: AllInquiriesAdapter? = null
    // Passed to AllInquiriesAdapter as its data, and every change to it here is followed by
    // notifyDataSetChanged.
    var list = mutableListOf<PyscholistRecord>()
    var type = -1

    // Reused across requests, so keys persist. For type 2, "state" stays set after the first
    // refresh, and pageNo is overwritten on every call.
    var hashMap = HashMap<String,Any>()

    private var pageNo = 1

    override fun rootView(): Int  = R.layout.fragment_all_inquiries

    override fun init() {
        // This cast fails unless the fragment was built with an Int "type" argument, as
        // AllInquiriesActivity does.
        type = arguments?.get("type") as Int
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {
            // Clearing before the request keeps page 1 from being appended behind stale rows.
            list.clear()
            allInquiriesAdapter?.notifyDataSetChanged()
            pageNo = 1
            when (type) {
                1 -> {
                    type_name.text = "全部"
                    hashMap.put("pageNo", 1)
                    hashMap.put("pageSize", Constant.SIZE)
                    presenter.getHanddlePyschologicalCounselingByUser(hashMap)
                }
                2 -> {
                    type_name.text = "已处理"
                    hashMap.put("pageNo", 1)
                    hashMap.put("pageSize", Constant.SIZE)
                    hashMap.put("state",1)
                    presenter.getHanddlePyschologicalCounselingByUser(hashMap)
                }
            }
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // pageNo is this tab's own counter, and a refresh resets it to 1.
            pageNo++
            when (type) {
                1 -> {
                    type_name.text = "全部"
                    // For example, a refresh followed by two load-mores moves pageNo through 1, 2
                    // and 3, so the load-mores request pages 2 and then 3, each asking for
                    // Constant.SIZE rows.
                    hashMap.put("pageNo", pageNo)
                    hashMap.put("pageSize", Constant.SIZE)
                    presenter.getHanddlePyschologicalCounselingByUser(hashMap)
                }
                2 -> {
                    type_name.text = "已处理"
                    hashMap.put("pageNo", pageNo)
                    hashMap.put("pageSize", Constant.SIZE)
                    hashMap.put("state",1)
                    presenter.getHanddlePyschologicalCounselingByUser(hashMap)
                }
            }
        }
        allInquiriesAdapter = AllInquiriesAdapter(R.layout.item_consulting_home,list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = allInquiriesAdapter
        // Either registered child view, item_see or item_carview, navigates the same way, reading
        // the id from list at the adapter position.
        allInquiriesAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance()
                .build("/psychology/ui/home/consultation_details/ConsultationDetailsActivity")
                .withString("id", list[position].id).navigation()
        })

    }

    override fun getPresenter(): PsychologyHomePresenter = PsychologyHomePresenter()

    override fun IsSuccess(flag: Int, o: Any?) {
        // Spinners and the dialog close before the flag is checked, so they stop even when the
        // response is ignored.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        dialog.dismiss()
        when(flag){
            1->{
                val pyscholist = o as Pyscholist
                if (pyscholist.code==200){
                    when(type){
                        1 -> {
                            // type_number shows only this response's record count, so after a
                            // load-more it reflects just the newest page.
                            type_number.text = "(" + pyscholist.result.records.size + ")"
                            list.addAll(pyscholist.result.records)
                            allInquiriesAdapter!!.notifyDataSetChanged()
                        }
                        2 -> {
                            type_number.text = "(" + pyscholist.result.records.size + ")"
                            list.addAll(pyscholist.result.records)
                            allInquiriesAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    // A failure leaves list untouched. After a failed load-more, pageNo stays incremented, so the
    // next load-more asks for the page after it.
    override fun showError(flag: Int, e: Throwable?) {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }

    override fun initListener() {

    }


}
