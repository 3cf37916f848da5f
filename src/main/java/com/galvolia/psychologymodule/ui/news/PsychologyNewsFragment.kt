/*
 * Lists the user's chat records from PsychologyNewsPresenter and opens a chat with the other party
 * of a tapped record. Refresh, load-more and each onResume call getChatRecord. Its result arrives
 * in IsSuccess with flag 0 and replaces the whole list. Failures arrive in showError, and both
 * callbacks stop the refresh and load-more indicators so neither keeps spinning.
 */
package com.galvolia.psychologymodule.ui.news

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.news.ChatRecord
import com.galvolia.basemodule.domino.lawyer.news.ChatRecordResult
import com.galvolia.psychologymodule.R
import com.galvolia.psychologymodule.ui.news.adapter.NewsAdapter
import kotlinx.android.synthetic.main.fragment_psychology_news.*

class PsychologyNewsFragment: BaseFragment<PsychologyNewsPresenter>() , BaseContract.BaseView{
    // The chat records of the answer; the adapter shows this same list.
    var list:MutableList<ChatRecordResult> = mutableListOf()
    var newsAdapter:NewsAdapter? = null
    override fun rootView(): Int {
        return R.layout.fragment_psychology_news
    }

    override fun getPresenter(): PsychologyNewsPresenter {
        return PsychologyNewsPresenter();
    }

    override fun init() {
        smartRefreshLayout.setOnRefreshListener {
            presenter.getChatRecord()
        }
        // Load-more runs the same full fetch as refresh, so it reloads the whole list rather than
        // appending to it.
        smartRefreshLayout.setOnLoadMoreListener {
            presenter.getChatRecord()
        }
        newsAdapter = NewsAdapter(R.layout.item_news,list, mmkv.decodeString("userId").toString())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = newsAdapter
        newsAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val mine = list[position].userId == mmkv.decodeString("userId")
            ARouter.getInstance().build("/wechat/WeChatActivity").withInt("type", 1)
                .withString("toUserId", if (mine) list[position].clientId else list[position].userId)
                .withString("toName", if (mine) list[position].clientName else list[position].userName).navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the fragment becomes visible again, for example after returning from
        // the chat screen.
        presenter.getChatRecord()
    }

    override fun initListener() {

    }

    override fun IsSuccess(flag: Int, `object`: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when(flag){
            0->{
                val chatRecord = `object` as ChatRecord
                // A code other than 200 leaves the current list and the adapter untouched.
                if (chatRecord.code == 200) {
                    list.clear()
                    list.addAll(chatRecord.result)
                    newsAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun showError(flag: Int, throwable: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {

    }

}
