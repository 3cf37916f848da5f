/*
 * Loads the first page of a lawyer's evaluations and shows it in a RecyclerView. init builds the
 * request map from the fragment arguments, shows the loading dialog, asks StewardPresenter for the
 * list and attaches EvaluateAdapter over evaluateList. The presenter answers through IsSuccess or
 * showError, and both dismiss the dialog. A success with flag 3 and code 200 replaces
 * evaluateList's contents and refreshes the adapter.
 */
package com.galvolia.studentmodule.ui.steward.lawyer_profile.fragment

import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.steward.EvaluateLawyerList
import com.galvolia.basemodule.domino.student.steward.EvaluateLawyerListRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.StewardPresenter
import com.galvolia.studentmodule.ui.steward.lawyer_profile.adapter.EvaluateAdapter

class EvaluateFragment : BaseFragment<StewardPresenter>(), BaseContract.BaseView {
    var id: String? = null
    var hashMap: HashMap<String, Any> = hashMapOf()
    var evaluateAdapter:EvaluateAdapter?=null
    /**
     * This is the adapter's backing list, so it is changed in place and never reassigned.
     */
    var evaluateList:MutableList<EvaluateLawyerListRecord> = mutableListOf()
    override fun rootView(): Int {
        return R.layout.fragment_evaluate
    }

    override fun getPresenter(): StewardPresenter {
        return StewardPresenter()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
    override fun init() {
        // Requires a String "id" argument; the cast throws when it is missing.
        id= arguments?.get("id") as String
        // Overwrites the shared page number; the request below sends Constant.SIZE as page size.
        Constant.PAGEADD = arguments?.get("PAGEADD") as Int
        hashMap["lawyerId"] = id.toString()
        // pageNo stays 1, so this fragment only ever asks for the first page.
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE
        dialog.show()
        presenter.getEvaluateLawyerList(hashMap)
        Log.e("rrrrrrr", "init: "+hashMap )
        evaluateAdapter = EvaluateAdapter(R.layout.item_evaluate, evaluateList)
        // The fragment's view must already exist when this runs, because findViewById's result is
        // forced non-null. IsSuccess also forces evaluateAdapter, so the adapter must be set
        // before a result arrives.
        view?.findViewById<RecyclerView>(R.id.evaluate_recyclerView)!!.adapter = evaluateAdapter

        view?.findViewById<RecyclerView>(R.id.evaluate_recyclerView)!!.layoutManager =
            LinearLayoutManager(requireContext())
        Log.e("rrrrrrr", "init: "+evaluateList )
    }

    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, t: Any?) {
        dialog.dismiss()
        when (flag) {
            3 -> {
                var list=t as EvaluateLawyerList
                if (list.code==200){

                    // Clearing before adding makes each successful response replace the rows
                    // instead of appending to them; a response with 3 records leaves exactly 3
                    // rows.
                    evaluateList.clear()
                    evaluateList.addAll(list.result.records)
                    evaluateAdapter!!.notifyDataSetChanged()

                }
            }
        }
    }

    override fun complete(flag: Int) {

    }

    override fun showError(flag: Int, throwable: Throwable?) {
        dialog.dismiss()
        when (flag) {
            3 -> {
                Log.e("TAG", "showError: " + throwable)
            }

        }
    }


}
