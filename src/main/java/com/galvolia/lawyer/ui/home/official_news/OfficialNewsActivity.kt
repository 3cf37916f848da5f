/*
 * Hosts two OfficialNewsFragment pages in a tabbed ViewPager, one built with type 1 and one with
 * type 2, titled in order by the two string labels. init creates the fragments, hands them to
 * ViewPagerFragmentAdapter with matching titles, links the tab layout and selects the tab at page.
 * IsSuccess and showError dismiss the dialog and stop both the refresh and load-more animations of
 * the activity's refresh layout.
 */
package com.galvolia.lawyer.ui.home.official_news

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.lawyer.R
import kotlinx.android.synthetic.main.activity_official_news.*

class OfficialNewsActivity : BaseActivity<OfficialNewsPresenter>(), BaseContract.BaseView {

    // Tab index selected at the end of init; 0 picks the first page, which has type 1.
    var page: Int = 0
    var list: MutableList<String> = mutableListOf()

    private val fragments = ArrayList<Fragment>()

    override fun rootView(): Int = R.layout.activity_official_news

    override fun getPresenter(): OfficialNewsPresenter =
        OfficialNewsPresenter()


    override fun init() {

        val personalFragment = OfficialNewsFragment()
        val bundlePersonal = Bundle()
        bundlePersonal.putInt("type", 1)
        personalFragment.arguments = bundlePersonal

        val officialFragment = OfficialNewsFragment()
        val bundleoOfficial = Bundle()
        bundleoOfficial.putInt("type", 2)
        officialFragment.arguments = bundleoOfficial

        fragments.add(personalFragment)
        fragments.add(officialFragment)

        viewpage.adapter = ViewPagerFragmentAdapter(
            supportFragmentManager,
            fragments,
            arrayOf("个人消息", "官方消息")
        )
        // This equals 2 here, so neither page is destroyed while the other is shown.
        viewpage.offscreenPageLimit = fragments.size
        consultation_xTablayout.setupWithViewPager(viewpage)

        // getTabAt returns null for an out-of-range page, and the ?. call then selects nothing.
        consultation_xTablayout.getTabAt(page)?.select()

    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        when (flag) {
            0 -> {
                if ((o as Data).code == 200) {

                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun complete(flag: Int) {
    }

    override fun initListener() {

    }
}
