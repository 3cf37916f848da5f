package com.galvolia.psychologymodule.ui.news

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.news.ChatRecord
import com.galvolia.psychologymodule.R
import com.galvolia.psychologymodule.ui.news.adapter.NewsAdapter
import kotlinx.android.synthetic.main.fragment_psychology_news.*

class PsychologyNewsFragment: BaseFragment<PsychologyNewsPresenter>() , BaseContract.BaseView{
    // Five hard-coded sample names fill this list in init(), and the adapter shows them rather
    // than any server data.
    var list:MutableList<String> = mutableListOf()
    var newsAdapter:NewsAdapter? = null
    override fun rootView(): Int {
        return R.layout.fragment_psychology_news
    }

    override fun getPresenter(): PsychologyNewsPresenter {
        return PsychologyNewsPresenter();
    }

    override fun init() {
        // Refresh and load-more both call the same unpaged request, so load-more fetches nothing
        // new.
        smartRefreshLayout.setOnRefreshListener {
            presenter.getChatRecord()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            presenter.getChatRecord()
        }
        //示例联系人
        list.add("赵一")
        list.add("钱二")
        list.add("孙三")
        list.add("李四")
        list.add("周五")
        newsAdapter = NewsAdapter(R.layout.item_news,list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = newsAdapter
        // Every child click opens the same route whatever the position, so the chosen contact is
        // not passed on.
        newsAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            ARouter.getInstance().build("/wechat/WeChatActivity").navigation()
        }
    }

    // Records are requested on every resume, not only on refresh, so returning to the screen also
    // issues a call.
    override fun onResume() {
        super.onResume()
        presenter.getChatRecord()
    }

    override fun initListener() {

    }

    // Both refresh and load-more are finished here because either could have started the call, and
    // finishing an idle one does nothing.
    override fun IsSuccess(flag: Int, `object`: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when(flag){
            0->{
                (`object` as ChatRecord).code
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
