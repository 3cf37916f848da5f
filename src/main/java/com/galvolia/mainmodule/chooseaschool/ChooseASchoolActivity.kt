/*
 * Lets the user pick a school from a paged, searchable list and hands the choice back to the
 * calling screen. Pull-to-refresh, load-more and each typed change build a request map and pass it
 * to SchoolPresenter.getSchoolRelationList. The map holds level 1, the page number from the shared
 * static Constant.PAGEADD, page size Constant.SIZE and, for search and load-more, the typed name.
 * IsSuccess appends the returned records to `list` and redraws. Tapping a row child puts that
 * row's id, name and icon into the activity's intent and finishes with result code 2000.
 */
package com.galvolia.mainmodule.chooseaschool

import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.chooseaschool.Chooseaschool
import com.galvolia.basemodule.domino.student.chooseaschool.Record
import com.galvolia.mainmodule.R
import com.galvolia.mainmodule.chooseaschool.adapter.ChooseASchoolAdapter
import kotlinx.android.synthetic.main.activity_choose_school.*

class ChooseASchoolActivity : BaseActivity<SchoolPresenter>(), BaseContract.BaseView {

    var chooseASchoolAdapter: ChooseASchoolAdapter? = null

    // A single map is reused for every request. Each trigger clears it before filling it, so no
    // key from an earlier request is sent again.
    var hashMap: HashMap<String, Any> = HashMap()

    // Holds the rows of every page loaded so far. The adapter shows it, and the click handler
    // indexes into it by row position.
    var list: MutableList<Record> = ArrayList()

    override fun rootView(): Int {
        return R.layout.activity_choose_school
    }

    override fun initListener() {
        ic_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every keystroke drops the shown rows and the answers still on their way, resets
            // Constant.PAGEADD to 1 and asks for that page, filtered by the typed name.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.cancelAll()
                Constant.PAGEADD = 1
                list.clear()
                hashMap.clear()
                hashMap["schoolName"] = ic_search.text.toString()
                hashMap["level"] = 1
                hashMap["pageNo"] = Constant.PAGEADD
                hashMap["pageSize"] = Constant.SIZE
                presenter.getSchoolRelationList(hashMap)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun getPresenter(): SchoolPresenter {
        return SchoolPresenter()
    }

    override fun init() {
        title_content.text = "选择学校"
        title_content.setTextColor(resources.getColor(R.color.black))
        smartRefreshLayout.autoRefresh()
        //触发刷新时回调
        smartRefreshLayout.setOnRefreshListener {
            // Refresh leaves out schoolName, so it reloads page 1 unfiltered even while text is in
            // the search box.
            Constant.PAGEADD = 1
            list.clear()
            hashMap.clear()
            hashMap["level"] = 1
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            presenter.getSchoolRelationList(hashMap)
        }
        //触发加载更多时回调
        smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            Constant.PAGEADD++
            hashMap.clear()
            // The current search text is kept so the next page continues the same filtered query.
            // `list` is not cleared, so the new page is appended; for example, after pages 1 and 2
            // have loaded, PAGEADD becomes 3.
            hashMap["schoolName"] = ic_search.text.toString()
            hashMap["level"] = 1
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            presenter.getSchoolRelationList(hashMap)
        }
        chooseASchoolAdapter = ChooseASchoolAdapter(R.layout.item_choose_school, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = chooseASchoolAdapter
        // The result data is the intent that launched this activity. The caller reads id,
        // schoolName and schoolIcon from it under result code 2000.
        chooseASchoolAdapter!!.setOnItemChildClickListener { adapter, view, i ->
            intent.putExtra("id", list[i].id)
            intent.putExtra("schoolName", list[i].schoolName)
            intent.putExtra("schoolIcon", list[i].schoolIcon)
            setResult(2000, intent)
            finish()
        }
    }

    override fun complete(flag: Int) {

    }

    // Both the refresh and load-more indicators are stopped, whichever one started the request.
    // Records are appended only for flag 0 with code 200. Otherwise the list stays as it was,
    // which is empty after a refresh or search because those cleared it first.
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                val chooseaschool = o as Chooseaschool
                if (chooseaschool.code == 200) {
                    list.addAll(chooseaschool.result.records)
                    chooseASchoolAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    // Nothing is added on error. After a refresh or search the list was cleared before the
    // request, so this redraw shows it empty.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        chooseASchoolAdapter?.notifyDataSetChanged()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }
}
