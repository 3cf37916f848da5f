/*
 * Shows the teacher's missions in two tabs backed by a ViewPager. init builds two AllFragment
 * instances that differ only by the "type" argument, 1 or 2. It pairs them by position with the
 * titles in mTitles and links the tab layout to the pager. It then selects the tab at index page,
 * which MyMissionActivity$$ARouter$$Autowired reads from the "page" extra.
 */
package com.galvolia.teachermodule.ui.workbench.my_mission

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.galvolia.basemodule.common.ARouterPath
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.teachermodule.R
import com.galvolia.teachermodule.ui.workbench.TeacherWorkBenchPresenter
import com.galvolia.teachermodule.ui.workbench.my_mission.fragment.AllFragment
import kotlinx.android.synthetic.main.activity_my_mission.*

@Route(path = ARouterPath.Mine.TEACHER_MY_MISSION_ACTIVITY)
class MyMissionActivity : BaseActivity<TeacherWorkBenchPresenter>(), BaseContract.BaseView{
    override fun rootView(): Int  = R.layout.activity_my_mission

    override fun getPresenter(): TeacherWorkBenchPresenter  = TeacherWorkBenchPresenter()

    override fun initListener() {

    }

    override fun init() {
        val all = AllFragment()
        val bundle = Bundle()
        bundle.putInt("type",1)
        all.arguments = bundle
        val completed = AllFragment()
        val bundle1 = Bundle()
        bundle1.putInt("type",2)
        completed.arguments = bundle1
        fragments.add(all)
        fragments.add(completed)
        // Fragments and titles are matched by index, so fragments and mTitles must keep the same
        // length and order.
        viewpage.adapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, mTitles)
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        viewpage.offscreenPageLimit = 2
        consultation_xTablayout.setupWithViewPager(viewpage)
        // getTabAt returns null for an index out of range. For example, page 5 selects nothing and
        // the first tab stays active.
        consultation_xTablayout.getTabAt(page)?.select();
    }

    override fun IsSuccess(flag: Int, res: Any?) {

    }

    override fun complete(flag: Int) {
    }

    override fun showError(flag: Int, throwable: Throwable) {

    }

    private val fragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("全部", "待办")
    // Defaults to 0, the first tab, unless the syringe has copied a "page" extra into it.
    @JvmField
    @Autowired
    var page:Int = 0;
}
