/*
 * Shows one page of the signed-in lawyer's rewards in a vertical list. init fills lawyerId, pageNo
 * and pageSize, shows the dialog, calls getRewardLawyerList and sets up a RewardAdapter over the
 * list field. IsSuccess handles only flag 6: with code 200 it swaps in the returned records and
 * calls notifyDataSetChanged. Errors and other flags just close the dialog.
 */
package com.galvolia.lawyer.ui.mine.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerList
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerListRecord
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.mine.LawyerMinePresenter
import com.galvolia.lawyer.ui.mine.adapter.RewardAdapter

class RewardFragment : BaseFragment<LawyerMinePresenter>(), BaseContract.BaseView {
    /**
     * Assigned in init; IsSuccess dereferences it with !!.
     */
    var rewardAdapter:RewardAdapter?=null
    var hashMap = HashMap<String, Any>()
    /**
     * Shared with the adapter, so clearing and adding here changes what the list displays.
     */
    var list = mutableListOf<RewardLawyerListRecord>()
    override fun rootView()=R.layout.fragment_reward

    override fun getPresenter()=LawyerMinePresenter()

    override fun init() {
        // Throws if no "userId" is stored in mmkv.
        hashMap["lawyerId"] = mmkv.decodeString("userId")!!
        hashMap["pageNo"]=1
        hashMap["pageSize"] = Constant.SIZE
        dialog.show()
        presenter.getRewardLawyerList(hashMap)
        rewardAdapter = RewardAdapter(R.layout.item_reward, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager=
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter=rewardAdapter
    }

    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, any: Any?) {
        dialog.dismiss()
        when(flag){
            // Flag 6 is the reward list reply; the cast fails if another type comes with it.
            6->{
                val evaluateLawyerList = any as RewardLawyerList
                if(evaluateLawyerList.code==200){
                    // Clearing first means a refresh never duplicates records already shown.
                    list.clear()
                    list.addAll(evaluateLawyerList.result.records)
                    rewardAdapter!!.notifyDataSetChanged()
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
