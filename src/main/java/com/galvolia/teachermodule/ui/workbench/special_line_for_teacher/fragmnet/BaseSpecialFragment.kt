/*
 * Common base that ties the special-line fragments to TeacherWorkBenchPresenter and the
 * BaseContract view callbacks, adding nothing else.
 */
package com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.fragmnet

import com.galvolia.basemodule.common.base.BaseFragment
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter

abstract class BaseSpecialFragment: BaseFragment<TeacherWorkBenchPresenter>(),BaseContract.BaseView {

}
