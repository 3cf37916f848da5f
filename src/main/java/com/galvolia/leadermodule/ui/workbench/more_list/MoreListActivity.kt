/*
 * Hosts a tabbed pager of MoreListFragment pages chosen by the "type" extra that ARouter injects.
 * For type 1 or 2, init builds two fragments whose arguments carry type 1 and type 2. It hands
 * them with tab titles to ViewPagerFragmentAdapter, links the tab layout to the pager and selects
 * the tab at index page. Any other type, including the default -1 when no extra is given, leaves
 * the pager without an adapter, and the presenter callbacks here do nothing.
 */
package com.galvolia.leadermodule.ui.workbench.more_list

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.LeaderWorkbenchPresenter
import kotlinx.android.synthetic.main.activity_more_list.*

/**
 * 列表集合界面
 */
class MoreListActivity : BaseActivity<LeaderWorkbenchPresenter>(), BaseContract.BaseView {
    // Pages in pager order: index 0 is the type-1 fragment and index 1 is the type-2 fragment.
    private val fragments = ArrayList<Fragment>()
    override fun rootView(): Int {
        return R.layout.activity_more_list
    }

    override fun getPresenter(): LeaderWorkbenchPresenter {
        return LeaderWorkbenchPresenter()
    }

    // The syringe passes the current value as the fallback, so -1 stays when the intent carries no
    // "type".
    @JvmField
    var type = -1

    // Index of the tab selected after setup; nothing in this class changes it, so it stays 0 and
    // the first tab opens.
    var page = 0
    override fun init() {
        // Must run before the when so type reflects the extra rather than -1.
        ARouter.getInstance().inject(this)
        when (type) {
            1 -> {
                title_content.text = ""
                val fragment = MoreListFragment()
                val bundle = Bundle()
                bundle.putInt("type", 1)
                fragment.arguments = bundle
                val fragment2 = MoreListFragment()
                val bundle2 = Bundle()
                bundle2.putInt("type", 2)
                fragment2.arguments = bundle2
                fragments.add(fragment)
                fragments.add(fragment2)
                viewpage.adapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, arrayOf("待处理", "已处理", "已收藏"))
                // A limit of 2 keeps up to two pages on each side alive, so both pages stay
                // created while the user swipes.
                viewpage.offscreenPageLimit = 2
                consultation_xTablayout.setupWithViewPager(viewpage)
                // getTabAt returns null for an index with no tab, and ?. then skips the selection
                // instead of throwing.
                val tabAt = consultation_xTablayout.getTabAt(page)
                tabAt?.select()
            }
            2 -> {
                title_content.text = ""
                val fragment = MoreListFragment()
                val bundle = Bundle()
                bundle.putInt("type", 1)
                fragment.arguments = bundle
                val fragment2 = MoreListFragment()
                val bundle2 = Bundle()
                bundle2.putInt("type", 2)
                fragment2.arguments = bundle2
                fragments.add(fragment)
                fragments.add(fragment2)
                viewpage.adapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, arrayOf("待处理", "已处理", "已收藏"))
                viewpage.offscreenPageLimit = 2
                consultation_xTablayout.setupWithViewPager(viewpage)
                val tabAt = consultation_xTablayout.getTabAt(page)
                tabAt?.select()
            }
            else -> {
            }
        }
    }

    override fun initListener() {}

    override fun IsSuccess(flag: Int, `object`: Any?) {}

    override fun showError(flag: Int, throwable: Throwable?) {}

    override fun complete(flag: Int) {}
}
