/*
 * Shows three RiskManagementFragment pages that differ only in their "type" argument, 0, 1 or 2,
 * in a pager linked to a tab layout, so tabs and pages move together. The BaseView callbacks are
 * empty, so presenter results have no effect on this screen.
 */
package com.galvolia.lawyer.ui.consultation_square.risk_management

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.consultation_square.risk_management.fragment.RiskManagementFragment
import kotlinx.android.synthetic.main.activity_risk_management.*

class RiskManagementActivity  : BaseActivity<RiskManagementPresenter>(), BaseContract.BaseView{
  // Tab selected at the end of init, so it must be set before init runs; the safe call skips
  // selection when getTabAt returns null.
  var page = 0
  private val fragments = ArrayList<Fragment>()

  override fun rootView(): Int {
    return R.layout.activity_risk_management
  }

  override fun getPresenter(): RiskManagementPresenter {
    return RiskManagementPresenter()
  }

  override fun init() {
    val fragment0 = RiskManagementFragment()
    val bundle0 = Bundle()
    bundle0.putInt("type", 0)
    fragment0.arguments = bundle0
    val fragment1 = RiskManagementFragment()
    val bundle1 = Bundle()
    bundle1.putInt("type", 1)
    fragment1.arguments = bundle1
    val fragment2 = RiskManagementFragment()
    val bundle2 = Bundle()
    bundle2.putInt("type", 2)
    fragment2.arguments = bundle2
    fragments.add(fragment0)
    fragments.add(fragment1)
    fragments.add(fragment2)
    viewpage.adapter = ViewPagerFragmentAdapter(
      supportFragmentManager,
      fragments,
      arrayOf("全部", "未上报", "已上报")
    )
    // A limit of 3 covers both neighbours of any of the three pages, so no page is torn down while
    // swiping.
    viewpage.offscreenPageLimit = 3
    consultation_xTablayout.setupWithViewPager(viewpage)
    consultation_xTablayout.getTabAt(page)?.select()
  }


  override fun IsSuccess(flag: Int, data: Any?) {
  }

  override fun showError(flag: Int, e: Throwable?) {
  }

  override fun initListener() {

  }

  override fun complete(flag: Int) {
  }


}
