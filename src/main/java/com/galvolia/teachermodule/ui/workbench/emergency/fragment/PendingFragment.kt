/*
 * Lists emergency orders of one type, 0 or 1 from the type argument, with pull-to-refresh and
 * paged load-more through EmergencyPresenter. Refresh clears the list and requests page 1.
 * Load-more requests the next page with the same map, and IsSuccess appends each page's results
 * and updates the count label. Both result callbacks dismiss the dialog and end the refresh and
 * load-more animations. Tapping an item's see button opens the detail screen with that item's id.
 */
package com.galvolia.teachermodule.ui.workbench.emergency.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.leader.workbench.TeacherRoleOrderType
import com.galvolia.basemodule.domino.leader.workbench.TeacherRoleOrderTypeResult
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.adapter.EmergencyTreatmentAdapter
import com.galvolia.teachermodule.ui.workbench.emergency.EmergencyPresenter
import kotlinx.android.synthetic.main.fragment_pending.*

@Route(path = "/leader/ui/workbench/emergency/fragment/PendingFragment")
class PendingFragment : BaseFragment<EmergencyPresenter>(), BaseContract.BaseView {
    var emergencytreatmentadapter: EmergencyTreatmentAdapter? = null
    // Reused request parameters. Refresh clears the map, while load-more only overwrites its keys.
    var hashMap = HashMap<String, Any>()
    var list: MutableList<TeacherRoleOrderTypeResult> = ArrayList()
    var type = -1
    // The page last requested. It starts at 1 and is reset to 1 on every refresh.
    private var pageNo = 1
    override fun rootView(): Int {
        return R.layout.fragment_pending
    }

    override fun getPresenter(): EmergencyPresenter {
        return EmergencyPresenter()
    }

    override fun complete(flag: Int) {

    }

    override fun initListener() {

    }

    override fun init() {
        // type must be an Int argument. A missing one throws NullPointerException and a non-Int
        // one throws ClassCastException.
        val value = arguments?.get("type")
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
        type = value as Int
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            list.clear()
            emergencytreatmentadapter?.notifyDataSetChanged()
            pageNo = 1
            hashMap.clear()
            hashMap["pageNo"] = pageNo
            hashMap["pageSize"] = Constant.SIZE
            val userId = mmkv.decodeString("userId")
            hashMap["teacherId"] = userId
            hashMap["type"] = type
            presenter.getTeacherRoleOrderType(hashMap)
        }
        smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            pageNo = pageNo + 1
            hashMap["pageNo"] = pageNo
            hashMap["pageSize"] = Constant.SIZE
            val userId = mmkv.decodeString("userId")
            hashMap["teacherId"] = userId
            hashMap["type"] = type
            presenter.getTeacherRoleOrderType(hashMap)
        }
        when (type) {
            0 -> type_name.text = "待处理"
            1 -> {
                type_name.text = "已处理"
                type_number.text = "(123)"
            }
        }
        emergencytreatmentadapter = EmergencyTreatmentAdapter(R.layout.item_emergency_treatment, list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = emergencytreatmentadapter
        emergencytreatmentadapter!!.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.include_icon -> {
                }
                R.id.item_see -> {
                    ARouter.getInstance().build("/leader/ui/workbench/event_details/EmergencyHandlingDetailsActivity")
                            .withString("id", list[i].id).navigation()
                }
                R.id.item_consulting_service -> {
                }
            }
        }
    }


    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                val orderType = (o
                        ?: throw NullPointerException("null cannot be cast to non-null type com.galvolia.basemodule.domino.leader.workbench.TeacherRoleOrderType")) as TeacherRoleOrderType
                // Replies with any code other than 200 add no rows, although the loading
                // indicators were already ended above.
                if (orderType.code == 200) {
                    // Shows only the size of this reply's page, not the running total. For
                    // example, after a 5-row page is loaded onto 10 rows, the label reads (5).
                    type_number.text = "(" + orderType.result.size + ")"
                    list.addAll(orderType.result)
                    emergencytreatmentadapter!!.notifyDataSetChanged()
                }
            }
        }

    }

    // No rows change on failure. A failed refresh leaves the list empty, because it was cleared
    // before the request.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

}
