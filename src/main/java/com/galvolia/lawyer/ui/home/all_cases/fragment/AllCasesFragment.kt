/*
 * Shows one level's page of cases inside AllCasesActivity. init reads the "type" and "text"
 * arguments that the activity puts in each fragment's bundle. It then fills list with five fixed
 * entries and binds them through LawyerHomeAdapter into a vertical RecyclerView. The adapter is
 * given this same list object, and an item child click listener is attached after the RecyclerView
 * is set up.
 */
package com.galvolia.lawyer.ui.home.all_cases.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.adapter.LawyerHomeAdapter
import com.galvolia.lawyer.ui.home.all_cases.AllCasesPresenter

class AllCasesFragment : BaseFragment<AllCasesPresenter>(), BaseContract.BaseView {
    var lawyerHomeAdapter: LawyerHomeAdapter? = null
    var type =0
    var text=""
    var list= mutableListOf<String>()
    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, data: Any?) {

    }

    override fun complete(flag: Int) {
    }

    override fun showError(flag: Int, e: Throwable?) {
    }

    override fun rootView(): Int {
        return R.layout.fragment_all_cases
    }

    override fun getPresenter(): AllCasesPresenter {
        return AllCasesPresenter()
    }

    override fun init() {
        // Both keys must be in the arguments. A missing key yields null, and casting null to Int
        // or String throws.
        type = arguments?.get("type") as Int
        text = arguments?.get("text") as String
        list.add("2020年8月9日寝室改建事件0")
        list.add("2020年8月9日寝室改建事件1")
        list.add("2020年8月9日寝室改建事件2")
        list.add("2020年8月9日寝室改建事件3")
        list.add("2020年8月9日寝室改建事件4")
        lawyerHomeAdapter = LawyerHomeAdapter(R.layout.item_lawyer_home,list)
        // The fragment's view must already be inflated when init runs, because the RecyclerView is
        // looked up through view.
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(requireContext())
        (view?.findViewById(R.id.recyclerView) as RecyclerView).adapter = lawyerHomeAdapter
        lawyerHomeAdapter!!.setOnItemChildClickListener { adapter, view, position ->
        }

    }
}
