/*
 * Hosts two AllInquiriesFragment tabs in a ViewPager and then preselects the tab whose index
 * arrives in page. The fragment list, title array and tab order must stay aligned. Index 0 is type
 * 1 with the first title, and index 1 is type 2 with the second.
 */
package com.galvolia.psychologymodule.ui.home.all_inquiries

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.psychologymodule.R
import com.galvolia.psychologymodule.ui.home.PsychologyHomePresenter
import com.galvolia.psychologymodule.ui.home.all_inquiries.fragment.AllInquiriesFragment
import kotlinx.android.synthetic.main.activity_all_inquiries.*

class AllInquiriesActivity : BaseActivity<PsychologyHomePresenter>(), BaseContract.BaseView {
    private val fragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("全部", "已处理")


    // @JvmField exposes page as a plain field that the ARouter injector writes directly. A value
    // outside 0..1 makes getTabAt return null, so no tab is selected.
    @JvmField
    var page = 0

    override fun rootView(): Int = R.layout.activity_all_inquiries

    override fun init() {
        val f1 = AllInquiriesFragment()
        val bundle = Bundle()
        // The type argument decides each fragment's query: 1 lists all inquiries, and 2 also sends
        // state 1.
        bundle.putInt("type", 1)
        f1.setArguments(bundle)
        val f2 = AllInquiriesFragment()
        val bundle1 = Bundle()
        bundle1.putInt("type", 2)
        f2.setArguments(bundle1)
        fragments.add(f1)
        fragments.add(f2)

        viewpage.adapter = ViewPagerFragmentAdapter(
            supportFragmentManager,
            fragments, mTitles
        )
        viewpage!!.offscreenPageLimit = 3
        consultation_xTablayout.setupWithViewPager(viewpage as ViewPager)
        val tabAt: TabLayout.Tab? = consultation_xTablayout.getTabAt(page)
        tabAt?.select()

    }

    override fun initListener() {
    }

    override fun getPresenter(): PsychologyHomePresenter = PsychologyHomePresenter()

    override fun IsSuccess(flag: Int, o: Any?) {

    }

    override fun showError(flag: Int, e: Throwable?) {
    }

    override fun complete(flag: Int) {
    }
}
