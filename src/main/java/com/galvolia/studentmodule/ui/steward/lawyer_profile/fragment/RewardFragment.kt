/*
 * Loads the first page of a lawyer's rewards into a RecyclerView. init reads "id" and "PAGEADD"
 * from the arguments and sends lawyerId, pageNo 1 and pageSize Constant.SIZE to
 * StewardPresenter.getRewardLawyerList. It then attaches RewardAdapter over list. IsSuccess with
 * flag 6 and code 200 swaps the list's contents and notifies the adapter; any other flag, or a
 * call to showError, only dismisses the dialog.
 */
package com.galvolia.studentmodule.ui.steward.lawyer_profile.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerList
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerListRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.StewardPresenter
import com.galvolia.studentmodule.ui.steward.lawyer_profile.adapter.RewardAdapter

class RewardFragment : BaseFragment<StewardPresenter>(), BaseContract.BaseView {
    var id: String = ""
    var hashMap: HashMap<String, Any> = hashMapOf()
    var rewardAdapter: RewardAdapter? = null
    override fun rootView(): Int {
        return R.layout.fragment_reward
    }

    override fun getPresenter(): StewardPresenter {
        return StewardPresenter()
    }
    /**
     * This is the backing list handed to RewardAdapter. IsSuccess changes it in place, so the
     * adapter keeps seeing the same object.
     */
    var list: MutableList<RewardLawyerListRecord> = mutableListOf()
    override fun init() {
        // Both arguments must be present with these types; otherwise the casts throw.
        id = arguments?.get("id") as String
        // Sets the shared static page number, also written by the sibling fragments.
        Constant.PAGEADD = arguments?.get("PAGEADD") as Int

        hashMap["lawyerId"] = id
        hashMap["pageNo"] = 1
        hashMap["pageSize"] = Constant.SIZE
        presenter.getRewardLawyerList(hashMap)
        rewardAdapter = RewardAdapter(R.layout.item_reward, list)
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager =
            LinearLayoutManager(requireContext())
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = rewardAdapter
    }

    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, t: Any?) {
        dialog.dismiss()
        when (flag) {
            6 -> {
                // This local variable shadows the list field, so the code below reaches the field
                // through this.list.
                var list = t as RewardLawyerList
                if (list.code == 200) {
                    this.list.clear()
                    this.list.addAll(list.result.records)
                    rewardAdapter!!.notifyDataSetChanged()
                }
            }
        }

    }

    override fun showError(flag: Int, throwable: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {

    }


}
