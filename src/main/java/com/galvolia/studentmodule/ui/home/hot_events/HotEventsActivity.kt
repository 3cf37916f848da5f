/*
 * Shows a paged list of hot events that can be filtered by popularity order, a date range, a topic
 * type and a school. Every filter and both refresh gestures write into the single hashMap and pass
 * it to presenter.getlistByParam. Replies come back through IsSuccess, which appends rows to list,
 * the same list the adapter renders. Paging state lives in the shared Constant.PAGEADD: load-more
 * increments it, and every filter query or pull-to-refresh resets it to 1. Filter keys persist
 * across queries, except that picking a topic type clears the map first.
 */
package com.galvolia.studentmodule.ui.home.hot_events

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.popupwindow.TopicTypePopupWindow
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.basemodule.domino.student.home.HotEventsList
import com.galvolia.basemodule.domino.student.home.RecordData
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.HotEventsPopupWindow
import com.galvolia.studentmodule.ui.home.adapter.HotEventsAdapter
import kotlinx.android.synthetic.main.activity_hot_events.*
import java.util.HashMap

class HotEventsActivity : BaseActivity<HotEventsPresenter>(), BaseContract.BaseView {
    var hotEventsAdapter: HotEventsAdapter? = null
    /**
     * Handed to HotEventsAdapter by reference, so it is only ever cleared and appended to, never
     * reassigned; the adapter sees each change after notifyDataSetChanged.
     */
    var list: MutableList<RecordData> = arrayListOf()
    var hoteventsPopupWindow: HotEventsPopupWindow? = null
    var topicTypePopupWindow: TopicTypePopupWindow? = null
    var pvTime: TimePickerView? = null
    var pvTime1: TimePickerView? = null
    /**
     * Passed by reference to TopicTypePopupWindow, so IsSuccess refills it in place rather than
     * replacing it, and the popup keeps reading the same list.
     */
    var topicList: MutableList<HotEventsData> = arrayListOf()
    /**
     * Query parameters sent on every list request. Keys such as startTime, endTime and schoolId
     * stay in the map across later queries, so filters combine until a topic type choice clears
     * it.
     */
    var hashMap: HashMap<String, Any> = hashMapOf()
    var hotOrTime: Int = -1
    var startTime: String? = ""
    var endTime: String? = ""
    var topicType = -1
    override fun rootView(): Int {
        return R.layout.activity_hot_events
    }

    override fun getPresenter(): HotEventsPresenter {
        return HotEventsPresenter()
    }

    override fun init() {
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads page 1 with hotOrTime 1 but keeps any date, school or topic
            // keys already in the map. Clearing list first empties the screen before the reply
            // arrives.
            Constant.PAGEADD = 1
            list.clear()
            hotEventsAdapter?.notifyDataSetChanged()
            hashMap.put("pageNo",1)
            hashMap.put("hotOrTime",1)
            hashMap.put("pageSize",Constant.SIZE)
            presenter.getlistByParam(hashMap)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Load-more asks for the next page, e.g. PAGEADD 1 becomes 2, and keeps the current
            // hotOrTime, or 1 if none is set yet; IsSuccess appends the new rows to list. It also
            // requests the dictionary again, which refills topicList through flag 1.
            Constant.PAGEADD++
            presenter.getDictItems("hot_events")
            hashMap.put("pageNo",Constant.PAGEADD)
            hashMap.put("hotOrTime",hashMap["hotOrTime"] ?: 1)
            hashMap.put("pageSize",Constant.SIZE)
            presenter.getlistByParam(hashMap)
        }
        // Picking a range is a two-step chain: this picker only stores the start day and opens the
        // end picker, which sends the query. Only the year, month and day columns are shown, and
        // dates are formatted as yyyy-MM-dd.
        pvTime = TimePickerBuilder(
            this
        ) { date, view ->
            var time = MyUtils.dateToString(date, "yyyy-MM-dd")
            startTime = time
            pvTime1?.show()
        }
            .setTitleText("开始时间")
            .setType(booleanArrayOf( true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .build()
        pvTime1 = TimePickerBuilder(
            this
        ) { date, view ->
            var time = MyUtils.dateToString(date, "yyyy-MM-dd")
            endTime = time
            // Clearing list before the request keeps rows from the previous filter out of the new
            // result; the dialog is dismissed in IsSuccess or showError.
            list.clear()
            dialog.show()
            hashMap.put("startTime",startTime.toString())
            hashMap.put("endTime",time)
            // Constant.PAGEADD is reset to 1 because list was just cleared, so the new query
            // starts from its first page.
            Constant.PAGEADD = 1
            hashMap.put("pageNo",Constant.PAGEADD)
            hashMap.put("hotOrTime",1)
            hashMap.put("pageSize",Constant.SIZE)
            presenter.getlistByParam(hashMap)
        }
            .setTitleText("结束时间")
            .setType(booleanArrayOf( true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .build()
        hotEventsAdapter = HotEventsAdapter(R.layout.item_hot_events, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = hotEventsAdapter
        // position is the row index in list, and that row's id is passed to the news detail
        // screen.
        hotEventsAdapter!!.setOnItemChildClickListener{ adapter, view, position ->
            ARouter.getInstance()
                .build("/studnet/home/hot_news/HotNewsActivity")
                .withString("id", list.get(position).id)
                .navigation()
        }
    }

    override fun initListener() {
        // Each of the four tabs paints itself view_DBDBDB and the other three view_666666 to mark
        // the active filter.
        hot.setOnClickListener {
            hot.setTextColor(resources.getColor(R.color.view_DBDBDB))
            time.setTextColor(resources.getColor(R.color.view_666666))
            topic_type.setTextColor(resources.getColor(R.color.view_666666))
            all_schools.setTextColor(resources.getColor(R.color.view_666666))
            // Built lazily on the first tap and reused afterwards, so later taps only show it
            // again.
            if (hoteventsPopupWindow == null) {
                hoteventsPopupWindow = HotEventsPopupWindow(
                    this,
                    object : CostInterface {
                        override fun OnItemClickListener(position: Int, string: String) {
                            // Option 0 sends hotOrTime 1 and option 1 sends hotOrTime 2; any other
                            // position only dismisses the popup.
                            if (position == 0) {
                                list.clear()
                                dialog.show()
                                Constant.PAGEADD = 1
                                hashMap.put("pageNo",Constant.PAGEADD)
                                hashMap.put("hotOrTime",1)
                                hashMap.put("pageSize",Constant.SIZE)
                                presenter.getlistByParam(hashMap)
                            } else if (position == 1) {
                                list.clear()
                                dialog.show()
                                Constant.PAGEADD = 1
                                hashMap.put("pageNo",Constant.PAGEADD)
                                hashMap.put("hotOrTime",2)
                                hashMap.put("pageSize",Constant.SIZE)
                                presenter.getlistByParam(hashMap)
                            }
                            hoteventsPopupWindow!!.dismiss()
                        }
                    }
                )
            }
            hoteventsPopupWindow!!.showAtScreenBottom(hot)
        }
        time.setOnClickListener {
            hot.setTextColor(resources.getColor(R.color.view_666666))
            time.setTextColor(resources.getColor(R.color.view_DBDBDB))
            topic_type.setTextColor(resources.getColor(R.color.view_666666))
            all_schools.setTextColor(resources.getColor(R.color.view_666666))
            pvTime?.show()
        }
        topic_type.setOnClickListener {
            // The dictionary is requested on every tap; the popup may open before the reply
            // arrives, and shows the types once IsSuccess has them.
            presenter.getDictItems("hot_events")
            hot.setTextColor(resources.getColor(R.color.view_666666))
            time.setTextColor(resources.getColor(R.color.view_666666))
            topic_type.setTextColor(resources.getColor(R.color.view_DBDBDB))
            all_schools.setTextColor(resources.getColor(R.color.view_666666))
            if (topicTypePopupWindow == null) {
                topicTypePopupWindow = TopicTypePopupWindow(
                    this, topicList,
                    object : CostInterface {
                        override fun OnItemClickListener(position: Int, string: String) {
                            // Unlike the other filters, a topic choice clears the whole map,
                            // dropping any date, school and hotOrTime keys before the query.
                            // position indexes topicList.
                            hashMap.clear()
                            list.clear()
                            dialog.show()
                            Constant.PAGEADD = 1
                            hashMap.put("pageNo",Constant.PAGEADD)
                            hashMap.put("topicType",topicList[position])
                            hashMap.put("pageSize",Constant.SIZE)
                            presenter.getlistByParam(hashMap)
                            topicTypePopupWindow!!.dismiss()
                        }
                    }
                )
            }
            topicTypePopupWindow!!.showAtScreenBottom(topic_type)
        }
        all_schools.setOnClickListener {
            hot.setTextColor(resources.getColor(R.color.view_666666))
            time.setTextColor(resources.getColor(R.color.view_666666))
            topic_type.setTextColor(resources.getColor(R.color.view_666666))
            all_schools.setTextColor(resources.getColor(R.color.view_DBDBDB))
            // The chosen school comes back in onActivityResult with request code 2000
            ARouter.getInstance()
                .build("/mainpath/chooseaschool/ChooseASchoolActivity")
                .navigation(
                    this,
                    2000
                )
        }
    }

    override fun complete(flag: Int) {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        // Both reply paths dismiss the loading dialog and stop whichever refresh or load-more
        // animation is running.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                // Flag 0 carries a HotEventsList page. Rows are appended only when code is 200, so
                // any other code leaves list unchanged.
                val entity = o as HotEventsList
                if (entity.code == 200) {
                    list.addAll(entity.result.records)
                    hotEventsAdapter!!.notifyDataSetChanged()
                }
            }
            1 -> {
                // Flag 1 carries the dictionary items for the topic popup.
                val entity = o as HotEvents
                if (entity.code == 200) {
                    topicList.clear()
                    topicList.addAll(entity.result)
                    topicTypePopupWindow?.topicTypeAdapter?.notifyDataSetChanged() // an open popup shows them
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        // On failure, list and the map are left as they were; only the loading indicators are
        // closed.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2000 && data != null) {
            // Only the school id is sent. It is added to the current map, so date, order and topic
            // keys from earlier queries still apply.
            val schoolId = data.getStringExtra("id")
            val schoolName = data.getStringExtra("schoolName")
            val schoolIcon = data.getStringExtra("schoolIcon")


            list.clear()
            dialog.show()
            Constant.PAGEADD = 1
            hashMap.put("pageNo",Constant.PAGEADD)
            hashMap.put("schoolId",schoolId.toString())
            hashMap.put("pageSize",Constant.SIZE)
            presenter.getlistByParam(hashMap)
        }
    }
}
