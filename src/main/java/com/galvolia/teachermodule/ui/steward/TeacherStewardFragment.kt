/*
 * Shows the teacher's steward screen with two parts: a three-column grid of recommended lawyers
 * and a paged, sortable list of lawyers. Both lists are filled only through IsSuccess, which
 * TeacherStewardPresenter calls with flag 0 for the grid and flag 1 for the list. Pull-to-refresh,
 * load-more and the three sort labels all build their query in the shared hashMap and send it
 * through presenter.getLawyerList. The page number lives in the global Constant.PAGEADD. Results
 * are appended to the lists, so every action that asks for page 1 first clears the list it
 * reloads.
 */
package com.galvolia.teachermodule.ui.steward

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.steward.LawyerData
import com.galvolia.basemodule.domino.student.steward.LawyerListData
import com.galvolia.basemodule.domino.student.steward.LawyerListDataRecord
import com.galvolia.basemodule.domino.student.steward.LawyerResult
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.steward.adapter.LawyerAdapter
import com.galvolia.teachermodule.ui.steward.adapter.ListLawyerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class TeacherStewardFragment : BaseFragment<TeacherStewardPresenter>(), BaseContract.BaseView {
    /**
     * Query parameters for getLawyerList. Keys persist between calls, so load-more and refresh
     * keep whatever sort keys the last label tap set.
     */
    var hashMap: HashMap<String, Any> = HashMap()
    /**
     * Backs the recommended grid; IsSuccess flag 0 appends to it, so it must be cleared before a
     * refresh.
     */
    var lawyerList: MutableList<LawyerResult> = ArrayList()
    /**
     * Backs the paged list; IsSuccess flag 1 appends each page's records here.
     */
    var list:MutableList<LawyerListDataRecord> = ArrayList()
    var lawyerAdapter:LawyerAdapter? = null
    var listlawyeradapter:ListLawyerAdapter? = null
    /**
     * Each flag chooses the next icon and value for its label. scoreboot starts true and the other
     * two start false, so the first tap on any label shows ic_student_down and sends 1.
     */
    var frequencyboot = false //升降 降序ic_student_down 升序ic_student_upper
    var on_lineboot = false //升降 降序ic_student_down 升序ic_student_upper
    var scoreboot = true
    override fun rootView(): Int {
        return R.layout.fragment_teacher_steward
    }

    override fun getPresenter(): TeacherStewardPresenter {
        return TeacherStewardPresenter()
    }

    override fun init() {
        // A refresh resets paging to 1, empties both lists and refetches both sources.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            Constant.PAGEADD = 1
            lawyerList.clear()
            list.clear()
            lawyerAdapter?.notifyDataSetChanged()
            listlawyeradapter?.notifyDataSetChanged()
            // Two requests are in flight at once; the first response to arrive calls finishRefresh
            // in IsSuccess.
            presenter.getLawyer()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            presenter.getLawyerList(hashMap)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // Incremented before the request: after a refresh PAGEADD is 1, so the first load-more
            // asks for page 2, the next for page 3.
            Constant.PAGEADD++
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            presenter.getLawyerList(hashMap)
        }
        lawyerAdapter = LawyerAdapter(R.layout.item_lawyer,lawyerList)
        // Three columns, so six recommended lawyers fill two rows.
        view!!.findViewById<RecyclerView>(R.id.lawyer_recyclerview).layoutManager = GridLayoutManager(activity,3)
        view!!.findViewById<RecyclerView>(R.id.lawyer_recyclerview).adapter = lawyerAdapter
        // Opens the lawyer profile with type 1, passing the id and name of the recommended lawyer
        // at the tapped position (it read the list below, not lawyerList).
        lawyerAdapter!!.setOnItemChildClickListener{_, _, position ->
            ARouter.getInstance().build("/studnet/steward/lawyer_profile/LawyerProfileActivity").withInt("type",1).withString("id", lawyerList[position].id).withString("name", lawyerList[position].name).navigation()
        }
        listlawyeradapter = ListLawyerAdapter(R.layout.item_list_lawyer,list)
        view!!.findViewById<RecyclerView>(R.id.list_recyclerView).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.list_recyclerView).adapter = listlawyeradapter
        // Opens the same profile route with type 1, using the id and name of the tapped record in
        // the paged list.
        listlawyeradapter!!.setOnItemChildClickListener{ _, _, position ->
            ARouter.getInstance().build("/studnet/steward/lawyer_profile/LawyerProfileActivity").withInt("type",1).withString("id",list[position].id).withString("name", list[position].name).navigation()
        }
    }

    override fun initListener() {
        // The click handler is empty, so tapping does nothing.
        view!!.findViewById<ImageView>(R.id.case_query).setOnClickListener {
        }
        view!!.findViewById<ImageView>(R.id.enterpri_e_credit_reference).setOnClickListener {
            ARouter.getInstance().build("/studnet/steward/enterprise_redit_reference/EnterpriseReditReferenceActivity").navigation()
        }
        view!!.findViewById<ImageView>(R.id.special_help).setOnClickListener{
            // Only shows a toast; there is no navigation.
            HousekeeperApp.showToast("开发中...")
        }
        view!!.findViewById<ImageView>(R.id.contract_download).setOnClickListener {
            ARouter.getInstance().build("/studnet/steward/contract_download/ContractDownloadActivity").navigation()
        }
        view!!.findViewById<TextView>(R.id.score).setOnClickListener {
            // Clears the list before requesting page 1, so the re-sorted results replace the old
            // rows instead of being appended after them.
            list.clear()
            listlawyeradapter?.notifyDataSetChanged()
            Constant.PAGEADD = 1
            if (scoreboot){
                var drawable = resources.getDrawable(R.mipmap.ic_student_down)
                // setCompoundDrawables draws using the drawable's bounds, so without setBounds the
                // arrow icon would have zero size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                view!!.findViewById<TextView>(R.id.score).setCompoundDrawables(null, null, drawable, null)
                scoreboot = false
                // Unlike the online and frequency taps, the score tap blanks address, frequency,
                // name, online and phone. A score sort therefore drops any online or frequency
                // ordering chosen earlier.
                hashMap["address"] = ""
                hashMap["frequency"] = ""
                hashMap["name"] = ""
                hashMap["online"] = ""
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                hashMap["phone"] = ""
                hashMap["score"] = 1
                presenter.getLawyerList(hashMap)
            }else{
                // Second tap: the upper icon with score 2. Taps alternate 1, 2, 1, and so on.
                var drawable = resources.getDrawable(R.mipmap.ic_student_upper)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                view!!.findViewById<TextView>(R.id.score).setCompoundDrawables(null, null, drawable, null)
                scoreboot = true
                hashMap["address"] = ""
                hashMap["frequency"] = ""
                hashMap["name"] = ""
                hashMap["online"] = ""
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                hashMap["phone"] = ""
                hashMap["score"] = 2
                presenter.getLawyerList(hashMap)
            }
        }
        // Alternates online between 1 (down icon, first tap) and 2 (upper icon). It keeps any
        // score or frequency key already in hashMap.
        view!!.findViewById<TextView>(R.id.on_line).setOnClickListener {
            list.clear()
            listlawyeradapter?.notifyDataSetChanged()
            Constant.PAGEADD = 1
            if (on_lineboot){
                var drawable = resources.getDrawable(R.mipmap.ic_student_upper)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                view!!.findViewById<TextView>(R.id.on_line).setCompoundDrawables(null, null, drawable, null)
                on_lineboot = false
                hashMap["online"] = 2
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                presenter.getLawyerList(hashMap)
            }else{
                var drawable = resources.getDrawable(R.mipmap.ic_student_down)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                view!!.findViewById<TextView>(R.id.on_line).setCompoundDrawables(null, null, drawable, null)
                on_lineboot = true
                hashMap["online"] = 1
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                presenter.getLawyerList(hashMap)
            }
        }
        // Alternates frequency between 1 (down icon, first tap) and 2 (upper icon), keeping the
        // other sort keys already in hashMap.
        view!!.findViewById<TextView>(R.id.frequency).setOnClickListener{
            list.clear()
            listlawyeradapter?.notifyDataSetChanged()
            Constant.PAGEADD = 1
            if (frequencyboot){
                var drawable = resources.getDrawable(R.mipmap.ic_student_upper)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                view!!.findViewById<TextView>(R.id.frequency).setCompoundDrawables(null, null, drawable, null)
                frequencyboot = false
                hashMap["frequency"] = 2
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                presenter.getLawyerList(hashMap)
            }else{
                var drawable = resources.getDrawable(R.mipmap.ic_student_down)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                view!!.findViewById<TextView>(R.id.frequency).setCompoundDrawables(null, null, drawable, null)
                frequencyboot = true
                hashMap["frequency"] = 1
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                presenter.getLawyerList(hashMap)
            }
        }
        view!!.findViewById<TextView>(R.id.city).setOnClickListener{//城市
        }
    }

    /**
     * Runs for both requests. The flag tells which list the response belongs to and how to cast
     * `any`.
     */
    override fun IsSuccess(flag: Int, any: Any?) {
        dialog.dismiss()
        // Both finish calls run on every response, so whichever gesture started the request is
        // ended.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        when (flag){
            0->{//本周推荐
                val data = any as LawyerData
                // A response whose code is not 200 is dropped without a message, and the list
                // stays as it was, empty after a refresh.
                if (data.code == 200){
                    lawyerList.addAll(data.result)
                    lawyerAdapter!!.notifyDataSetChanged()
                }
            }
            1->{//列表
                val data = any as LawyerListData
                if (data.code == 200){
                    // Appends, not replaces: page N's records go after the rows of pages 1 to N-1
                    // that are already loaded.
                    list.addAll(data.result.records)
                    listlawyeradapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only ends the spinners and the dialog. The lists and Constant.PAGEADD are left unchanged.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
       view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun complete(flag: Int) {
    }

}
