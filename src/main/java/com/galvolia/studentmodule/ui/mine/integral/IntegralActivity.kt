/*
 * Shows the user's current points balance above a two-tab pager, and keeps that balance up to
 * date. The starting tab comes from the `page` extra that ARouter injects. On first show, resume,
 * pull-to-refresh and load-more, the activity shows the dialog and calls `getIntegeralByUser`.
 * Replies come back through `IsSuccess` or `showError` with flag 3. Both callbacks first stop the
 * refresh animations and close the dialog, so these end whichever way the request goes.
 */
package com.galvolia.studentmodule.ui.mine.integral

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.mine.IntegeralByUser
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.integral.fragment.AllFragment
import com.galvolia.studentmodule.ui.mine.integral.fragment.UseFragment
import kotlinx.android.synthetic.main.activity_integral.*

class IntegralActivity : BaseActivity<IntegralPresenter>(), BaseContract.BaseView {

    // Tab index to open on. It stays 0 unless the launching intent carries an int `page` extra,
    // which is copied in when `inject` runs.
    @Autowired(name = "page")
    @JvmField
    var page = 0
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun rootView(): Int = R.layout.activity_integral

    override fun getPresenter(): IntegralPresenter = IntegralPresenter()

    override fun init() {
        // Must run before `getTabAt(page)` below, or `page` still holds its default.
        ARouter.getInstance().inject(this)
        smartRefreshLayout.setOnRefreshListener {
            dialog.show()
            presenter.getIntegeralByUser()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            dialog.show()
            presenter.getIntegeralByUser()
        }
        val allFragment = AllFragment()
        val useFragment = UseFragment()
        fragments.add(allFragment)
        fragments.add(useFragment)
        viewpage.adapter = ViewPagerFragmentAdapter(supportFragmentManager, arrayListOf<Fragment>(allFragment, useFragment), arrayOf("全部", "使用"))
        viewpage.offscreenPageLimit = 2
        consultation_xTablayout.setupWithViewPager(viewpage)
        // An index with no tab, such as 5 with two tabs, gives null, so `?.` skips the selection
        // and the first tab stays selected.
        val tabAt = consultation_xTablayout.getTabAt(page)
        tabAt?.select()
    }

    override fun initListener() {
        ic_points_for_gifts.setOnClickListener {
            ARouter.getInstance().build("/studnet/mine/integral/points_mall/PointsMallActivity").navigation()
        }
    }

    override fun complete(flag: Int) {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        dialog.dismiss()
        when (flag) {
            // Matches flag 3 from `getIntegeralByUser`. The balance text changes only when the
            // response code is 200.
            0x03 -> {
                val user = o as IntegeralByUser
                if (user.code == 200)
                    currently_available_points.text = user.result.integral.toString()
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        dialog.dismiss()
    }

    // Fetches the balance again each time the screen returns to the foreground, not only on first
    // show.
    override fun onResume() {
        super.onResume()
        dialog.show()
        presenter.getIntegeralByUser()
    }

}
