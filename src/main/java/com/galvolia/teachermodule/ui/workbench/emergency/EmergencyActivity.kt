/*
 * Shows a two-tab pager of PendingFragment lists: the first tab gets type 0 and the second gets
 * type 1, with titles taken from mTitles in the same order. ARouter fills page and role from the
 * intent during init. The tabs are built only when role is 2, 3 or 4, and page picks the tab
 * selected at start.
 */
package com.galvolia.teachermodule.ui.workbench.emergency

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter
import com.galvolia.teachermodule.ui.workbench.emergency.fragment.PendingFragment
import kotlinx.android.synthetic.main.activity_emergency.*

@Route(path = "/leader/ui/workbench/emergency/EmergencyActivity")
class EmergencyActivity : BaseActivity<TeacherWorkBenchPresenter>(), BaseContract.BaseView {

    // Index of the tab to select on open. 0 selects the first tab, and an index with no tab
    // selects nothing because getTabAt returns null.
    @JvmField
    @Autowired
    var page: Int = 0

    // Stays -1 when no role extra is passed, which leaves the pager with no tabs.
    @JvmField
    @Autowired
    var role: Int = -1

    private val fragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("待处理", "已处理")
    override fun rootView(): Int {
        return R.layout.activity_emergency
    }

    override fun getPresenter(): TeacherWorkBenchPresenter {
        return TeacherWorkBenchPresenter()
    }

    override fun complete(flag: Int) {

    }

    override fun initListener() {

    }

    override fun init() {
        // Must run before the role check, since page and role hold only their defaults until
        // injection.
        ARouter.getInstance().inject(this)
        // The workbenches open this screen with role 4 (teacher) and 3 (leader); the tabs were
        // built only for role 2, which nothing passes.
        if (role == 2 || role == 3 || role == 4) {
            var pendingFragment_dsh = PendingFragment()
            var bundle = Bundle()
            bundle!!.putInt("type", 0)
            pendingFragment_dsh!!.arguments = bundle
            var pendingFragment_ycl = PendingFragment()
            var bundle1 = Bundle()
            bundle1!!.putInt("type", 1)
            pendingFragment_ycl!!.arguments = bundle1
            fragments!!.add(pendingFragment_dsh)
            fragments!!.add(pendingFragment_ycl)
            viewpage.adapter =
                ViewPagerFragmentAdapter(supportFragmentManager, fragments, mTitles)
            // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
            // rebuild either list.
            viewpage.offscreenPageLimit = 2
            consultation_xTablayout.setupWithViewPager(viewpage)
            consultation_xTablayout.getTabAt(page)?.select()
        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {


    }

    override fun showError(flag: Int, e: Throwable?) {

    }

}
