/*
 * Shows the followed topic-circle list (request type 2) in a RecyclerView that can refresh and
 * page, and lets the user follow, like, share or open each post. Refresh and load-more fill the
 * shared request map and call the presenter. IsSuccess gets each reply by flag: it appends records
 * or, once a share is recorded, opens the share popup. An item click changes that row's counters
 * at once and then sends the operation, so the row shows the new state before any reply. The type
 * field links a click to its later reply, and url and context carry the shared post's data into
 * the popup callback.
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

class FollowFragment :BaseListFragment(){

    var shareToPopupWindow: ShareToPopupWindow?=null//分享弹窗
    // One request map serves paging and every item operation. The operation branches clear it
    // first, but the paging listeners only overwrite pageNo, pageSize and type.
    var hashMap = HashMap<String, Any>()
    // Backing list given to HotSearchAdapter by reference, so it is changed in place and followed
    // by a notify call, never replaced.
    var list:MutableList<TopicCircleByUserRecord> = mutableListOf()
    var hotSearchAdapter: HotSearchAdapter?=null
    // Each click sets this before its request. A value of 1 means the next flag-5 success opens
    // the share popup; 0 means that success does nothing more. -1 is only the starting value.
    var type=-1
    // url and context are read inside the popup callback when a share target is tapped, so they
    // hold what the last share click stored.
    var url:String?=null
    var context:String?=null
    override fun rootView(): Int {
        return R.layout.fragment_hotspot
    }
    override fun initListener() {

    }
    override fun getPresenter(): StudenTopicCirclePresenter {
        return StudenTopicCirclePresenter()
    }
    override fun init() {
        smartRefreshLayout.autoRefresh()
        //刷新
        smartRefreshLayout.setOnRefreshListener {
            // The page counter lives in Constant, not in this fragment, so a refresh resets it and
            // empties the list before asking for page 1. Without this, new pages would be appended
            // after old rows.
            Constant.PAGEADD=1
            list.clear()
            hotSearchAdapter?.notifyDataSetChanged()
            hashMap.put("pageNo",1)
            hashMap.put("pageSize", Constant.SIZE)
            hashMap.put("type",2)
            presenter.getCareTopicCircle(hashMap)
        }
        //加载
        smartRefreshLayout.setOnLoadMoreListener {
            // Load-more advances the same counter. After a refresh to page 1, the first load-more
            // asks for pageNo 2, the next for 3, and IsSuccess appends each reply.
            Constant.PAGEADD++
            hashMap.put("pageNo",Constant.PAGEADD)
            hashMap.put("pageSize", Constant.SIZE)
            hashMap.put("type",2)
            presenter.getCareTopicCircle(hashMap)
        }
        hotSearchAdapter= HotSearchAdapter(R.layout.item_hot_spot,list)
        recyclerView.layoutManager=WrapContentLinearLayoutManager(requireContext())
        recyclerView.adapter=hotSearchAdapter
        hotSearchAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){


                //关注话题
                R.id.item_collection_text-> {
                    type=0
                  // careResult 0 means not followed: the follow request (operation type 2) is sent
                  // and the row flips to followed with browseNum raised by one. A value of 1
                  // undoes both and sends the cancel request.
                  when(list.get(position).careResult){
                      0->{
                          hashMap.clear()
                          hashMap.put("studentId",mmkv.decodeString("userId"))
                          hashMap.put("studentName",mmkv.decodeString("nickName"))
                          hashMap.put("topicCircleId",list.get(position).id)
                          hashMap.put("type",2)
                          // IsSuccess and showError both dismiss this dialog.
                          dialog.show()
                          presenter.getOperationTopicCircle(hashMap)

                          list.get(position).browseNum=list.get(position).browseNum+1
                          list.get(position).careResult=1
                      }
                      1->{
                          list.get(position).browseNum=list.get(position).browseNum-1
                          list.get(position).careResult=0
                          hashMap.clear()
                          hashMap.put("topicCircleId",list.get(position).id)
                          hashMap.put("type",2)
                          dialog.show()
                          presenter.getCancleOperationTopicCircle(hashMap)
                      }
                  }
                    hotSearchAdapter!!.notifyItemChanged(position);
                }
                //点赞
                R.id.item_give_the_linear-> {
                    type=0
                    // Same pattern for likes, with operation type 1: agreeResult 0 raises agreeNum
                    // and marks the post liked; 1 lowers agreeNum and unmarks it.
                    when(list.get(position).agreeResult){
                        //点赞
                        0->{
                            list.get(position).agreeNum=list.get(position).agreeNum+1
                            list.get(position).agreeResult=1
                            //点赞
                            hotSearchAdapter!!.notifyItemChanged(position);
                            hashMap.clear()
                            hashMap.put("studentId",mmkv.decodeString("userId"))
                            hashMap.put("studentName",mmkv.decodeString("nickName"))
                            hashMap.put("topicCircleId",list.get(position).id)
                            hashMap.put("type",1)
                            dialog.show()
                            presenter.getOperationTopicCircle(hashMap)
                        }
                        //取消点赞
                        1->{
                            list.get(position).agreeNum=list.get(position).agreeNum-1
                            list.get(position).agreeResult=0
                            //点赞
                            hotSearchAdapter!!.notifyItemChanged(position);
                            hashMap.put("topicCircleId",list.get(position).id)
                            hashMap.put("type",1)
                            dialog.show()
                            presenter.getCancleOperationTopicCircle(hashMap)
                        }
                    }

                    hotSearchAdapter!!.notifyItemChanged(position);
                }
                //转发
                R.id.item_share_linear->{
                    // type 1 defers the popup: it opens only when this type-4 share operation
                    // succeeds and IsSuccess sees type 1.
                    type=1
                    list.get(position).forwardNum=list.get(position).forwardNum+1
                    hotSearchAdapter!!.notifyItemChanged(position);
                    // Stored for the popup callback, which turns url into the share image and
                    // passes context as the text argument.
                    url="https://assets.example/img/ic_launcher.png"
                    context=list.get(position).context.toString()


                    hashMap.clear()
                    hashMap.put("studentId",mmkv.decodeString("userId"))
                    hashMap.put("studentName",mmkv.decodeString("nickName"))
                    hashMap.put("topicCircleId",list.get(position).id)
                    hashMap.put("type",4)
                    dialog.show()
                    presenter.getOperationTopicCircle(hashMap)
                }
                //评论
                R.id.item_comment_linear->{
                    // The comment button and the text body both open the same detail screen, keyed
                    // by the post id.
                    ARouter.getInstance().build("/studnet/topic_circle/topic_text/TopicTextActivity")
                        .withString("id",list.get(position).id)
                        .navigation()
                }

                    //文本内容
                    R.id.item_content->{
                        ARouter.getInstance().build("/studnet/topic_circle/topic_text/TopicTextActivity")
                            .withString("id",list.get(position).id)
                            .navigation()
                }
            }
        }




    }


    override fun onResume() {
        super.onResume()
    }


    // Every reply first dismisses the dialog and ends any refresh or load-more animation, whatever
    // its flag, so neither stays on screen.
    override fun IsSuccess(flag: Int, t: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when(flag){

            //获取用户话题圈
            4-> {

                // Flags 4 and 7 both append the returned page. A code other than 200 leaves the
                // list unchanged, and the spinners are already stopped above.
                val topicCircleByUser = t as TopicCircleByUser
                if (topicCircleByUser.code ==200){
                    list.addAll(topicCircleByUser.result.records)
                    hotSearchAdapter!!.notifyDataSetChanged()
                }

            }
            //用户操作话题区
            5-> {
                val data = t as Data
                if (data.code ==200){
                    // Only a share click (type 1) acts here. Follow and like successes need
                    // nothing more, because the row was updated when it was clicked.
                    when(type){
                        1-> {
                            // The popup and its callback are built once and reused. The callback
                            // reads url and context at tap time, so later shares use the values
                            // from their own click.
                            if (shareToPopupWindow==null){
                                shareToPopupWindow= ShareToPopupWindow(requireContext(), object : CostInterface {
                                    override fun OnItemClickListener(position: Int, string: String) {
                                        // Position 1 shares to a chat and 2 to moments, each
                                        // passing the same number as the scene argument. The popup
                                        // is dismissed after either choice.
                                        when(position){
                                            //微信
                                            1->{
                                                var stringToBitmap = MyUtils.stringToBitmap(url)
                                                WxShareUtils.shareWeb(requireContext(), "YOUR_WECHAT_APP_ID", "www.baidu.com", "话题圈", context, 1, stringToBitmap)
                                            }
                                            //朋友圈
                                            2->{
                                                // The moments branch builds the bitmap from url,
                                                // like the chat branch.
                                                var stringToBitmap = MyUtils.stringToBitmap(url)
                                                WxShareUtils.shareWeb(requireContext(), "YOUR_WECHAT_APP_ID", "www.baidu.com", "话题圈", context, 2, stringToBitmap)
                                            }
                                        }
                                        shareToPopupWindow!!.dismiss()
                                    }
                                });
                            }
                            shareToPopupWindow!!.showAtScreenBottom(recyclerView)
                        }
                    }


                }
            }
            //取消用户操作话题区
            6-> {
                // For cancel replies, the dialog dismissal done above is all that happens.
                val data = t as Data
                data.code
            }
            //获取用户热门话题圈列表
            7-> {
                val topicCircleByUser = t as TopicCircleByUser
                if (topicCircleByUser.code ==200){
                    list.addAll(topicCircleByUser.result.records)
                    hotSearchAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }
    override fun complete(flag: Int) {

    }
    // A failure only stops the dialog and spinners. The counters and flags changed by the click
    // stay as they were set.
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    // Gives the RecyclerView as the scrolling view that BaseListFragment requires.
    override fun getSlidableView(): View {
        return   recyclerView
    }


}
