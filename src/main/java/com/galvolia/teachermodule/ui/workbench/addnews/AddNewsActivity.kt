/*
 * Shows a refreshable list of strings and, depending on type, a search icon and a case-query
 * button. Tapping that button opens a bottom popup whose first entry routes to incident reporting.
 * Presenter results arrive in IsSuccess or showError, and both end the refresh and load-more
 * animations started in init.
 */
package com.galvolia.teachermodule.ui.workbench.addnews

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.Data
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.popupwindow.RightWechatPopupWindow
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter
import com.galvolia.teachermodule.ui.workbench.adapter.AddNewsAdapter
import kotlinx.android.synthetic.main.activity_addnews.*

class AddNewsActivity : BaseActivity<TeacherWorkBenchPresenter>(), BaseContract.BaseView {

    // Chooses the toolbar mode in init. Only 0 and 1 are handled, so the default of -1 leaves
    // ic_search and img_right as the layout declares them.
    var type = -1

    override fun complete(flag: Int) {

    }

    override fun rootView(): Int {
        return R.layout.activity_addnews
    }

    override fun getPresenter(): TeacherWorkBenchPresenter {
        return TeacherWorkBenchPresenter()
    }

    override fun init() {
        // This runs before the when below, so any value that ARouter injects into this activity is
        // in place before type is read.
        ARouter.getInstance().inject(this)
        when (type) {
            0 -> {
                ic_search.visibility = (View.GONE)
                img_right.visibility = (View.GONE)
            }
            1 -> {
                ic_search.visibility = (View.VISIBLE)
                img_right.visibility = (View.VISIBLE)

                img_right.setImageResource(R.mipmap.ic_case_query)
                img_right.setOnClickListener {
                    // The popup is built on the first tap only and reused afterwards. Every choice
                    // dismisses it, and position 0 also navigates to the incident reporting
                    // screen.
                    if (rightWechatPopupWindow == null) {
                        rightWechatPopupWindow = RightWechatPopupWindow(this, object : CostInterface {
                            override fun OnItemClickListener(position: Int, string: String) {
                                when (position) {
                                    0 -> {
                                        ARouter.getInstance().build("/teacher/ui/workbench/incident_reporting/IncidentReportingActivity").navigation()
                                    }
                                }
                                rightWechatPopupWindow!!.dismiss()
                            }

                        })
                    }
                    rightWechatPopupWindow!!.showAtScreenBottom(img_right)
                }
            }
        }

        // autoRefresh starts the refresh animation at once; IsSuccess and showError finish it.
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {}
        smartRefreshLayout.setOnLoadMoreListener {}

        // The adapter is given list itself, so the rows come from that list's strings.
        addNewsAdapter = AddNewsAdapter(R.layout.item_news, list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = addNewsAdapter
    }

    override fun initListener() {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                // If flag is 0 and o is not a Data, or is null, this cast throws.
                val data = o as Data

                when (data.code) {
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    var list: MutableList<String> = arrayListOf()
    var addNewsAdapter: AddNewsAdapter? = null
    var rightWechatPopupWindow: RightWechatPopupWindow? = null
}
