/*
 * Shows the newest topic-circle posts in a pull-to-refresh list and handles the collect, like,
 * share and open-detail taps on each item. Paging requests go to the presenter through the shared
 * hashMap and the page counter Constant.PAGEADD, which lives outside this fragment. Replies arrive
 * in IsSuccess, which appends records to list, the same instance the adapter renders. Collect,
 * like and share taps change the item's counters locally first and then send an operation request.
 * type records which kind of tap is pending, so a successful operation reply opens the share popup
 * only after a share tap.
 */
package com.galvolia.studentmodule.ui.topic_circle.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.common.view.WxShareUtils
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUser
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUserRecord
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.popupwindow.ShareToPopupWindow
import com.galvolia.studentmodule.ui.topic_circle.StudenTopicCirclePresenter
import com.galvolia.studentmodule.ui.topic_circle.adapter.HotSearchAdapter
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_hotspot.*

/**
 * desc   :最新
 */
class NewestFragment : BaseListFragment() { // BaseListFragment takes no type argument
    override fun rootView(): Int {
        return R.layout.fragment_hotspot
    }

    // Returns a new presenter on each call; the base class decides when it is called and keeps the
    // result as presenter.
    override fun getPresenter(): StudenTopicCirclePresenter {
        return StudenTopicCirclePresenter()
    }

    // These annotations fix the JVM accessor names to getContext_2 and setContext instead of names
    // built from the property. getContext_2 also keeps the getter apart from Fragment's own
    // getContext().
    @get:JvmName("getContext_2")
    @set:JvmName("setContext")
    var shareContext: String? = null
    var hotSearchAdapter: HotSearchAdapter? = null
    var shareToPopupWindow: ShareToPopupWindow? = null

    var url: String? = null
    // The paging listeners and every item action reuse this one map. The action branches clear it
    // before filling their keys, and the paging listeners overwrite pageNo, pageSize and type.
    var hashMap: HashMap<String, Any> = HashMap()
    // The adapter is built on this exact list, so clearing it or adding to it followed by a notify
    // call is what changes the screen.
    var list: MutableList<TopicCircleByUserRecord> = ArrayList()
    // Set to 1 by a share tap and to 0 by a collect or like tap. IsSuccess reads it when an
    // operation reply (flag 5) arrives.
    var type = -1//1:分享
    // Saved because the popup callback runs later and must still know which record's image to use.
    private var sharePosition = 0//正在分享的条目位置

    override fun init() {
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {
            // Resetting the shared counter keeps later load-more pages in step: after a refresh
            // pageNo is 1, and the first load-more sends 2. The list is emptied and the adapter
            // notified before the request, so replies are appended to an empty list.
            Constant.PAGEADD = 1
            list.clear()
            hotSearchAdapter?.notifyDataSetChanged()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            hashMap["type"] = 2
            presenter.getTopicCircleBySchoolId(hashMap)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Increments before sending. A failed request does not roll the counter back, because
            // showError leaves it as it is.
            Constant.PAGEADD++
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            hashMap["type"] = 2
            presenter.getTopicCircleBySchoolId(hashMap)
        }

        hotSearchAdapter = HotSearchAdapter(R.layout.item_hot_spot, list)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        recyclerView.adapter = hotSearchAdapter

        // Each branch indexes list by the adapter position, so list and adapter must hold the same
        // items in the same order.
        hotSearchAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_collection_text -> {//收藏
                    type = 0
                    // Operation type 2 means collect here. When careResult is 0, browseNum goes up
                    // and careResult becomes 1, so a record with browseNum 5 shows 6 before the
                    // server replies. When careResult is 1, the counter drops back and a cancel
                    // request is sent.
                    when (list[position].careResult) {
                        0 -> {//未收藏(包括不关注) 1
                            hashMap.clear()
                            var studentId = mmkv.decodeString("userId")
                            // Both the stored userId and the stored nickName must exist, because a
                            // missing value throws at the !! check. The same holds in the share
                            // and like branches.
                            hashMap["studentId"] = studentId!!
                            var studentName = mmkv.decodeString("nickName")
                            hashMap["studentName"] = studentName!!
                            hashMap["topicCircleId"] = list[position].id
                            hashMap["type"] = 2
                            dialog.show()
                            presenter.getOperationTopicCircle(hashMap)
                            list[position].browseNum++
                            list[position].careResult = 1
                        }
                        1 -> {//已收藏 0
                            list[position].browseNum--
                            list[position].careResult = 0
                            hashMap.clear()
                            var id = list[position].id
                            hashMap["topicCircleId"] = id
                            hashMap["type"] = 2
                            dialog.show()
                            presenter.getCancleOperationTopicCircle(hashMap)
                        }
                    }
                    hotSearchAdapter!!.notifyItemChanged(position)
                }
                R.id.item_share_linear -> {//分享
                    // Setting type to 1 tells IsSuccess that this operation reply should open the
                    // share popup.
                    type = 1
                    sharePosition = position
                    // forwardNum is raised at tap time, before the server confirms the share or
                    // the user picks a target.
                    list[position].forwardNum++//分享数量加1
                    hotSearchAdapter!!.notifyItemChanged(position)
                    url = "https://cdn.example/img/ic_launcher.png"
                    // Copies the text now, so the popup shares what this record held at tap time.
                    shareContext = list[position].context.toString()
                    hashMap.clear()
                    var studentId = mmkv.decodeString("userId")
                    hashMap["studentId"] = studentId!!
                    var studentName = mmkv.decodeString("nickName")
                    hashMap["studentName"] = studentName!!
                    hashMap["topicCircleId"] = list[position].id
                    // Operation type 4 marks a share. Collect uses 2 and like uses 1.
                    hashMap["type"] = 4
                    dialog.show()
                    presenter.getOperationTopicCircle(hashMap)
                }
                R.id.item_comment_linear -> {//跳转话题圈详情
                    // Both the comment area and the content area open the same detail screen with
                    // the record id.
                    ARouter.getInstance().build("/studnet/topic_circle/topic_text/TopicTextActivity")
                        .withString("id", list[position].id).navigation()

                }
                R.id.item_content -> {//跳转话题圈详情
                    ARouter.getInstance().build("/studnet/topic_circle/topic_text/TopicTextActivity")
                        .withString("id", list[position].id).navigation()
                }
                R.id.item_give_the_linear -> {//点赞
                    type = 0
                    // When agreeResult is 0, a like with operation type 1 is sent and agreeNum
                    // goes up by one. When it is 1, a cancel is sent and agreeNum goes down by
                    // one. Either way the change shows before the reply.
                    when (list[position].agreeResult) {
                        0 -> {//否 1
                            list[position].agreeNum++
                            list[position].agreeResult = 1
                            hotSearchAdapter!!.notifyItemChanged(position)
                            hashMap.clear()
                            var studentId = mmkv.decodeString("userId")
                            hashMap["studentId"] = studentId!!
                            var studentName = mmkv.decodeString("nickName")
                            hashMap["studentName"] = studentName!!
                            hashMap["topicCircleId"] = list[position].id
                            hashMap["type"] = 1
                            dialog.show()
                            presenter.getOperationTopicCircle(hashMap)
                        }
                        1 -> {//是 0
                            list[position].agreeNum--
                            list[position].agreeResult = 0
                            hotSearchAdapter!!.notifyItemChanged(position)
                            hashMap["topicCircleId"] = list[position].id
                            hashMap["type"] = 1
                            dialog.show()
                            presenter.getCancleOperationTopicCircle(hashMap)
                        }
                    }
                    hotSearchAdapter!!.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // Returns the list view as the view the base class treats as slidable.
    override fun getSlidableView(): View {
        return recyclerView
    }

    override fun complete(flag: Int) {

    }

    override fun IsSuccess(flag: Int, obj: Any?) {
        // Every reply, whatever its flag, closes the progress dialog and ends both the refresh and
        // load-more animations before the flag is checked.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            // Flags 4 and 7 are handled the same way: records are appended only when code is 200,
            // and any other code leaves the list as it is.
            4 -> {
                var temp = obj as TopicCircleByUser
                if (temp.code == 200) {
                    list.addAll(temp.result.records)
                    hotSearchAdapter!!.notifyDataSetChanged()
                }
            }
            5 -> {//操作话题圈
                if ((obj as Data).code == 200) {
                    // Collect and like set type to 0, so their successful replies end here with no
                    // popup.
                    if (type == 1) {
                        // The popup is built once and then reused. Its callback reads
                        // sharePosition and shareContext when it runs, so later shares use the
                        // latest tapped item.
                        if (shareToPopupWindow == null) {
                            shareToPopupWindow = ShareToPopupWindow(requireContext(), object : CostInterface {
                                override fun OnItemClickListener(position: Int, string: String) {
                                    // Popup option 1 shares with scene value 1 and option 2 with
                                    // scene value 2. Any other position only closes the popup.
                                    when (position) {
                                        1 -> {//分享至微信朋友
                                            // Takes the first entry of imgUrl as the thumbnail;
                                            // a record with no image is shared without one.
                                            var bitmap = MyUtils.stringToBitmap("" + MyUtils.ToList(list[sharePosition].imgUrl).getOrElse(0) { "" } + "")
                                            WxShareUtils.shareWeb(requireContext(), "YOUR_WX_APP_ID", "www.baidu.com", "话题圈", shareContext, 1, bitmap)
                                        }
                                        2 -> {//分享至朋友圈
                                            var bitmap = MyUtils.stringToBitmap("" + MyUtils.ToList(list[sharePosition].imgUrl).getOrElse(0) { "" } + "")
                                            WxShareUtils.shareWeb(requireContext(), "YOUR_WX_APP_ID", "www.baidu.com", "话题圈", shareContext, 2, bitmap)
                                        }
                                    }
                                    shareToPopupWindow!!.dismiss()
                                }

                            })
                        }
                        // Shown whenever a share operation succeeds, whether the popup is new or
                        // reused.
                        shareToPopupWindow!!.showAtScreenBottom(recyclerView)
                    }
                }
            }
            // A code-200 reply under flag 6 changes nothing on screen.
            6 -> {
                var temp = obj as Data
                if (temp.code == 200) {

                }
            }
            7 -> {
                var temp = obj as TopicCircleByUser
                if (temp.code == 200) {
                    list.addAll(temp.result.records)
                    hotSearchAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initListener() {
    }

    override fun showError(flag: Int, error: Throwable?) {
        // Only the dialog and the animations are reset. Counters changed locally by a tap stay as
        // they were, and so does Constant.PAGEADD.
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }
}
