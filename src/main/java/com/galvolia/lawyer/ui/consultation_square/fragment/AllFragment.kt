/*
 * Shows a list of strings in a RecyclerView through a HeardAdapter inside a fragment backed by an
 * AllWorkOrdersPresenter. rootView supplies the layout and getPresenter the presenter, while init
 * builds the adapter over list, lays it out vertically with a LinearLayoutManager and registers an
 * item-child click listener on it.
 */
package com.galvolia.lawyer.ui.consultation_square.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.consultation_square.adapter.HeardAdapter
import com.galvolia.lawyer.ui.consultation_square.all_work_orders.AllWorkOrdersPresenter
import kotlinx.android.synthetic.main.include_view.*

class AllFragment : BaseFragment<AllWorkOrdersPresenter>(), BaseContract.BaseView {

    var list: List<String> = arrayListOf()
    // Null until init assigns it, which happens just before it is attached and used.
    var heardAdapter: HeardAdapter? = null

    override fun rootView(): Int=R.layout.include_view

    override fun getPresenter(): AllWorkOrdersPresenter=AllWorkOrdersPresenter()

    override fun IsSuccess(flag: Int, o: Any?) {
    }

    override fun init() {
        heardAdapter = HeardAdapter(R.layout.item_heard, list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = heardAdapter
        heardAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->

        })
    }

    override fun showError(flag: Int, e: Throwable?) {
    }

    override fun complete(flag: Int) {
    }

    override fun initListener() {
    }
}
