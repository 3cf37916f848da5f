/*
 * Inflates include_view and supplies a TeacherWorkBenchPresenter, nothing more: init, listener
 * setup and every presenter callback are empty, so it behaves like AllTaskFragment.
 */
package com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.fragmnet

import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter

class ToDoTaskFragment:BaseSpecialFragment() {
    override fun init() {

    }

    override fun initListener() {

    }

    override fun rootView(): Int = R.layout.include_view


    override fun IsSuccess(flag: Int, result: Any?) {

    }

    override fun showError(flag: Int, e: Throwable?) {

    }

    override fun complete(flag: Int) {

    }

    override fun getPresenter(): TeacherWorkBenchPresenter =TeacherWorkBenchPresenter()
}
