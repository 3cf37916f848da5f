/*
 * Lists similar cases with pull-to-refresh and load-more on a SmartRefreshLayout. init injects
 * id_2, wires the refresh callbacks, fills list with the strings "1" to "100" and binds
 * AllCasesAdapter to a vertical RecyclerView. Tapping an item child routes to
 * SmilarCasesDetailsActivity, forwarding id_2 as "id" and an empty "caseId". No request is sent to
 * the presenter, so IsSuccess has nothing to handle.
 */
package com.galvolia.studentmodule.ui.steward.consultation.smilar_cases

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationPresenter
import com.galvolia.studentmodule.ui.steward.consultation.adapter.AllCasesAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 相似案件列表
 */
@Route(path = "/studnet/ui/steward/consultation/smilar_cases/SmilarCasesActivity")
class SmilarCasesActivity : BaseActivity<ConsultationPresenter>(), BaseContract.BaseView {
    override fun rootView(): Int = R.layout.activity_smilar_cases
    override fun getPresenter(): ConsultationPresenter = ConsultationPresenter()
    override fun init() {
        ARouter.getInstance().inject(this)
        this.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            // Refresh empties list, notifies the adapter and resets Constant.PAGEADD to 1 before
            // ending the refresh animation. Nothing refills the list afterwards.
            list.clear()
            allCasesAdapter?.notifyDataSetChanged()
            Constant.PAGEADD = 1
            it.finishRefresh()
        }
        this.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // Load-more only advances Constant.PAGEADD, for example from 1 to 2. Nothing is added
            // to list here.
            Constant.PAGEADD++
        }
        for(i in 1..100){
            list.add(i.toString())
        }
        allCasesAdapter = AllCasesAdapter(R.layout.item_related_cases, list)
        this.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        this.findViewById<RecyclerView>(R.id.recyclerView).adapter = allCasesAdapter

        // position is not used, so every item opens the same details route with the same id_2.
        allCasesAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance().build("/studnet/ui/steward/consultation/smilar_cases/SmilarCasesDetailsActivity")
                    .withString("id", id_2).withString("caseId","").navigation()

        }

    }
    var allCasesAdapter: AllCasesAdapter? = null

    override fun IsSuccess(flag: Int, o: Any?) {


    }
    @JvmField
    var  id_2  =""
    var hashMap: HashMap<String, Any> = HashMap()
    /**
     * Holds the strings the adapter was built from. Refresh clears it.
     */
    var list: MutableList<String>  = mutableListOf()
    override fun initListener() {
    }

    override fun showError(flag: Int, e: Throwable?) {
    }

    override fun complete(flag: Int) {
    }

}
