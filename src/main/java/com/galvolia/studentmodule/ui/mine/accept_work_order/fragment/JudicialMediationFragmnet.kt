/*
 * Shows a paged list of judicial mediation records for one state, which comes from the fragment's
 * "type" argument. The records are fetched through the presenter and drawn by the adapter over the
 * fragment's own list. Pull-to-refresh and onResume clear the list and ask for page 1, load-more
 * asks for the next page, and IsSuccess appends each page that comes back. Every request reuses
 * one parameter map, and showError reads its pageNo back to roll the page counter. Tapping an item
 * child opens the progress screen for that record's id.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.mine.JudicialMediationByHandleUser
import com.galvolia.basemodule.domino.student.mine.JudicialMediationByHandleUserRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.accept_work_order.AcceptWorkOrderPresenter
import com.galvolia.studentmodule.ui.mine.accept_work_order.adapter.JudicialMediationAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class JudicialMediationFragmnet : BaseFragment<AcceptWorkOrderPresenter>(), BaseContract.BaseView {
    var judicialMediationAdapter: JudicialMediationAdapter? = null
    var type:Int=-1
    /**
     * Request parameters shared by every call; pageNo, pageSize and state are overwritten before
     * each request, and showError reads pageNo back.
     */
    var hashMap=HashMap<String, Any>()
    var list:MutableList<JudicialMediationByHandleUserRecord>  = ArrayList()
    private var pageAdd = 1

    override fun rootView(): Int {
        return R.layout.include_view
    }

    override fun getPresenter(): AcceptWorkOrderPresenter {
        return AcceptWorkOrderPresenter()
    }

    override fun initListener() {
    }

    override fun init() {
        ARouter.getInstance().inject(requireActivity());

        // The type argument becomes the state filter sent with every request.
        type = arguments?.get("type") as Int

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                // IsSuccess only appends, so the old rows must be dropped before page 1 comes
                // back.
                list.clear()
                judicialMediationAdapter?.notifyDataSetChanged()
                // pageAdd belongs to this fragment, so other tabs' paging leaves it alone.
                pageAdd=1
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                hashMap["state"] =type
                presenter.getJudicialMediationByUser(hashMap)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener {
                // The counter is raised before the request and rolled back in showError, so a
                // failed load-more asks for that page again on the next try.
                pageAdd++
                hashMap["pageNo"] = pageAdd
                hashMap["pageSize"] = Constant.SIZE
                hashMap["state"] =type
                presenter.getJudicialMediationByUser(hashMap)
            }

        // The adapter is built on the same list instance, so adding to list and notifying is
        // enough to show new rows.
        judicialMediationAdapter=JudicialMediationAdapter(R.layout.item_mine_judicial_mediation,list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = judicialMediationAdapter

        // i is the tapped item's position in list; the progress screen is opened with type 2 and
        // that record's id.
        judicialMediationAdapter!!.setOnItemChildClickListener { adapter, view, i ->
            ARouter.getInstance().build("/studnet/mine/accept_work_order/speed_of_progress/SpeedOfProgressActivity")
                .withInt("type", 2)
                .withString("id",list[i].id)
                .navigation()
        }

    }




    /**
     * Every return to the foreground reloads from page 1, using the same steps as pull-to-refresh.
     */
    override fun onResume() {
        super.onResume()
        list.clear()
        judicialMediationAdapter?.notifyDataSetChanged()
        pageAdd=1
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE
        hashMap["state"] =type
        presenter.getJudicialMediationByUser(hashMap)
    }

    override fun IsSuccess(flag: Int, `object`: Any?) {
        dialog.dismiss()
        // Both indicators are finished because a response does not say whether a refresh or a
        // load-more started it.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        when (flag) {
            3 -> {   //司法调解列表

                `object` as JudicialMediationByHandleUser
                // Only a code of 200 adds rows; any other code leaves the list as it was.
                if (`object`!!.code==200){
                    list.addAll(`object`.result.records)
                    judicialMediationAdapter!!.notifyDataSetChanged()

                }

            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        // If load-more for page 3 fails, pageNo is 3 and pageAdd drops to 2, so the next load-more
        // asks for page 3 again; a failed page 1 leaves pageAdd alone.
        val page = hashMap["pageNo"] as? Int
        if (page != null && page > 1) {
            pageAdd = page - 1
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
}
