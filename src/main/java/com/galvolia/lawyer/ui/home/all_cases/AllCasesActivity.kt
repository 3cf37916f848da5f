/*
 * Hosts six AllCasesFragment pages in a view pager joined to a tab bar, one page per level. Each
 * fragment receives its index as "type", from 0 to 5, along with the text of the title edit box
 * read at init time. The page field picks which tab is selected once the pager is set up. The view
 * callbacks and the presenter add no behaviour of their own.
 */
package com.galvolia.lawyer.ui.home.all_cases

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.all_cases.fragment.AllCasesFragment
import kotlinx.android.synthetic.main.activity_all_cases.*

class AllCasesActivity : BaseActivity<AllCasesPresenter>(), BaseContract.BaseView {

    // The order of fragments matches the title array, so a list index equals the fragment's "type"
    // and its tab position.
    private val fragments = ArrayList<Fragment>()

    // Exposed as a plain field so the ARouter injector can assign it directly. The default of 0
    // selects the first tab, "全部".
    @JvmField
    var page: Int = 0

    override fun rootView(): Int {
        return R.layout.activity_all_cases
    }

    override fun getPresenter(): AllCasesPresenter {
        return AllCasesPresenter()
    }

    override fun init() {
        var fragment1 = AllCasesFragment()
        val bundle = Bundle()
        bundle.putInt("type", 0)
        // The text is copied once here, so anything typed into titlt_editext later does not reach
        // the fragments.
        bundle.putString("text",titlt_editext.text.toString())
        fragment1.arguments = bundle
        var fragment2 = AllCasesFragment()
        val bundle2 = Bundle()
        bundle2.putInt("type", 1)
        bundle2.putString("text",titlt_editext.text.toString())
        fragment2.arguments = bundle2
        var fragment3 = AllCasesFragment()
        val bundle3 = Bundle()
        bundle3.putInt("type", 2)
        bundle3.putString("text",titlt_editext.text.toString())
        fragment3.arguments = bundle3
        var fragment4 = AllCasesFragment()
        val bundle4 = Bundle()
        bundle4.putInt("type", 3)
        bundle4.putString("text",titlt_editext.text.toString())
        fragment4.arguments = bundle4
        var fragment5 = AllCasesFragment()
        val bundle5 = Bundle()
        bundle5.putInt("type", 4)
        bundle5.putString("text",titlt_editext.text.toString())
        fragment5.arguments = bundle5
        var fragment6 = AllCasesFragment()
        val bundle6 = Bundle()
        bundle6.putInt("type", 5)
        bundle6.putString("text",titlt_editext.text.toString())
        fragment6.arguments = bundle6

        fragments.add(fragment1)
        fragments.add(fragment2)
        fragments.add(fragment3)
        fragments.add(fragment4)
        fragments.add(fragment5)
        fragments.add(fragment6)
        // Titles pair with fragments by position, so both arrays must keep the same length and
        // order.
        all_cases_view_pager.adapter = ViewPagerFragmentAdapter(
                supportFragmentManager,
                fragments,
                arrayOf("全部", "一级", "二级", "三级", "四级", "五级")
        )
        // A limit of 6 with six pages keeps every page alive on either side of the current one, so
        // moving between tabs does not rebuild the fragments.
        all_cases_view_pager.offscreenPageLimit = 6
        all_cases_xTablayout.setupWithViewPager(all_cases_view_pager)
        // getTabAt returns null for an out-of-range page such as 7. In that case nothing is
        // selected and the first tab stays current.
        all_cases_xTablayout.getTabAt(page)?.select()
    }

    override fun initListener() {
        ic_all_cases.setOnClickListener {

        }
    }

    override fun IsSuccess(flag: Int, data: Any?) {

    }

    override fun complete(flag: Int) {
    }

    override fun showError(flag: Int, e: Throwable?) {
    }


}
