/*
 * Fragment on a ConsultationSquarePresenter whose layout holds a SmartRefreshLayout for
 * pull-to-refresh and load-more. IsSuccess and showError both close the loading dialog and stop
 * any running refresh or load-more animation, so the layout is not left in a loading state after a
 * response or a failure. In IsSuccess, flag 0 marks a result carried as a Data object.
 */
package com.galvolia.lawyer.ui.consultation_square.fragment

import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.consultation_square.ConsultationSquarePresenter
import com.galvolia.lawyer.ui.consultation_square.adapter.NewestAdapter
import kotlinx.android.synthetic.main.fragment_newset.*

class NewestFragment : BaseFragment<ConsultationSquarePresenter>(), BaseContract.BaseView {

    var list: MutableList<String> = arrayListOf()
    var newestAdapter: NewestAdapter? = null

    override fun rootView(): Int=R.layout.fragment_newset

    override fun getPresenter(): ConsultationSquarePresenter=ConsultationSquarePresenter()

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when(flag){
            0->{
                // The cast throws ClassCastException if flag 0 arrives with anything other than
                // Data.
                var data: Data =o as Data
                when(data.code){

                }
            }
        }
    }

    override fun init() {
        smartRefreshLayout.setOnRefreshListener {  }
        smartRefreshLayout.setOnLoadMoreListener {  }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }

    override fun initListener() {
    }

}
