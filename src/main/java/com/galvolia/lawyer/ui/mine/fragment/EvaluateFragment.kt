/*
 * Shows one page of the signed-in lawyer's evaluations in a vertical list. init builds the request
 * parameters, shows the progress dialog, asks LawyerMinePresenter for the list and attaches an
 * adapter backed by the list field. The presenter answers through IsSuccess or showError. A reply
 * with flag 5 and code 200 replaces the list contents and redraws the adapter, while any other
 * flag or code only closes the dialog.
 */
package com.galvolia.lawyer.ui.mine.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.steward.EvaluateLawyerList
import com.galvolia.basemodule.domino.student.steward.EvaluateLawyerListRecord
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.mine.LawyerMinePresenter
import com.galvolia.lawyer.ui.mine.adapter.EvaluateAdapter

class EvaluateFragment : BaseFragment<LawyerMinePresenter>(), BaseContract.BaseView {
    /**
     * Created in init and used with !! in IsSuccess, so replies are expected only after init has
     * run.
     */
    var evaluateAdapter: EvaluateAdapter?=null
    //获取律师评价
    var hashMap = HashMap<String, Any>()
    /**
     * The adapter holds this same list instance, so refilling it in place is what the RecyclerView
     * shows.
     */
    var list = mutableListOf<EvaluateLawyerListRecord>()
    override fun rootView() = R.layout.fragment_lawyer_evaluate
    override fun getPresenter()=LawyerMinePresenter()
    override fun init() {
        // The !! throws if mmkv has no stored "userId", so this screen needs a signed-in user.
        hashMap["lawyerId"] = mmkv.decodeString("userId")!!
        // Only page 1 is requested; nothing here asks for later pages.
        hashMap["pageNo"]=1
        hashMap["pageSize"] = Constant.SIZE
        // The dialog is dismissed in IsSuccess and in showError.
        dialog.show()
        presenter.getEvaluateLawyerList(hashMap)
        evaluateAdapter = EvaluateAdapter(R.layout.item_evaluate, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager=
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter=evaluateAdapter
    }

    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, any: Any?) {
        dialog.dismiss()
        when(flag){
            5->{
                // The cast fails if a reply of another type arrives with flag 5.
                val evaluateLawyerList = any as EvaluateLawyerList
                if(evaluateLawyerList.code==200){
                    list.clear()
                    list.addAll(evaluateLawyerList.result.records)
                    evaluateAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun showError(flag: Int, t: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {

    }
}
