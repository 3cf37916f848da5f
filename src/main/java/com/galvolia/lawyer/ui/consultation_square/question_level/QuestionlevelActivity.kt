/*
 * Lets the user pick one question level, and optionally a type inside it, and hands the choice
 * back to the calling activity. init shows the loading dialog and asks the presenter for all
 * levels; IsSuccess with flag 1 replaces the contents of list and refreshes the RecyclerView.
 * Tapping a row's child view makes that row the only checked one. The confirm button copies the
 * checked level, plus any checked entry of its typeList, into the activity's intent as extras and
 * finishes with result code 2000.
 */
package com.galvolia.lawyer.ui.consultation_square.question_level

import android.content.Intent
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.lawyer.consultation_square.LevelToTypeAll
import com.galvolia.basemodule.domino.lawyer.consultation_square.LevelToTypeAllResult
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.consultation_square.adapter.QuestionlevelAdapter
import com.galvolia.lawyer.ui.consultation_square.adapter.TwoQuestionlevelAdapter
import com.galvolia.lawyer.ui.consultation_square.risk_management.RiskManagementPresenter
import kotlinx.android.synthetic.main.activity_question_level.*

class QuestionlevelActivity : BaseActivity<RiskManagementPresenter>(), BaseContract.BaseView {

    var hashMap: HashMap<String, Any> = hashMapOf()
    // Shared with questionlevelAdapter, so it is cleared and refilled in place; assigning a new
    // list object would leave the adapter showing the old one.
    var list: MutableList<LevelToTypeAllResult> = arrayListOf()
    var questionlevelAdapter: QuestionlevelAdapter? = null
    var flage = false
    var questionlevelAdapterTwo: TwoQuestionlevelAdapter? = null
    var level = 1

    override fun rootView(): Int = R.layout.activity_question_level

    override fun getPresenter(): RiskManagementPresenter = RiskManagementPresenter()

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when (flag) {
            1 -> {
                var data: LevelToTypeAll = o as LevelToTypeAll
                // A response with any other code leaves list and the rows unchanged.
                if (data.code == 200) {
                    list.clear()
                    list.addAll(data.result)
                    questionlevelAdapter!!.notifyDataSetChanged()
                }
            }
        }

    }

    override fun init() {
        ARouter.getInstance().inject(this)
        dialog.show()
        presenter.getLevelToTypeAll()

        questionlevelAdapter = QuestionlevelAdapter(R.layout.item_question_level, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = questionlevelAdapter
        questionlevelAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            runOnUiThread(Runnable {
                // Single selection: the tapped position becomes true and every other row false,
                // e.g. tapping position 2 of 4 leaves only list[2].isCheck set.
                var i = 0
                var length = list.size
                while (i < length) {
                    if (i == position) {
                        list[i].isCheck = true
                    } else {
                        list[i].isCheck = false
                    }
                    if (questionlevelAdapter != null) {
                        questionlevelAdapter!!.notifyDataSetChanged()
                    }
                    ++i
                }
            })

        })
    }

    override fun initListener() {
        question_level_sure.setOnClickListener {
            // With no level checked, tapping confirm does nothing and the activity stays open.
            for ((index, value) in list.withIndex()) {
                if (value.isCheck) {
                    intent.putExtra("id", value.id)
                    intent.putExtra("text", value.text)
                    intent.putExtra("value", value.value)
                    // Each putExtra overwrites the previous one, so the last checked type in
                    // typeList wins; with none checked, tid and typeName are not added.
                    for ((index2,value2) in value.typeList.withIndex()){
                        if (value2.istwoCheck){
                            intent.putExtra("tid", value2.id)
                            intent.putExtra("typeName", value2.typeName)
                            Log.e("TAG", "tid: "+value2.id)
                            Log.e("TAG", "typeName: "+value2.typeName)
                        }

                    }

                    Log.e("TAG", "id: "+value.id)
                    Log.e("TAG", "text: "+value.text)
                    // The extras go on this activity's own starting intent, which the caller
                    // receives under result code 2000.
                    setResult(2000, intent)
                    finish()

                }
            }
        }
    }

    /**
     * 仅仅展开一个
     */
    private fun expandOnlyOne(groupPosition: Int): Boolean {
        // Stays true only if every collapseGroup call returns true, and stays true when there are
        // no groups at all.
        var flag_condition = true
        val count = expandableListView.expandableListAdapter
            .groupCount
        if (count > 0) {
            for (i in 0 until count) {
                // Collapses each expanded group other than groupPosition, leaving that one as it
                // is.
                if (i != groupPosition && expandableListView
                        .isGroupExpanded(i)
                ) {
                    flag_condition = flag_condition and expandableListView.collapseGroup(i)
                }
            }
        }
        return flag_condition
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
