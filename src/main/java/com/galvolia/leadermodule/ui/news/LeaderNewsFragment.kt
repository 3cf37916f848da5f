/*
 * Shows the leader's chat list and keeps it current. onResume and pull-to-refresh both ask the
 * presenter for chat records, and IsSuccess with flag 0 refills the same list object that the
 * adapter was given. A tap on a row's name opens the chat screen for the other party, picked by
 * comparing the record's userId with the stored userId. The "more" popup is built on the first tap
 * of the top-right button and reused after that.
 */
package com.galvolia.leadermodule.ui.news

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.lawyer.news.ChatRecord
import com.galvolia.basemodule.domino.lawyer.news.ChatRecordResult
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.popupwindow.NewsMorePopupwindow
import com.galvolia.leadermodule.ui.news.adapter.LeaderNewsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 作用:领导消息
 * The leader's chats (chat records), refreshed on each visit; a chat opens the chat screen, and
 * the top-right button opens the "more" popup.
 */
class LeaderNewsFragment : BaseFragment<LeaderNewsPresenter>(), BaseContract.BaseView {
    /**
     * The same list object is handed to the adapter in init and is only cleared and refilled
     * afterwards, never replaced. This is why notifyDataSetChanged alone is enough to show new
     * records.
     */
    var list: MutableList<ChatRecordResult> = ArrayList()
    var leaderNewsAdapter: LeaderNewsAdapter? = null
    var newsMorePopupwindow: NewsMorePopupwindow? = null

    override fun rootView(): Int = R.layout.fragment_leader_news

    override fun getPresenter(): LeaderNewsPresenter = LeaderNewsPresenter()

    override fun init() {
        // Only pull-down refresh is offered, because getChatRecord takes no paging parameters and
        // each reply replaces the whole list.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            presenter.getChatRecord()
        }
        // The adapter gets the stored userId so each row can decide which side of the record is
        // the other party.
        leaderNewsAdapter = LeaderNewsAdapter(R.layout.item_news, list, mmkv.decodeString("userId").toString())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = leaderNewsAdapter
        // If the record's userId equals the stored userId, the chat partner is the client side, so
        // clientId and clientName are sent as toUserId and toName. Otherwise userId and userName
        // are sent. type 1 is passed to the chat screen unchanged.
        leaderNewsAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val mine = list[position].userId == mmkv.decodeString("userId")
            ARouter.getInstance().build("/wechat/WeChatActivity").withInt("type", 1)
                .withString("toUserId", if (mine) list[position].clientId else list[position].userId)
                .withString("toName", if (mine) list[position].clientName else list[position].userName).navigation()
        }
    }

    override fun initListener() {
        requireView().findViewById<ImageView>(R.id.img_right).setOnClickListener {
            // The popup is created only on the first tap and kept in the field, so later taps show
            // the same instance. Clicking any of its items just closes it.
            if (newsMorePopupwindow == null) {
                newsMorePopupwindow = NewsMorePopupwindow(requireActivity(), object : CostInterface {
                    override fun OnItemClickListener(position: Int, string: String) {
                        newsMorePopupwindow!!.dismiss()
                    }
                })
            }
            newsMorePopupwindow!!.showAtScreenBottom(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means that coming back from the chat screen shows the latest
        // records.
        presenter.getChatRecord()
    }

    /**
     * The dialog and the refresh spinner are closed for every reply, whatever its flag or code. A
     * reply with a code other than 200 therefore leaves the old list on screen.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        when (flag) {
            0 -> {
                val chatRecord = o as ChatRecord
                if (chatRecord.code == 200) {
                    list.clear()
                    list.addAll(chatRecord.result)
                    leaderNewsAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * On error the list is left as it was. Only the dialog and the refresh indicator are closed,
     * so the screen does not stay in a loading state.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    override fun complete(flag: Int) {
    }
}
