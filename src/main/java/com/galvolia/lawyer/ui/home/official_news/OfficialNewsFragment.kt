/*
 * Shows one page of official news as a RecyclerView list, using the type argument set by
 * OfficialNewsActivity. init reads type, attaches refresh and load-more listeners, fills list with
 * 100 numbered strings and binds it through LawyerOfficialNewsAdapter. IsSuccess and showError
 * dismiss the dialog and end both refresh states.
 */
package com.galvolia.lawyer.ui.home.official_news

import androidx.recyclerview.widget.LinearLayoutManager
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.adapter.LawyerOfficialNewsAdapter
import kotlinx.android.synthetic.main.include_view.*

class OfficialNewsFragment : BaseFragment<OfficialNewsPresenter>(), BaseContract.BaseView {
    override fun rootView(): Int = R.layout.include_view

    override fun getPresenter(): OfficialNewsPresenter =
        OfficialNewsPresenter()

    var lawyerOfficialNewsAdapter: LawyerOfficialNewsAdapter? = null
    var type = -1
    var list: MutableList<String> = mutableListOf()
    override fun init() {
        // Requires arguments holding an Int under "type"; a missing bundle or key gives null, and
        // the cast to Int then throws.
        type = arguments?.get("type") as Int

        smartRefreshLayout.setOnRefreshListener {

        }
        smartRefreshLayout.setOnLoadMoreListener {

        }
        // Produces "1" through "100", so the list holds exactly 100 items before the adapter is
        // built.
        for (i in 1..100) {
            list.add("$i")
        }
        lawyerOfficialNewsAdapter =
            LawyerOfficialNewsAdapter(R.layout.item_official_news, list)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = lawyerOfficialNewsAdapter

        lawyerOfficialNewsAdapter!!.setOnItemChildClickListener { _, _, _ ->
        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        // Flag 0 matches the flag OfficialNewsPresenter uses for notice list results and errors.
        when (flag) {
            0 -> {
                if ((o as Data).code == 200) {

                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }

    override fun initListener() {

    }
}
