/*
 * Shows the chat records in a RecyclerView inside a pull-to-refresh layout and lets the user open
 * a chat from a row. Each fetch starts by reading presenter.chatRecord, on resume, refresh or
 * load-more. IsSuccess and showError both stop the refresh and load-more spinners. A successful
 * response with code 200 replaces the contents of the list shared with the adapter. The more icon
 * opens a popup that is reused, and its third entry opens tag selection.
 */
package com.galvolia.lawyer.ui.current_message

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.lawyer.news.ChatRecord
import com.galvolia.basemodule.domino.lawyer.news.ChatRecordResult
import com.galvolia.lawyer.R
import com.galvolia.lawyer.popupwindow.NewlyMorePopupWindow
import com.galvolia.lawyer.ui.current_message.adapter.CurrentMessageAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CurrentMessageFragment : BaseFragment<CurrentMessagePresenter>(),
    BaseContract.BaseView {

    /**
     * Created on the first tap of the more icon and kept, so later taps show the same popup
     * instead of building a new one.
     */
    var newlyMorePopupWindow: NewlyMorePopupWindow? = null
    /**
     * Assigned in init, and IsSuccess dereferences it with !!.
     */
    var currentMessageAdapter : CurrentMessageAdapter?  = null
    /**
     * This same instance is passed to the adapter, so clearing or filling it and then calling
     * notifyDataSetChanged is how the rows change.
     */
    var list: MutableList<ChatRecordResult> = ArrayList()

    override fun rootView(): Int {
        return R.layout.fragment_current_message
    }

    override fun getPresenter(): CurrentMessagePresenter {
        return CurrentMessagePresenter()
    }

    override fun init() {

        // Refresh empties the rows at once, resets the page counter and starts a new request.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { refreshLayout: RefreshLayout ->
            list.clear()
            currentMessageAdapter?.notifyDataSetChanged()
            // The page counter lives in Constant, so it is shared with any other code that reads
            // Constant.PAGEADD.
            Constant.PAGEADD = 1
            presenter.chatRecord
        }
        // Load-more raises the counter and sends the same request. IsSuccess then replaces the
        // list with the response instead of appending to it.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            Constant.PAGEADD++
            presenter.chatRecord
        }


        currentMessageAdapter = CurrentMessageAdapter(R.layout.item_current_message,list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = currentMessageAdapter
        // Only child views registered with addOnClickListener in the adapter (item_wechat) trigger
        // this. It opens the chat screen with type 1 and the tapped record's clientId and
        // clientName, looked up by position in list.
        currentMessageAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view1: View?, position: Int ->
            ARouter.getInstance().build("/wechat/WeChatActivity")
                .withInt("type", 1)
                .withString("toUserId",list?.get(position)!!.clientId)
                .withString("toName",list?.get(position)!!.clientName)
                .navigation()
        }
    }

    override fun initListener() {
        requireView().findViewById<ImageView>(R.id.ic_more).setOnClickListener{ view: View? ->
            //弹窗复用，不重复新建实例
            if (newlyMorePopupWindow == null) {
                // Position 2 opens tag selection, and every choice dismisses the popup afterwards.
                val costInterface: CostInterface = object : CostInterface{
                    override fun OnItemClickListener(
                        position: Int,
                        string: String
                    ) {
                        if (position == 2){
                            ARouter.getInstance().build("/lawyer/current_message/select_tag/SelectTagActivity").navigation()
                        }
                        newlyMorePopupWindow!!.dismiss()
                    }
                }
                newlyMorePopupWindow = NewlyMorePopupWindow (requireContext(),costInterface)
            }
            newlyMorePopupWindow!!.showAtScreenBottom(requireView().findViewById<View>(R.id.ic_more))
        }
    }

    /**
     * Every resume fetches again, so the list is reloaded each time the fragment comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.chatRecord
    }

    /**
     * Flag 0 is the chat-record request. If the code is anything but 200, the list is left as it
     * is; after a refresh it stays empty, because refresh cleared it before the request.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        if ( flag == 0 ){
            val chatRecord: ChatRecord = o as ChatRecord
            if ( chatRecord.code == 200 ){
                list.clear()
                list.addAll(chatRecord.result)
                currentMessageAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only stops the dialog and spinners. The rows are not restored, so a failed refresh leaves
     * the list empty.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun complete(flag: Int) {

    }

}
