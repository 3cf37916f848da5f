/*
 * Shows the student's conversation list and a line telling how many people commented on or liked
 * their posts. Both are reloaded on resume, pull-to-refresh and load-more. NewsPresenter answers
 * through IsSuccess or showError with a flag: 7 carries conversations and 1 carries the counts.
 * Every reply, success or failure, dismisses the dialog and stops both refresh indicators.
 */
package com.galvolia.studentmodule.ui.home.news

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.news.ChatRecord
import com.galvolia.basemodule.domino.lawyer.news.ChatRecordResult
import com.galvolia.basemodule.domino.student.home.TopicCircleToStudentNumber
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.home.news.adapter.NewsAdapter
import kotlinx.android.synthetic.main.activity_news.*

class NewsActivity : BaseActivity<NewsPresenter>(),BaseContract.BaseView{
    // Built in init, so it is null until then; IsSuccess uses it with !!, which relies on init
    // running before any reply arrives.
    var newsAdapter: NewsAdapter? = null
    // Cleared and refilled in place rather than reassigned, so the instance handed to NewsAdapter
    // in init is the one that changes; the click handler also indexes it.
    var list: MutableList<ChatRecordResult> = ArrayList()
    override fun rootView(): Int {
        return R.layout.activity_news
    }

    override fun getPresenter(): NewsPresenter {
        return NewsPresenter()
    }

    override fun init() {
        smartRefreshLayout.setOnRefreshListener {
            // Emptying at once keeps stale rows off screen while the request is pending.
            list.clear()
            newsAdapter?.notifyDataSetChanged()
            presenter.getTopicCircleToStudentNumber()
            presenter.getChatRecord()
        }
        // Same unpaged requests as refresh; since a flag 7 reply replaces the whole list,
        // load-more reloads rather than appends.
        smartRefreshLayout.setOnLoadMoreListener {
            presenter.getTopicCircleToStudentNumber()
            presenter.getChatRecord()
        }
        newsAdapter = NewsAdapter(R.layout.item_news,list)
        consultation_recyclerView.layoutManager = LinearLayoutManager(this)
        consultation_recyclerView.adapter = newsAdapter
        // position indexes list directly, so list must match the displayed rows; the chat screen
        // gets type 1 plus that row's userId and userName.
        newsAdapter!!.setOnItemChildClickListener { _, _, position ->
            ARouter.getInstance().build("/wechat/WeChatActivity").withInt("type", 1)
                .withString("toUserId", list[position].userId).withString("toName", list[position].userName).navigation();
        }
    }

    override fun initListener() {
        interactive_notification.setOnClickListener {
            ARouter.getInstance().build("/studnet/home/consultationandnews/fragment/interactive_notification/InteractiveNotificationActivity").withInt("type",1).navigation();
        }
        official_communication.setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/integral/IntegralActivity").navigation();
        }
    }

    override fun onResume() {
        super.onResume()
        // One dialog covers two requests, but whichever reply arrives first dismisses it.
        dialog.show()
        presenter.getTopicCircleToStudentNumber()
        presenter.getChatRecord()
    }
    override fun IsSuccess(flag: Int, `object`: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                var data = `object` as Data
                data.code
            }
            7 -> {
                var chatRecord = `object` as ChatRecord
                // the conversations go into the list the adapter shows
                if (chatRecord.code == 200) {
                    // Only on code 200; any other code leaves the previous rows in place.
                    list.clear()
                    list.addAll(chatRecord.result)
                    newsAdapter!!.notifyDataSetChanged()
                }
            }
            1 -> {
                var topicCircleToStudentNumber =
                    `object` as TopicCircleToStudentNumber
                if (topicCircleToStudentNumber.code == 200) {
                    // Only the larger count is shown and a tie goes to likes: 4 comments and 4
                    // likes shows the like message with 4, while 0 and 0 leaves the label
                    // unchanged.
                    if (topicCircleToStudentNumber.result
                            .commentsNumber > topicCircleToStudentNumber.result
                            .degreeNumber
                    ) {
                        if (topicCircleToStudentNumber.result.commentsNumber >0){
                            interaction_number.text = "有" + topicCircleToStudentNumber.result.commentsNumber + "人评论了你的动态"
                        }
                    } else {
                        if (topicCircleToStudentNumber.result.degreeNumber >0){
                            interaction_number.text = "有" + topicCircleToStudentNumber.result.degreeNumber + "人赞了你的动态"
                        }
                    }
                }
            }
        }

    }

    // Flag and error are ignored; a failure only clears loading state, keeping the old list and
    // label.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
}
