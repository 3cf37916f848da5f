/*
 * Pages the order square through ConsultationSquarePresenter. request builds a parameter map from
 * a page number and the chosen level and type, and IsSuccess appends the records to list, which
 * NewestAdapter shows. Constant.PAGEADD holds the page counter: refresh, onResume and a new level
 * reset it to 1 and clear the list, and load-more increments it. The level choice goes out to
 * QuestionlevelActivity with request code 2000 and comes back in onActivityResult.
 */
package com.galvolia.lawyer.ui.consultation_square

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAll
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAllRecord
import com.galvolia.lawyer.R
import com.galvolia.lawyer.popupwindow.IconInformationPopupWindow
import com.galvolia.lawyer.ui.consultation_square.adapter.NewestAdapter
import com.galvolia.lawyer.ui.consultation_square.completed.CompletedActivity
import com.galvolia.lawyer.ui.consultation_square.question_level.QuestionlevelActivity
import kotlinx.android.synthetic.main.lawyer_fragment_consultation_square.*

/**
 *  @Function: 咨询广场 (the lawyer main screen's second tab)
 *  The work orders that students handed to a lawyer (state 2) and not yet taken, newest first,
 *  optionally narrowed to one question level; the entries to all work orders, risk management,
 *  handling cases and completed cases. Results come from ConsultationSquarePresenter with flag 0.
 */
class ConsultationSquareFragment : BaseFragment<ConsultationSquarePresenter>(), BaseContract.BaseView {

    var newestAdapter: NewestAdapter? = null
    // The adapter holds this same list instance, so rows change by clearing or appending here and
    // then calling notify.
    var list: MutableList<StudentOrderAllRecord> = ArrayList()
    // The map is reused for every request and cleared first, so no parameter carries over.
    var hashMap = HashMap<String, Any>()
    var iconInformationPopupWindow: IconInformationPopupWindow? = null

    // the question level picked on QuestionlevelActivity ("" = every level)
    var levelId = ""
    // An optional type name that comes back with levelId from QuestionlevelActivity and is sent
    // along with it.
    var typeName = ""

    override fun rootView(): Int = R.layout.lawyer_fragment_consultation_square

    override fun getPresenter(): ConsultationSquarePresenter = ConsultationSquarePresenter()

    override fun init() {
        smartRefreshLayout.setOnRefreshListener {
            // Constant.PAGEADD is a field of Constant, not of this fragment, so other screens that
            // page with it share the same count.
            Constant.PAGEADD = 1
            list.clear()
            newestAdapter?.notifyDataSetChanged()
            request(1)
        }
        // Asks for the next page; IsSuccess appends rather than replaces, because the counter is
        // no longer 1.
        smartRefreshLayout.setOnLoadMoreListener {
            Constant.PAGEADD += 1
            request(Constant.PAGEADD)
        }

        newestAdapter = NewestAdapter(R.layout.lawyer_item_square_order, list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = newestAdapter
        newestAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_linear -> {
                    ARouter.getInstance()
                        .build("/lawyer/consultation_square/content_details/ConsultationSquareDetailsActivity")
                        .withString("id", list[position].id)
                        .navigation()
                }
                R.id.item_linear_icon -> {
                    // The popup gets the whole record, and its callback only dismisses it.
                    iconInformationPopupWindow = IconInformationPopupWindow(requireActivity(), list[position], object : CostInterface {
                        override fun OnItemClickListener(position: Int, string: String) {
                            iconInformationPopupWindow!!.dismiss()
                        }
                    })
                    iconInformationPopupWindow!!.showAtScreenBottom(view)
                }
            }
        }
    }

    override fun initListener() {
        lawyer_square_all_orders.setOnClickListener {
            ARouter.getInstance().build("/lawyer/consultation_square/work_order_message/lawyer/AllWorkOrdersActivity").navigation()
        }
        lawyer_square_question_level.setOnClickListener {
            // the fragment starts it itself so that the picked level comes back here
            startActivityForResult(Intent(requireContext(), QuestionlevelActivity::class.java), 2000)
        }
        lawyer_square_all_levels.setOnClickListener {
            // Clearing both filters and auto-refreshing runs the refresh listener, which reloads
            // page 1 for every level.
            levelId = ""
            typeName = ""
            lawyer_square_level_name.text = getString(R.string.lawyer_square_every_level)
            lawyer_square_all_levels.visibility = View.GONE
            smartRefreshLayout.autoRefresh()
        }
        lawyer_square_risk_management.setOnClickListener {
            ARouter.getInstance().build("/lawyer/ui/consultation_square/risk_management/RiskManagementActivity").navigation()
        }
        lawyer_square_handling_cases.setOnClickListener {
            ARouter.getInstance().build("/lawyer/ui/consultation_square/handling_cases/HandlingCasesActivity").navigation()
        }
        lawyer_square_completed.setOnClickListener {
            // CompletedActivity has no route
            startActivity(Intent(requireContext(), CompletedActivity::class.java))
        }
    }

    /** Orders are reloaded each time the tab comes back, so a taken order leaves the square. */
    override fun onResume() {
        super.onResume()
        Constant.PAGEADD = 1
        list.clear()
        // init must have created newestAdapter before this runs.
        newestAdapter!!.notifyDataSetChanged()
        request(1)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment shown again through show/hide gets no onResume, so the reload runs here; the
        // isResumed check stops it from running while the host is paused.
        if (!hidden && isResumed) onResume()
    }

    private fun request(pageNo: Int) {
        hashMap.clear()
        hashMap["pageNo"] = pageNo
        hashMap["pageSize"] = Constant.SIZE
        hashMap["state"] = 2
        hashMap["levelId"] = levelId
        hashMap["typeName"] = typeName
        // The answer comes back through IsSuccess with flag 0, or through showError.
        presenter.getStudentOrderAll(hashMap)
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        // Both spinners are stopped, whichever of refresh or load-more started the request.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                val all = o as StudentOrderAll
                if (all.code == 200) {
                    // Page-1 answers replace the list, so two page-1 requests in flight, such as
                    // onResume and a pull to refresh, leave one copy of the rows rather than two.
                    if (Constant.PAGEADD == 1) list.clear()
                    list.addAll(all.result.records)
                    newestAdapter!!.notifyDataSetChanged()
                    // Shows the server's total count, not the number of rows loaded.
                    lawyer_square_number.text = " (" + all.result.total + ")"
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        // On failure, the rows already loaded stay as they are.
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2000 && data != null && data.getStringExtra("id") != null) {
            // This branch runs only with a non-null "id" extra, so toString never yields the text
            // null here.
            levelId = data.getStringExtra("id").toString()
            typeName = data.getStringExtra("typeName") ?: ""
            lawyer_square_level_name.text =
                data.getStringExtra("text") + if (typeName.isEmpty()) "" else " / $typeName"
            lawyer_square_all_levels.visibility = View.VISIBLE
            Constant.PAGEADD = 1
            list.clear()
            // Reloads page 1 under the new level.
            request(1)
        }
    }
}
