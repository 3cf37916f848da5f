/*
 * Student management screen: init starts a pull-to-refresh and binds a list adapter over an empty
 * string list, and the presenter reports back through IsSuccess or showError. Either callback
 * dismisses the dialog and ends both refresh and load-more, so the indicators stop whatever the
 * flag. A flag 0 result is cast to Data, but no branch of the code check changes the list or
 * adapter.
 */
package com.galvolia.teachermodule.ui.workbench.student_management

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter
import com.galvolia.teachermodule.ui.workbench.adapter.StudentManagementAdapter
import kotlinx.android.synthetic.main.activity_student_management.*

/**
 * 学生管理
 */
class StudentManagementActivity : BaseActivity<TeacherWorkBenchPresenter>(), BaseContract.BaseView {
    override fun getPresenter(): TeacherWorkBenchPresenter = TeacherWorkBenchPresenter()

    override fun rootView(): Int {
        return R.layout.activity_student_management
    }

    override fun init() {
        // autoRefresh runs before the refresh listener is attached on the next line.
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {}
        smartRefreshLayout.setOnLoadMoreListener { }
        studentManagementAdapter = StudentManagementAdapter(R.layout.item_student_management, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = studentManagementAdapter
        studentManagementAdapter!!.setOnItemChildClickListener { adapter, view, position -> }
    }

    override fun initListener() {}
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                // The cast throws if flag 0 ever carries anything other than a non-null Data.
                val data = o as Data
                when (data.code) {
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun showError(flag: Int, e: Throwable) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }
    override fun complete(flag: Int) {}

    var studentManagementAdapter: StudentManagementAdapter? = null
    var list: MutableList<String> = ArrayList()
}
