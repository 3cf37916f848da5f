/*
 * Drives a list screen with pull-to-refresh and load-more. init starts a refresh as soon as the
 * screen opens. IsSuccess and showError both close the progress dialog and end the refresh and
 * load-more animations, so the layout does not stay spinning. Results are told apart by flag, and
 * flag 0 is read as a Data.
 */
package com.galvolia.teachermodule.ui.workbench.emergency_treatment

import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter
import com.galvolia.teachermodule.ui.workbench.adapter.EmergencyTreatmentAdapter
import kotlinx.android.synthetic.main.activity_addnews.*

class EmergencyTreatmentActivity : BaseActivity<TeacherWorkBenchPresenter>(), BaseContract.BaseView{
    override fun rootView(): Int = R.layout.activity_addnews

    override fun getPresenter(): TeacherWorkBenchPresenter = TeacherWorkBenchPresenter()
    override fun init() {
        smartRefreshLayout.autoRefresh()//自动刷新
        smartRefreshLayout.setOnRefreshListener {
        }
        smartRefreshLayout.setOnLoadMoreListener {

        }
    }

    override fun initListener() {

    }

    // Both finish calls run for every flag, because the reply may answer either a refresh or a
    // load-more.
    override fun IsSuccess(flag: Int, res: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                (res as Data).code
            }
        }
    }

    var emergencytreatmentadapter: EmergencyTreatmentAdapter? = null
    var list: List<String> = ArrayList()

    override fun complete(flag: Int) {

    }

    // On failure this does the same cleanup as IsSuccess, so a failed request also stops the
    // refresh indicators.
    override fun showError(flag: Int, throwable: Throwable) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }
}
