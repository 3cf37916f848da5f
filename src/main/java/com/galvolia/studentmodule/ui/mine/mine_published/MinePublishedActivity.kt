/*
 * Shows a titled, pull-to-refresh list backed by a MineAcceptWorkOrderAdapter over a list of
 * strings, with StudenMinePresenter as its presenter. init first injects the routed type extra and
 * then builds the list. The presenter callbacks IsSuccess and showError both dismiss the dialog
 * and end the refresh and load-more animations.
 */
package com.galvolia.studentmodule.ui.mine.mine_published

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.StudenMinePresenter
import com.galvolia.studentmodule.ui.mine.accept_work_order.adapter.MineAcceptWorkOrderAdapter
import kotlinx.android.synthetic.main.include_title_and_recyclerview.*

class MinePublishedActivity : BaseActivity<StudenMinePresenter>(), BaseContract.BaseView {
    var adapter: MineAcceptWorkOrderAdapter? = null
    var list: MutableList<String> = ArrayList()
    override fun rootView(): Int {
        return R.layout.include_title_and_recyclerview
    }
    @Autowired
    @JvmField
    var type =-1
    override fun getPresenter(): StudenMinePresenter {
        return StudenMinePresenter()
    }

    override fun init() {
        val aRouter = ARouter.getInstance()
        // This runs before anything reads type, so type already holds the intent's value when the
        // rest of init runs.
        aRouter.inject(this)
        smartRefreshLayout.setOnRefreshListener {

        }
        smartRefreshLayout.setOnLoadMoreListener {

        }
        adapter = MineAcceptWorkOrderAdapter(R.layout.item_mine__accept_work_order, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter!!.setOnItemChildClickListener { adapter, view, position ->

        }
    }

    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, o: Any?) {
        // Both refresh and load-more are finished whichever gesture started the request, so no
        // spinner is left running after an answer or a failure.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {

    }
}
