/*
 * Shows one of two notification lists, chosen by the "type" extra that ARouter injects at the
 * start of init. With type 1 it pages topic-circle records through NewsPresenter, using the shared
 * Constant.PAGEADD counter and the reused hashMap as request parameters, and lets each row toggle
 * likes and follows, forward, or open the detail screen. Replies come back through IsSuccess keyed
 * by a flag, where flag 3 carries a page of records that replaces or extends list. Every reply or
 * error closes the dialog and ends the refresh and load-more animations. With type 2 only the
 * title and an adapter over the string list list1 are set up.
 */
package com.galvolia.studentmodule.ui.home.news.interactive_notification

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUser
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUserRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.home.news.NewsPresenter
import com.galvolia.studentmodule.ui.mine.personal_center.adapter.PersonalCenterAdapter
import com.galvolia.studentmodule.ui.steward.consultation.adapter.InteractiveNotificationAdapter
import com.galvolia.studentmodule.ui.steward.consultation.adapter.IofficialCommunicationAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * DES:互动通知
 */
class InteractiveNotificationActivity : BaseActivity<NewsPresenter>(), BaseContract.BaseView {

    // Set by InteractiveNotificationActivity$$ARouter$$Autowired from the "type" intent extra
    @JvmField
    var type =-1
    override fun rootView(): Int {
        return R.layout.activity_interactive_notification
    }

    /**
     * The requests made in init go through this presenter, and their results return through
     * IsSuccess and showError with a flag.
     */
    override fun getPresenter() = NewsPresenter()

    //话题圈
    var personalCenterAdapter : PersonalCenterAdapter?= null

    //官方通知
    var iofficialCommunicationAdapter : IofficialCommunicationAdapter?= null

    var interactiveNotificationAdapter :InteractiveNotificationAdapter ?= null

    override fun init() {
        // Injection must come first because both branches below read type; with no extra, type
        // stays -1, neither branch runs, and the screen gets no list.
        ARouter.getInstance().inject(this)
        if (type==1){
            findViewById<TextView>(R.id.title_content).text ="互动通知"
            // autoRefresh starts the refresh animation, and the listener registered on the next
            // line sends the first request, for page 1.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
                // A refresh resets the shared page counter to 1, so IsSuccess clears list before
                // it adds the reply.
                Constant.PAGEADD = 1
                hashMap["pageNo"] = 1
                hashMap["pageSize"] = Constant.SIZE
                hashMap["type"] = 1
                presenter.getTOpicCircleByUser(hashMap)
            }

            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
                // Load-more raises the counter before the request is sent; for example, 1 becomes
                // 2, and the second page is then appended in IsSuccess.
                Constant.PAGEADD++
                hashMap["pageNo"] = Constant.PAGEADD
                hashMap["pageSize"] = Constant.SIZE
                hashMap["type"] = 1
                presenter.getTOpicCircleByUser(hashMap)
            }
            // The adapter is built over list itself, so IsSuccess and the click handlers change
            // list in place and then notify the adapter.
            personalCenterAdapter = PersonalCenterAdapter(R.layout.item_hot_spot,list)
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = personalCenterAdapter
            // Child clicks update the record locally and redraw its row before the server replies,
            // so the counts change at once.
            personalCenterAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.item_give_the->{ //点赞

                        // A value of 0 adds one like, sets the flag to 1 and sends type 1 through
                        // getOperationTopicCircle; a value of 1 undoes this through
                        // getCancleOperationTopicCircle. Any other value matches no branch and
                        // only redraws the row.
                        when(list[position].agreeResult){
                            0->{
                                list[position].agreeNum = list[position].agreeNum + 1
                                list[position].agreeResult = 1
                                // hashMap is shared with the paging requests, so it is cleared
                                // here to drop pageNo and pageSize before this request is built.
                                hashMap.clear()
                                hashMap["studentId"] = mmkv.decodeString("userId")
                                hashMap["studentName"] = mmkv.decodeString("nickName")
                                hashMap["topicCircleId"]= list[position].id
                                hashMap["type"] = 1
                                // The dialog stays up until IsSuccess or showError dismisses it.
                                dialog.show()
                                presenter.getOperationTopicCircle(hashMap)
                            }
                            1->{
                                list[position].agreeNum = list[position].agreeNum - 1
                                list[position].agreeResult = 0
                                hashMap["topicCircleId"]= list[position].id
                                hashMap["type"] = 1
                                dialog.show()
                                presenter.getCancleOperationTopicCircle(hashMap)

                            }
                        }
                        personalCenterAdapter!!.notifyItemChanged(position)
                    }
                    R.id.item_collection_text -> {//关注
                        // careResult toggles the same way with type 2, but the count it moves is
                        // browseNum.
                        when(list[position].careResult){
                            0->{
                                hashMap.clear()
                                hashMap["studentId"] = mmkv.decodeString("userId")
                                hashMap["studentName"] = mmkv.decodeString("nickName")
                                hashMap["topicCircleId"]= list[position].id
                                hashMap["type"] = 2
                                dialog.show()
                                presenter.getOperationTopicCircle(hashMap)
                                list[position].browseNum = list[position].browseNum + 1
                                list[position].careResult = 1
                            }
                            1->{
                                list[position].browseNum = list[position].browseNum - 1
                                list[position].careResult = 0
                                hashMap.clear()
                                hashMap["topicCircleId"]= list[position].id
                                hashMap["type"] = 2
                                dialog.show()
                                presenter.getCancleOperationTopicCircle(hashMap)
                            }
                        }
                        personalCenterAdapter!!.notifyItemChanged(position)
                    }
                    R.id.item_comment -> {//评论

                        // Both the comment click and the detail click open the topic text screen
                        // with the record id; neither sends a request.
                        ARouter.getInstance().build("/studnet/topic_circle/topic_text/TopicTextActivity").withString("id",list[position].id).navigation()
                    }
                    R.id.item_share -> {//转发
                        // Forwarding has no undo branch, so each tap adds one and sends type 4.
                        list[position].forwardNum = list[position].forwardNum +1
                        personalCenterAdapter!!.notifyItemChanged(position)
                        hashMap.clear()
                        hashMap["studentId"] = mmkv.decodeString("userId")
                        hashMap["studentName"] = mmkv.decodeString("nickName")
                        hashMap["topicCircleId"]= list[position].id
                        hashMap["type"] = 4
                        dialog.show()
                        presenter.getOperationTopicCircle(hashMap)
                    }
                    R.id.item_more -> {//更多

                    }
                    R.id.item_linear -> {//详情
                        ARouter.getInstance().build("/studnet/topic_circle/topic_text/TopicTextActivity").withString("id",list[position].id).navigation()
                    }
                }
            }
        }else if (type == 2){
            // Type 2 adds no refresh or load-more listener, so list1 keeps whatever it holds, and
            // its click listener does nothing.
            findViewById<TextView>(R.id.title_content).text ="官方通知"
            iofficialCommunicationAdapter = IofficialCommunicationAdapter(R.layout.item_iofficial_communication,list1)
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = iofficialCommunicationAdapter
            iofficialCommunicationAdapter!!.setOnItemChildClickListener { adapter, view, position ->

            }
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.title_right).setOnClickListener{

        }

    }
    /**
     * Every reply, whatever its flag, dismisses the dialog and stops both animations before the
     * payload is read; each branch casts any to the type expected for that flag, and a different
     * type throws ClassCastException.
     */
    override fun IsSuccess(flag: Int, any: Any?) {
        dialog.dismiss()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        when (flag) {
            0 -> {
                var data = (any as Data)
                when(data.code){
                    200->{
                    }
                }
            }
            3->{
                var data = (any as TopicCircleByUser)
                when(data.code){
                    200->{
                        // A refresh starts again at page 1, so drop the old items first
                        if (Constant.PAGEADD == 1) {
                            list.clear()
                        }
                        // After a refresh, PAGEADD is 1 and the list is replaced; after a
                        // load-more at 2, the new records follow the earlier ones.
                        list.addAll(data.result.records)
                        // personalCenterAdapter is created only in the type 1 branch, so flag 3
                        // replies are expected only for type 1.
                        personalCenterAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            5->{
                var data = (any as Data)
                when(data.code){
                    200->{
                    }
                }
            }
            6->{
                var data = (any as Data)
                when(data.code){
                    200->{
                    }
                }
            }
        }
    }

    /**
     * Errors reset the loading UI and step the page counter back after a failed load-more; list
     * changes made before the request are kept.
     */
    override fun showError(flag: Int, throwable: Throwable?) {
        // Checking PAGEADD > 1 keeps a failed refresh from taking the counter to 0; a failed
        // load-more at 3 goes back to 2, so the next load-more asks for page 3 again.
        if (flag == 3 && Constant.PAGEADD > 1) {
            Constant.PAGEADD--
        }
        dialog.dismiss()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun complete(flag: Int) {
    }
    var list1: MutableList<String> = arrayListOf<String>()

    /**
     * This is the backing list for personalCenterAdapter; although declared last, it is
     * initialized at construction, before init uses it.
     */
    var list: MutableList<TopicCircleByUserRecord> = arrayListOf<TopicCircleByUserRecord>()

    /**
     * One parameter map is reused for every presenter call, so each request overwrites or clears
     * the keys it needs.
     */
    var hashMap = hashMapOf<String,Any>()
}
