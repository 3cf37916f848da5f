/*
 * Shows two lawyer lists fed by PeerLawyersPresenter: a three-column grid from getLawyer and a
 * paged list from getLawyerList, whose query lives in hashMap. Pull-to-refresh empties both lists
 * and reloads them. Load-more advances the shared PAGEADD counter. The score, online and frequency
 * headers rewrite the query and restart paging. The presenter answers through IsSuccess or
 * showError with a flag (0 for the grid, 1 for the list) that picks which list and adapter get the
 * data. A child click on a row opens the lawyer profile route with that row's id and name.
 */
package com.galvolia.lawyer.ui.home.peer_lawyers

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.api.Constant.PAGEADD
import com.galvolia.basemodule.api.Constant.SIZE
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.popupwindow.ProvinceCityPop
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.steward.LawyerData
import com.galvolia.basemodule.domino.student.steward.LawyerListData
import com.galvolia.basemodule.domino.student.steward.LawyerListDataRecord
import com.galvolia.basemodule.domino.student.steward.LawyerResult
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.adapter.ListOfLawyersAdapter
import com.galvolia.lawyer.ui.home.adapter.PeerLawyersAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_peer_lawyers.*

class PeerLawyersActivity : BaseActivity<PeerLawyersPresenter>(), BaseContract.BaseView {

    // Filled from the "role" intent extra by the ARouter injector
    @JvmField
    var role = -1
    // Query for getLawyerList. Its keys persist between requests, so a refresh or load-more reuses
    // whatever sort and filter values the header clicks last wrote.
    var hashMap = HashMap<String, Any>()
    var listof = mutableListOf<LawyerResult>()
    // Each flag 1 result appends its records here, so pages pile up until a refresh or a header
    // click clears the list.
    var list = mutableListOf<LawyerListDataRecord>()
    var listOfLawyersAdapter: ListOfLawyersAdapter? = null
    var peerLawyersAdapter: PeerLawyersAdapter? = null

    // Header toggle states. Each one decides which value and arrow the next click applies, then
    // flips. Score starts true, so its first click sends score 1.
    var scoreboot = true
    var on_lineboot = false
    var frequencyboot = false
    var provinceCityPop: ProvinceCityPop? = null

    override fun rootView(): Int {
        return R.layout.activity_peer_lawyers
    }

    override fun getPresenter(): PeerLawyersPresenter? {
        return PeerLawyersPresenter()
    }

    override fun init() {
        // Must run before role is read, because the generated injector is what copies the intent
        // extra into role.
        ARouter.getInstance().inject(this)
        if (role == 2) {
            title_content.setText("律师列表")
        }
        smartRefreshLayout.autoRefresh()
        // Resets the shared page counter so the next load-more asks for page 2. The grid is
        // reloaded in full, while the list restarts at page 1 with the filters still in hashMap.
        smartRefreshLayout.setOnRefreshListener { refresh: RefreshLayout? ->
            PAGEADD = 1
            listof.clear()
            list.clear()
            listOfLawyersAdapter?.notifyDataSetChanged()
            peerLawyersAdapter?.notifyDataSetChanged()
            presenter.getLawyer()
            hashMap["pageNo"] = PAGEADD
            hashMap["pageSize"] = SIZE
            presenter.getLawyerList(hashMap)
        }
        // PAGEADD is shared, and it is incremented before the request is sent. For example, after
        // a refresh sets it to 1, the first load-more sends pageNo 2.
        smartRefreshLayout.setOnLoadMoreListener { loadMore: RefreshLayout? ->
            PAGEADD++
            hashMap["pageNo"] = PAGEADD
            hashMap["pageSize"] = SIZE
            presenter.getLawyerList(hashMap)
        }
        listOfLawyersAdapter = ListOfLawyersAdapter(R.layout.item_list_of_lawyers, listof)
        lawyer_recyclerview.layoutManager = GridLayoutManager(this, 3)
        lawyer_recyclerview.adapter = listOfLawyersAdapter
        // Indexes listof at click time, so the position must match the current contents. The
        // profile route receives type 1 plus that lawyer's id and name.
        listOfLawyersAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            ARouter.getInstance()
                    .build("/studnet/steward/lawyer_profile/LawyerProfileActivity")
                    .withInt("type", 1)
                    .withString("id", listof!![position].id)
                    .withString("name", listof!![position].name)
                    .navigation()
        }


        peerLawyersAdapter = PeerLawyersAdapter(R.layout.item_peer_lawyers, list)
        list_recyclerView.layoutManager = LinearLayoutManager(this)
        list_recyclerView.adapter = peerLawyersAdapter
        // Same profile navigation as the grid, but indexed into the paged list.
        peerLawyersAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            ARouter.getInstance()
                    .build("/studnet/steward/lawyer_profile/LawyerProfileActivity")
                    .withInt("type", 1)
                    .withString("id", list!![position].id)
                    .withString("name", list!![position].name)
                    .navigation()
        }
    }

    override fun initListener() {

        // A new sort clears the rows and resets PAGEADD to 1, so a later load-more continues from
        // page 2 of the new order.
        score.setOnClickListener { view: View? ->
            list.clear()
            peerLawyersAdapter!!.notifyDataSetChanged()
            PAGEADD = 1
            // First click: scoreboot is true, so the down icon is shown, score 1 is sent and
            // scoreboot becomes false. The next click sends 2 with the upper icon.
            if (scoreboot) {
                val drawable = resources.getDrawable(R.mipmap.ic_student_down)
                // setCompoundDrawables draws nothing unless bounds are set, so they are sized to
                // the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                score.setCompoundDrawables(null, null, drawable, null)
                scoreboot = false
                // Choosing a score order blanks address, frequency, name, online and phone, so any
                // earlier online or frequency choice is dropped from the query.
                hashMap["address"] = ""
                hashMap["frequency"] = ""
                hashMap["name"] = ""
                hashMap["online"] = ""
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = SIZE
                hashMap["phone"] = ""
                hashMap["score"] = 1
                presenter.getLawyerList(hashMap)
            } else {
                val drawable = resources.getDrawable(R.mipmap.ic_student_upper)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                score.setCompoundDrawables(null, null, drawable, null)
                scoreboot = true
                hashMap["address"] = ""
                hashMap["frequency"] = ""
                hashMap["name"] = ""
                hashMap["online"] = ""
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = SIZE
                hashMap["phone"] = ""
                hashMap["score"] = 2
                presenter.getLawyerList(hashMap)
            }
        }

        // Unlike score, this only rewrites online and paging, so the current score and frequency
        // entries stay in the query. The first click sends online 1 with the down arrow.
        on_line.setOnClickListener { view: View? ->
            list.clear()
            peerLawyersAdapter!!.notifyDataSetChanged()
            PAGEADD = 1
            if (on_lineboot) {
                val drawable = resources.getDrawable(R.mipmap.ic_student_upper)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                on_line.setCompoundDrawables(null, null, drawable, null)
                on_lineboot = false
                hashMap["online"] = 2
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = SIZE
                presenter.getLawyerList(hashMap)
            } else {
                val drawable = resources.getDrawable(R.mipmap.ic_student_down)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                on_line.setCompoundDrawables(null, null, drawable, null)
                on_lineboot = true
                hashMap["online"] = 1
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = SIZE
                presenter.getLawyerList(hashMap)
            }
        }

        // Same toggle as online. The first click sends frequency 1 with the down arrow and the
        // next sends 2 with the upper one; other keys are kept.
        frequency.setOnClickListener { view: View? ->
            list.clear()
            peerLawyersAdapter!!.notifyDataSetChanged()
            PAGEADD = 1
            if (frequencyboot) {
                val drawable = resources.getDrawable(R.mipmap.ic_student_upper)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                frequency.setCompoundDrawables(null, null, drawable, null)
                frequencyboot = false
                hashMap["frequency"] = 2
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = SIZE
                presenter.getLawyerList(hashMap)
            } else {
                val drawable = resources.getDrawable(R.mipmap.ic_student_down)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                frequency.setCompoundDrawables(null, null, drawable, null)
                frequencyboot = true
                hashMap["frequency"] = 1
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = SIZE
                presenter.getLawyerList(hashMap)
            }
        }

        city.setOnClickListener { view: View? ->

        }

    }

    // Both indicators are finished on any reply. During a refresh, the first of the two replies
    // stops the spinner even if the other request is still pending.
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                val data = o as LawyerData
                // A non-200 reply adds nothing and shows no message.
                if (data.code == 200) {
                    listof.addAll(data.result)
                    listOfLawyersAdapter!!.notifyDataSetChanged()
                }
            }
            1 -> {
                val data = o as LawyerListData
                if (data.code == 200) {
                    list.addAll(data.result.records)
                    peerLawyersAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    // The flag is ignored. Any failure just closes the dialog and stops both indicators, keeping
    // the rows already shown.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
}
