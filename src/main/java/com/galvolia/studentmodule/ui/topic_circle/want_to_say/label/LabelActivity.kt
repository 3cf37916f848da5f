/*
 * Shows a paged, pull-to-refresh list of topic-circle labels. Refresh and load-more both fill the
 * same request map and ask the presenter for a page, and the presenter answers through IsSuccess
 * or showError with flag 0. The page counter lives in the shared Constant.PAGEADD, so the
 * callbacks assume nothing else changes it between a request and its reply. Each reply is added
 * into lebalList, which the adapter was built with, and notifyDataSetChanged follows.
 */
package com.galvolia.studentmodule.ui.topic_circle.want_to_say.label

import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.mine.TopicCircleLebalList
import com.galvolia.basemodule.domino.student.mine.TopicCircleLebalListRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.topic_circle.StudenTopicCirclePresenter
import com.galvolia.studentmodule.ui.topic_circle.adapter.TagAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_label.*

/**
 * 标签
 */
class LabelActivity : BaseActivity<StudenTopicCirclePresenter>(), BaseContract.BaseView {

    var tagAdapter: TagAdapter? = null
    var lebalList: MutableList<TopicCircleLebalListRecord> = mutableListOf()
    // Request parameters reused by every call. IsSuccess reads pageNo back to tell a first page
    // from a later one.
    var hashMap = HashMap<String, Any>()
    override fun getPresenter(): StudenTopicCirclePresenter {
        return StudenTopicCirclePresenter()
    }

    override fun rootView(): Int {
        return R.layout.activity_label
    }

    override fun initListener() {
    }

    override fun init() {

        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {
            lebalList.clear()
            // Refresh always restarts at page 1, so a later load-more asks for page 2.
            Constant.PAGEADD = 1
            hashMap["labelName"] = ""
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            presenter.getTopicCircleLebalList(hashMap)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Example: after a refresh, two load-mores request pages 2 and then 3.
            Constant.PAGEADD += 1
            hashMap["labelName"] = ""
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            presenter.getTopicCircleLebalList(hashMap)
        }


        tagAdapter = TagAdapter(R.layout.item_tag, lebalList)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setAdapter(tagAdapter)
        tagAdapter!!.setOnItemChildClickListener { adapter, view, position ->

        }

    }

    // Finishes both indicators whichever request returned. A reply with code 200 for page 1
    // replaces the list and a later page appends. Replies with any other code or flag leave the
    // list unchanged.
    override fun IsSuccess(flag: Int, data: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        if (flag == 0) {
            val hotEvents = data as TopicCircleLebalList
            if (hotEvents.code == 200) {
                // Compares the boxed Int stored in the map with 1.
                if (hashMap["pageNo"] == 1) lebalList.clear()
                lebalList.addAll(hotEvents.result.records)
                tagAdapter!!.notifyDataSetChanged()
            }
        }
    }

    // Stops both indicators on failure so neither keeps spinning. The list is left as it was, and
    // a failed load-more steps the page counter back.
    override fun showError(flag: Int, throwable: Throwable?) {
        // Example: a load-more that raised PAGEADD from 2 to 3 and then failed sets it back to 2,
        // so the next load-more asks for page 3 again.
        if (flag == 0 && Constant.PAGEADD > 1) Constant.PAGEADD = Constant.PAGEADD - 1
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
}
