/*
 * Shows a paged list of work orders with state 2. It fetches them through AllWorkOrdersPresenter
 * and appends them to one list that AllWorkOrdersAdapter also holds. Pull-to-refresh sets the page
 * counter in Constant.PAGEADD back to 1 and clears the list, and load-more increments the counter.
 * Both put pageNo, pageSize and state into the same hashMap and call getStudentOrderAll. A
 * year-month picker adds createTime to that map and triggers a refresh. Replies arrive in
 * IsSuccess or showError, and both stop the loading dialog and the refresh and load-more
 * indicators.
 */
package com.galvolia.lawyer.ui.consultation_square.all_work_orders

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAll
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAllRecord
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.consultation_square.adapter.AllWorkOrdersAdapter

import kotlinx.android.synthetic.main.activity_all_work_orders.*

class AllWorkOrdersActivity : BaseActivity<AllWorkOrdersPresenter>(),BaseContract.BaseView  {

    // Built in init over the same list instance, so rows change by mutating list and then calling
    // notifyDataSetChanged.
    var allWorkOrdersAdapter: AllWorkOrdersAdapter? = null
    override fun rootView(): Int = R.layout.activity_all_work_orders

    var list: MutableList<StudentOrderAllRecord> = mutableListOf()
    var pvTime: TimePickerView ?=null
    // Reused for every request, so keys persist: once the picker sets createTime, it is sent with
    // every later refresh and load-more until another month is picked.
    var hashMap = HashMap<String, Any>()
    override fun getPresenter(): AllWorkOrdersPresenter = AllWorkOrdersPresenter()

    override fun init() {
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {
            // The page number is kept in Constant.PAGEADD, not in this activity, and load-more
            // counts up from it.
            Constant.PAGEADD = 1
            list.clear()
            // Empties the view at once, and IsSuccess then appends the first page to the cleared
            // list.
            allWorkOrdersAdapter?.notifyDataSetChanged()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            hashMap["state"] = 2
            presenter.getStudentOrderAll(hashMap)
        }

        smartRefreshLayout.setOnLoadMoreListener {
            // After a refresh the page is 1, so the first load-more asks for page 2, the next for
            // page 3, and so on.
            Constant.PAGEADD += 1

            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            hashMap["state"] = 2
            presenter.getStudentOrderAll(hashMap)
        }

        allWorkOrdersAdapter = AllWorkOrdersAdapter(R.layout.item_all_work_orders, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = allWorkOrdersAdapter

        allWorkOrdersAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_carview -> {
                    // Opens the details screen by route path, passing the id of the tapped record.
                    ARouter.getInstance().build("/lawyer/consultation_square/content_details/ConsultationSquareDetailsActivity")
                        .withString("id", list[position].id)
                        .navigation()
                }

            }
        }


        pvTime = TimePickerBuilder(this) {date, v ->
            val ymd = MyUtils.dateToString(date, "yyyy-MM")
            type_time.setText("${ymd}")
            // The picked month narrows the list (orders created in that month) and reloads it.
            hashMap["createTime"] = ymd
            smartRefreshLayout.autoRefresh()
        }
            .setType(booleanArrayOf(true, true, false, false, false, false))// 只显示年、月
            .setLabel("年", "月", "日", "时", "分", "秒")
            .build()
    }

    override fun initListener() {


        type_linear.setOnClickListener {

            pvTime?.show()
        }
    }

    // Only flag 0 is handled, which is the flag the presenter uses for getStudentOrderAll replies.
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {

            0 -> {
                val all = o as StudentOrderAll
                if (all.code == 200) {
                    // Appends rather than replaces, so load-more pages pile up after the page a
                    // refresh loaded; a code other than 200 leaves the list unchanged.
                    list.addAll(all.result.records)
                    allWorkOrdersAdapter!!.notifyDataSetChanged()
                    // Shows the number of records in this one response.
                    type_number.setText(" (" + all.result.records.size + ")")
                }
            }
        }
    }

    // A failed request leaves the list as it was; only the dialog and the loading indicators are
    // stopped.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()

    }

    override fun complete(flag: Int) {
    }

}
