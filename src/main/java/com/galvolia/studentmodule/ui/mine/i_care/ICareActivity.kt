/*
 * Shows a paged list of topic records in one of two modes chosen by type: 1 for published topics
 * and 2 for cared-about topics. init injects type, sets the title and wires SmartRefreshLayout so
 * refresh and load-more send page requests through the presenter. It then builds the adapter over
 * the shared list. IsSuccess appends each page and stops both loading indicators, while showError
 * only stops them. The page counter is the global Constant.PAGEADD, so it is reset to 1 on each
 * refresh.
 */
package com.galvolia.studentmodule.ui.mine.i_care

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUser
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUserRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.i_care.adapter.ICareAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 已发布和我关心的界面
 */
class ICareActivity : BaseActivity<ICarePresenter>(), BaseContract.BaseView {

    @JvmField
    var type: Int = -1 // 1表示已发布的 2表示我关心的


    /**
     * One map is reused for every request; only mode 1 adds "type" = 1.
     */
    var hashMap = HashMap<String, Any>()
    var list: MutableList<TopicCircleByUserRecord> = ArrayList()

    var iCareAdapter: ICareAdapter? = null

    override fun rootView(): Int = R.layout.activity_icare

    override fun getPresenter(): ICarePresenter = ICarePresenter()

    override fun init() {
        // This must run before the when below, or type still holds its default of -1.
        ARouter.getInstance().inject(this)
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.title_content).text = "已发布"
                // Starts the refresh that loads the first page through the refresh listener
                // registered next.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
                    // Old rows are cleared before the request because the reply appends to the
                    // list.
                    list.clear()
                    iCareAdapter?.notifyDataSetChanged()
                    // Each refresh resets the counter and load-more raises it before sending. So
                    // after a refresh loads page 1, the next two load-mores request pageNo 2 and
                    // 3.
                    Constant.PAGEADD = 1
                    hashMap.put("pageNo", 1)
                    hashMap.put("pageSize", Constant.SIZE)
                    hashMap.put("type", 1)
                    presenter.getTOpicCircleByUser(hashMap)
                }
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
                    Constant.PAGEADD += 1
                    hashMap.put("pageNo", Constant.PAGEADD)
                    hashMap.put("pageSize", Constant.SIZE)
                    hashMap.put("type", 1)
                    presenter.getTOpicCircleByUser(hashMap)
                }
            }
            // Same paging as mode 1, but it calls getCareTopicCircle and sends no "type" key.
            2 -> {
                findViewById<TextView>(R.id.title_content).text = "我关心"
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
                    list.clear()
                    iCareAdapter?.notifyDataSetChanged()
                    Constant.PAGEADD = 1
                    hashMap.put("pageNo", 1)
                    hashMap.put("pageSize", Constant.SIZE)
                    presenter.getCareTopicCircle(hashMap)
                }
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
                    Constant.PAGEADD += 1
                    hashMap.put("pageNo", Constant.PAGEADD)
                    hashMap.put("pageSize", Constant.SIZE)
                    presenter.getCareTopicCircle(hashMap)
                }
            }
        }
        // The adapter is assigned after the listeners are registered, which is why their notify
        // call uses ?.
        iCareAdapter = ICareAdapter(R.layout.item_hot_spot, list)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = iCareAdapter
        // position indexes list directly because it is the adapter's data; the record's id is
        // passed to the topic detail screen.
        iCareAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            //跳转进入话题详情
            ARouter.getInstance()
                .build("/studnet/topic_circle/topic_text/TopicTextActivity")
                .withString("id", list[position].id)
                .navigation()
        }
    }

    override fun initListener() {
        // Appends a blank record with isCheck set to the shared list and redraws it.
        findViewById<TextView>(R.id.title_right).setOnClickListener {
            var te:TopicCircleByUserRecord =TopicCircleByUserRecord()
            te.isCheck = true
            list.add(te)
            list.addAll(list)
            iCareAdapter!!.notifyDataSetChanged()
        }

    }


    override fun complete(flag: Int) {
    }

    /**
     * Both indicators are stopped first, whatever the result. Flags 0 and 1 are handled alike: a
     * 200 reply appends its records, and any other code leaves the list as it is, which is empty
     * right after a refresh.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        when (flag) {
            0 -> {
                val topicCircleByUser = o as TopicCircleByUser
                if (topicCircleByUser.code == 200) {
                    list.addAll(topicCircleByUser.result.records)
                    iCareAdapter!!.notifyDataSetChanged()
                }
            }
            1 -> {
                val topicCircleByUser = o as TopicCircleByUser
                if (topicCircleByUser.code == 200) {
                    list.addAll(topicCircleByUser.result.records)
                    iCareAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Stops both loading states so the layout does not stay busy; the list keeps whatever it held.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }
}
