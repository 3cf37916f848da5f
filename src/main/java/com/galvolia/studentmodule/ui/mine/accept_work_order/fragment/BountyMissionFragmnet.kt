/*
 * Shows a paged list of ListByUserRecord items in a pull-to-refresh RecyclerView. Refresh and
 * load-more both write the page number, Constant.SIZE and the "type" argument (as passOrNot) into
 * the shared hashMap, then call the presenter. Replies arrive in IsSuccess under flag 2 and are
 * appended to list, which the adapter reads directly. onActivityCreated reads type before it
 * starts autoRefresh, so the first request carries that value rather than -1.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.ListByUser
import com.galvolia.basemodule.domino.student.home.ListByUserRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.accept_work_order.AcceptWorkOrderPresenter
import com.galvolia.studentmodule.ui.mine.accept_work_order.adapter.BountyMissionAdapter
import kotlinx.android.synthetic.main.include_view.*

class BountyMissionFragmnet: BaseFragment<AcceptWorkOrderPresenter>(), BaseContract.BaseView {
    // Sent as passOrNot; it stays -1 until onActivityCreated reads the "type" argument.
    var type = -1
    var typeNumber =-1
    // Reused for every request; each handler overwrites all three keys before calling the
    // presenter.
    var hashMap = HashMap<String,Any>()
    // The adapter is built on this same list, so it is changed in place and then followed by
    // notifyDataSetChanged.
    var list = mutableListOf<ListByUserRecord>()
    private var pageAdd = 1
    var bountyMissionAdapter:BountyMissionAdapter?=null
    override fun rootView(): Int {
        return R.layout.include_view
    }

    override fun init() {
        smartRefreshLayout.setOnRefreshListener {
            // pageAdd belongs to this fragment, so resetting it here leaves other fragments'
            // paging alone.
            pageAdd=1
            // Clearing before the request means page 1 replaces the old rows instead of being
            // appended after them.
            list.clear()
            bountyMissionAdapter?.notifyDataSetChanged()
            hashMap["pageNo"]=1
            hashMap["pageSize"]=Constant.SIZE
            hashMap["passOrNot"]=type
            presenter.getListByUser(hashMap)
            presenter.getDictItems("emergency_reort")
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Advances this fragment's counter before requesting, e.g. after a refresh page 1 the first
            // load-more asks for page 2.
            pageAdd++
            hashMap["pageNo"]= pageAdd
            hashMap["pageSize"]=Constant.SIZE
            hashMap["passOrNot"]=type
            presenter.getListByUser(hashMap)
        }

        bountyMissionAdapter = BountyMissionAdapter(R.layout.item_bounty_mission,list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = bountyMissionAdapter
        // position indexes list directly, which holds because the adapter displays this same list.
        bountyMissionAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance().build("/studnet/mine/accept_work_order/speed_of_progress/SpeedOfProgressActivity").withInt("type",1).withString("id",list[position].id).navigation()
        }
    }
    override fun getPresenter(): AcceptWorkOrderPresenter = AcceptWorkOrderPresenter()

    override fun initListener() {

    }



    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        // Both finish calls run on every reply, so whichever indicator started the request stops.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            2 -> {
                o as ListByUser
                if (o.code == 200) {
                    // Records are appended, so a load-more page lands after the rows already
                    // shown; a code other than 200 leaves the list as it is.
                    list.addAll(o.result.records)
                    bountyMissionAdapter!!.notifyDataSetChanged()
                }
            }
            6 -> {
                o as HotEvents
                o.code
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        // On error, only the dialog and indicators stop; the list keeps its current rows.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if no Int was passed under "type", including when arguments is null.
        type = arguments?.get("type")as Int
        smartRefreshLayout.autoRefresh()
    }
}
