/*
 * Fills a vertical list through CaseAdapter with the numbers 1 to 100 as strings. The presenter
 * callbacks and initListener have empty bodies.
 */
package com.galvolia.lawyer.ui.mine.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.mine.LawyerMinePresenter
import com.galvolia.lawyer.ui.mine.adapter.CaseAdapter
import kotlinx.android.synthetic.main.fragment_case.*

class CaseFragment : BaseFragment<LawyerMinePresenter>(), BaseContract.BaseView {
    override fun getPresenter(): LawyerMinePresenter {
        return LawyerMinePresenter()
    }

    override fun rootView(): Int = R.layout.fragment_case
    var list: MutableList<String> = ArrayList()
    var casrAdapter :CaseAdapter ?= null
    override fun init() {
        // index starts at 1 and is post-incremented on each pass, so the 100 repeats add "1"
        // through "100" in order.
        var index = 1
        repeat(100){
            list.add("${index++}")
        }


        // CaseAdapter gets the same list instance, so it shows the items added above.
        casrAdapter = CaseAdapter(R.layout.item_case,list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = casrAdapter
        casrAdapter!!.setOnItemChildClickListener { adapter, view, position ->
        }
    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, o: Any?) {

    }

    override fun showError(flag: Int, e: Throwable?) {
    }

    override fun complete(flag: Int) {
    }
}
