/*
 * Hosts the exchange-record screen as four tabs in a ViewPager. Each tab is an AllFragment told
 * which orders to show through its arguments. The TabLayout is bound to the pager, and then the
 * tab at index page is selected.
 */
package com.galvolia.studentmodule.ui.mine.exchange_record

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.exchange_record.fragment.AllFragment
import kotlinx.android.synthetic.main.activity_exchange_record.*

class ExchangeRecordActivity : BaseActivity<ExchangeRecordAPresenter>(),BaseContract.BaseView {

    // Index of the tab that init selects, so 0 opens on the "全部" tab.
    var page=0

    private val fragments = ArrayList<Fragment>()

    override fun rootView(): Int {
        return R.layout.activity_exchange_record
    }

    override fun getPresenter(): ExchangeRecordAPresenter {
        return ExchangeRecordAPresenter()
    }

    // orderStatus runs 1 to 4 in tab order, and each fragment maps it to its own filter. title_car
    // takes whatever the edit text holds at this moment, so later typing does not reach the
    // fragments.
    override fun init() {
        var bundle1 = Bundle()
        var bundle2 = Bundle()
        var bundle3 = Bundle()
        var bundle4 = Bundle()
        var fragment1 = AllFragment()
        bundle1.putInt("orderStatus",1)
        bundle1.putString("title_car",titlt_editext.text.toString())
        fragment1.arguments = bundle1
        var fragment2 = AllFragment()
        bundle2.putInt("orderStatus",2)
        bundle2.putString("title_car",titlt_editext.text.toString())
        fragment2.arguments = bundle2
        var fragment3 = AllFragment()
        bundle3.putInt("orderStatus",3)
        bundle3.putString("title_car",titlt_editext.text.toString())
        fragment3.arguments = bundle3
        var fragment4 = AllFragment()
        bundle4.putInt("orderStatus",4)
        bundle4.putString("title_car",titlt_editext.text.toString())
        fragment4.arguments = bundle4

        fragments.add(fragment1)
        fragments.add(fragment2)
        fragments.add(fragment3)
        fragments.add(fragment4)

        // The adapter gets its own list of the same four fragment instances, and the titles are
        // matched by position.
        viewpage.adapter =  ViewPagerFragmentAdapter(
            supportFragmentManager,
            arrayListOf(fragment1,fragment2,fragment3,fragment4),
            arrayOf("全部","待发货","待收货","已完成")
        )
        // With four pages, a limit of 4 keeps every tab's fragment alive while another tab is
        // shown.
        viewpage.offscreenPageLimit = 4

        consultation_xTablayout.setupWithViewPager(viewpage)

        // getTabAt returns null for an index with no tab, and the safe call then skips the
        // selection.
        consultation_xTablayout.getTabAt(page)?.select()
    }

    override fun showError(flag: Int, e: Throwable) {
    }

    override fun IsSuccess(flag: Int, o: Any?) {
    }

    override fun complete(flag: Int) {
    }

    override fun initListener() {
    }

}
