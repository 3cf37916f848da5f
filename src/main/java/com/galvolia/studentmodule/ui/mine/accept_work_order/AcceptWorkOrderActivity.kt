/*
 * Hosts a three-tab pager of work-order lists that all share one routed "type" value. init first
 * has ARouter copy the intent's "type" extra into the type field. It then sets a title for types 1
 * and 2 and passes type to each tab's fragment through its own arguments Bundle. Finally it wires
 * the fragments to the ViewPager and TabLayout, and page picks the tab shown first.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.mine.accept_work_order.fragment.BountyMissionFragmnet
import com.galvolia.studentmodule.ui.mine.accept_work_order.fragment.ComplaintsReportFragmnet
import com.galvolia.studentmodule.ui.mine.accept_work_order.fragment.JudicialMediationFragmnet
import kotlinx.android.synthetic.main.activity_mine_acceptworkorder.*

class AcceptWorkOrderActivity : BaseActivity<AcceptWorkOrderPresenter>() {
    // Positions 0 to 2 in this list pair with the three titles passed to the adapter by index, so
    // both must change together.
    private val fragments = ArrayList<Fragment>()
    // @JvmField exposes a plain field the generated injector can assign; -1 remains when the
    // intent carries no "type" extra.
    @JvmField
    var type = -1

    // Index of the tab selected after setup; the injector sets only type, so this stays 0 unless
    // other code assigns it first.
    var page = 0
    override fun rootView(): Int {
        return R.layout.activity_mine_acceptworkorder
    }

    override fun getPresenter(): AcceptWorkOrderPresenter {
        return AcceptWorkOrderPresenter();
    }

    override fun initListener() {

    }

    override fun init() {
        // Must run before the when below, or type is still -1 when it is read.
        ARouter.getInstance().inject(this);
        // Any other value, including the default -1, leaves the layout's own title text in place.
        when (type) {
            1 -> {
                title_content.text = "受理中"
            }
            2 -> {
                title_content.text = "已完成"
            }
        }
        // Each fragment gets a separate Bundle holding type under the key "type".
        val bountyMissionFragmnet = BountyMissionFragmnet()
        val bundle1 = Bundle()
        bundle1.putInt("type", type)
        bountyMissionFragmnet.arguments = bundle1

        val judicialMediationFragmnet = JudicialMediationFragmnet()
        val bundle2 = Bundle()
        bundle2.putInt("type", type)
        judicialMediationFragmnet.arguments = bundle2

        val complaintsReportFragmnet = ComplaintsReportFragmnet()
        val bundle3 = Bundle()
        bundle3.putInt("type", type)
        complaintsReportFragmnet.arguments = bundle3

        fragments.add(bountyMissionFragmnet)
        fragments.add(judicialMediationFragmnet)
        fragments.add(complaintsReportFragmnet)

        viewpage.adapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, arrayOf("赏金任务", "司法调解", "投诉举报"))
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        viewpage.offscreenPageLimit = 3
        // Tabs are built from the adapter's page titles, so this call must follow the adapter
        // assignment.
        tabLayout.setupWithViewPager(viewpage)
        // getTabAt returns null for an index outside 0 to 2, and then no tab change happens.
        tabLayout.getTabAt(page)?.select()
    }


}
