/*
 * Binds HeardAdapter, using item_heard rows over a list of strings, to a vertical RecyclerView in
 * the activity_question_level layout, with ConsultationSquarePresenter as its presenter.
 */
package com.galvolia.lawyer.ui.consultation_square.completed

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.consultation_square.ConsultationSquarePresenter
import com.galvolia.lawyer.ui.consultation_square.adapter.HeardAdapter

import kotlinx.android.synthetic.main.activity_question_level.*

class CompletedActivity : BaseActivity<ConsultationSquarePresenter>() ,BaseContract.BaseView{
    override fun rootView(): Int = R.layout.activity_question_level
    override fun getPresenter(): ConsultationSquarePresenter = ConsultationSquarePresenter()

    var heardAdapter: HeardAdapter? = null
    // The adapter holds this same list instance, so rows change by mutating it and then notifying
    // the adapter.
    var list: MutableList<String> = mutableListOf()
    override fun init() {
        heardAdapter = HeardAdapter(R.layout.item_heard, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = heardAdapter
        // Registers a child-click handler whose body does nothing with the tapped view or
        // position.
        heardAdapter!!.setOnItemChildClickListener { adapter, view, position ->
        }


    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, o: Any?) {

    }

    override fun showError(flag: Int, e: Throwable?) {

    }

    override fun complete(flag: Int) {

    }

}
