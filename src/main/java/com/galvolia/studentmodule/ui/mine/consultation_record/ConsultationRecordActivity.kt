/*
 * Shows a refreshable list of strings through MineAcceptWorkOrderAdapter, with the screen's type
 * injected from the intent by ARouter. init runs the injection first, then builds the adapter over
 * the activity's list and attaches it to the recycler view. IsSuccess and showError both dismiss
 * the dialog and end any running refresh or load-more, and they add nothing to the list.
 */
package com.galvolia.studentmodule.ui.mine.consultation_record

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.StudenMinePresenter
import com.galvolia.studentmodule.ui.mine.accept_work_order.adapter.MineAcceptWorkOrderAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ConsultationRecordActivity : BaseActivity<StudenMinePresenter>(), BaseContract.BaseView {
    @JvmField
    var type: Int=-1

    var adapter:MineAcceptWorkOrderAdapter? = null
    var list:MutableList<String>  = ArrayList()

    override fun rootView(): Int {
        return R.layout.include_title_and_recyclerview
    }

    override fun getPresenter(): StudenMinePresenter {
        return StudenMinePresenter()
    }

    override fun initListener() {
    }

    override fun init() {
        // Fills type from the "type" intent extra, keeping -1 when that extra is absent.
        ARouter.getInstance().inject(this)

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {

            }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener {
            }

        // The adapter keeps the same list instance, so changes to list show after a notify call.
        adapter=MineAcceptWorkOrderAdapter(R.layout.item_mine__accept_work_order,list)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter!!.setOnItemChildClickListener { adapter, view, i ->

        }
    }




    override fun IsSuccess(flag: Int, `object`: Any?) {
        dialog.dismiss()
        // Both indicators are ended since either a refresh or a load-more may be running.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun showError(flag: Int, e: Throwable?) {
            dialog.dismiss()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
}
