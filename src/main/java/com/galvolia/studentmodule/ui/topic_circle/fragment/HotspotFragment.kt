/*
 * Shows a paged, pull-to-refresh list of topic-circle posts and lets the user follow, like, share
 * or open each one. The refresh and load-more listeners fill the shared hashMap and call the
 * presenter, which answers through IsSuccess or showError with a numeric flag. Item clicks change
 * the clicked row in list and redraw it at once, then send the request. The click also records the
 * action in type, and flag 5 checks type to open the share popup only after a share.
 * Constant.PAGEADD holds the page counter between refresh and load-more.
 */
package com.galvolia.studentmodule.ui.topic_circle.fragment

import android.graphics.Bitmap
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

class HotspotFragment : BaseListFragment() {
    // Built and bound to list in init; IsSuccess and the click handler use it with !!, so they
    // depend on init having run first.
    var hotSearchAdapter: HotSearchAdapter? = null
    // Created on the first successful share and reused for later shares.
    var shareToPopupWindow: ShareToPopupWindow? = null
    // Image source for the share thumbnail, set by the share click before its request is sent.
    var url: String? = null
    var context: String? = null
    // One request map for every presenter call; paging writes only pageNo, pageSize and type, so
    // other keys stay in the map until a click path clears it.
    var hashMap: HashMap<String, Any> = HashMap()
    // Backing data of the adapter; refresh empties it and flags 4 and 7 append each page's
    // records.
    var list = mutableListOf<TopicCircleByUserRecord>()
    // Last clicked action: 0 follow, 1 share, 2 like
    var type = -1
    // Every success first dismisses the dialog and ends both the refresh and load-more animations,
    // then branches on flag; data changes only when the response code is 200.
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog!!.dismiss()
        smartRefreshLayout!!.finishRefresh()
        smartRefreshLayout!!.finishLoadMore()
        when (flag) {
            // Page results are appended, e.g. a first page of 10 records gives 10 rows, and the
            // next load-more page of 10 gives 20.
            4 -> {
                val byUser = o as TopicCircleByUser
                if (byUser.code == 200) {
                    list.addAll(byUser.result.records)
                    hotSearchAdapter!!.notifyDataSetChanged()
                }
            }
            // Flag 5 answers getOperationTopicCircle; type, set by the last click, decides whether
            // anything more happens.
            5 -> {
                val data = o as Data
                if (data!!.code == 200) {
                    // The share popup opens once a forward has been recorded
                    if (type==1){
                        if (shareToPopupWindow== null) {
                            shareToPopupWindow = ShareToPopupWindow(requireContext(), object : CostInterface {
                                override fun OnItemClickListener(position: Int, string: String) {
                                    when (position) {
                                        1 -> {
                                            // The url string is turned into a Bitmap that shareWeb
                                            // receives as the thumbnail.
                                            val stringToBitmap: Bitmap = MyUtils.stringToBitmap(url)
                                            // Popup positions 1 and 2 pass 1 or 2 as the share
                                            // target argument; any other position shares nothing.
                                            WxShareUtils.shareWeb(requireContext(),"YOUR_WECHAT_APP_ID","www.share-site.example","话题圈",context,1,stringToBitmap
                                            )
                                        }
                                        2 -> {
                                            val stringToBitmap: Bitmap = MyUtils.stringToBitmap(url)
                                            WxShareUtils.shareWeb(requireContext(),"YOUR_WECHAT_APP_ID","www.share-site.example","话题圈",context,2,stringToBitmap)
                                        }
                                    }
                                    // Runs after every popup item, so the popup closes even when
                                    // nothing was shared.
                                    shareToPopupWindow!!.dismiss()
                                }
                            })
                        }
                        shareToPopupWindow!!.showAtScreenBottom(recyclerView)
                    }
                }
            }
            6 -> {
                val data = o as Data
            }
            7 -> {
                val byUser = o as TopicCircleByUser
                if (byUser.code == 200) {
                    list.addAll(byUser.result.records)
                    hotSearchAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    // Failure only stops the dialog and spinners; counts already changed by a click stay changed
    // in list.
    override fun showError(flag: Int, e: Throwable?) {
        dialog!!.dismiss()
        smartRefreshLayout!!.finishRefresh()
        smartRefreshLayout!!.finishLoadMore()
    }

    override fun rootView(): Int {
        return R.layout.fragment_hotspot
    }

    override fun initListener() {
    }

    override fun init() {
        // Starts the first load, which runs through the refresh listener set below.
        smartRefreshLayout!!.autoRefresh()
        smartRefreshLayout!!.setOnRefreshListener {
            // Resets the counter so that the next load-more asks for page 2.
            Constant.PAGEADD=1
            list.clear()
            hotSearchAdapter?.notifyDataSetChanged()
            hashMap["pageNo"] = 1
            hashMap["pageSize"] = Constant.SIZE
            hashMap["type"] = 1
            presenter!!.getTopicCircleBySchoolId(hashMap)
        }
        smartRefreshLayout!!.setOnLoadMoreListener {
            // Example: after a refresh PAGEADD is 1, so the first load-more sends pageNo 2 and the
            // next sends 3.
            Constant.PAGEADD++
            hashMap["pageNo"] = Constant.PAGEADD
            hashMap["pageSize"] = Constant.SIZE
            hashMap["type"] = 1
            presenter!!.getTopicCircleBySchoolId(hashMap)
        }
        hotSearchAdapter = HotSearchAdapter(R.layout.item_hot_spot, list)
        recyclerView!!.layoutManager = WrapContentLinearLayoutManager(requireContext())
        recyclerView!!.adapter = hotSearchAdapter
        // Each branch updates the row locally first; the server call follows with a blocking
        // dialog.
        hotSearchAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_collection_text -> {
                    type = 0
                    // careResult 0 sends a follow (operation type 2) and sets it to 1; 1 sends a
                    // cancel and sets it back to 0, moving browseNum with it.
                    when (list[position].careResult) {
                        0 -> {
                            hashMap.clear()
                            hashMap["studentId"] = mmkv!!.decodeString("userId")
                            hashMap["studentName"] = mmkv!!.decodeString("nickName")
                            hashMap["topicCircleId"] = list[position].id
                            hashMap["type"] = 2
                            dialog!!.show()
                            presenter!!.getOperationTopicCircle(hashMap)
                            list[position].browseNum += 1
                            list[position].careResult = 1
                        }
                        1 -> {
                            list[position].browseNum -= 1
                            list[position].careResult = 0
                            hashMap.clear()
                            hashMap["topicCircleId"] = list[position].id
                            hashMap["type"] = 2
                            dialog!!.show()
                            presenter!!.getCancleOperationTopicCircle(hashMap)

                        }
                    }
                    hotSearchAdapter!!.notifyItemChanged(position)
                }
                R.id.item_share_linear -> {
                    // Marks this as a share so that the flag 5 success opens the popup.
                    type = 1
                    url =
                        "https://assets.example/img/ic_launcher.png"
                    context = list[position].context.toString()
                    // The forward count is raised before the server answers and is not lowered on
                    // failure.
                    list[position].forwardNum += 1
                    hotSearchAdapter!!.notifyItemChanged(position)
                    hashMap.clear()
                    hashMap["studentId"] = mmkv!!.decodeString("userId")
                    hashMap["studentName"] = mmkv!!.decodeString("nickName")
                    hashMap["topicCircleId"] = list[position].id
                    // Operation types used in this handler: 1 like, 2 follow, 4 share.
                    hashMap["type"] = 4
                    dialog!!.show()
                    presenter!!.getOperationTopicCircle(hashMap)
                }
                R.id.item_comment_linear -> {
                    // The comment area and the content area both open the detail screen with the
                    // post id.
                    ARouter.getInstance().build("/studnet/topic_circle/topic_text/TopicTextActivity")
                        .withString("id",list[position].id ).navigation()
                }
                R.id.item_content->{
                    ARouter.getInstance().build("/studnet/topic_circle/topic_text/TopicTextActivity")
                        .withString("id",list[position].id ).navigation()
                }
                R.id.item_give_the_linear -> {
                    type = 2
                    // Like toggle, the same pattern as follow but with operation type 1 and
                    // agreeNum.
                    when (list[position].agreeResult) {
                        0 -> {
                            list[position].agreeNum += 1
                            list[position].agreeResult = 1
                            hotSearchAdapter!!.notifyItemChanged(position)
                            hashMap.clear()
                            hashMap["studentId"] = mmkv!!.decodeString("userId")
                            hashMap["studentName"] = mmkv!!.decodeString("nickName")
                            hashMap["topicCircleId"] = list[position].id
                            hashMap["type"] = 1
                            dialog!!.show()
                            presenter!!.getOperationTopicCircle(hashMap)
                        }
                        1 -> {
                            list[position].agreeNum -= 1
                            list[position].agreeResult = 0
                            hotSearchAdapter!!.notifyItemChanged(position)
                            hashMap["topicCircleId"] = list[position].id
                            hashMap["type"] = 1
                            dialog!!.show()
                            presenter!!.getCancleOperationTopicCircle(hashMap)
                        }
                    }
                    // Redraws the row once more after either like branch.
                    hotSearchAdapter!!.notifyItemChanged(position)
                }
            }

        }
    }

    override fun complete(flag: Int) {
    }

    // Returns a new presenter instance on each call.
    override fun getPresenter(): StudenTopicCirclePresenter {
        return StudenTopicCirclePresenter()
    }

    // The list itself is handed to the base class as the slidable view.
    override fun getSlidableView(): View {
        return recyclerView!!
    }

    override fun onResume() {
        super.onResume()
    }
}
