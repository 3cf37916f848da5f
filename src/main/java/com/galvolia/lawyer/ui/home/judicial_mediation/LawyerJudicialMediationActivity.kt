/*
 * Loads the judicial_mediation dictionary through JudicialMediationPresenter and builds one tab
 * per dictionary entry, after a leading 全部 tab, over a ViewPager. init shows the progress dialog
 * and requests flag 0, and both IsSuccess and showError dismiss it. Only a flag-0 result with code
 * 200 builds the tabs. page is handed to the adapter when the tabs are created.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.home.judicial_mediation.adapter.JudicialMediationAdapter

class LawyerJudicialMediationActivity : BaseActivity<JudicialMediationPresenter>() , BaseContract.BaseView{
    override fun initListener() {
    }
    @JvmField
    var page = 0
    var judicialMediationAdapter: JudicialMediationAdapter?=null
    val list : MutableList<String> = ArrayList()
    override fun rootView(): Int {
        return R.layout.activity_lawyer_judicial_mediation
    }

    override fun getPresenter(): JudicialMediationPresenter?{
        return JudicialMediationPresenter()
    }

    override fun init() {
        dialog.show()
            presenter!!.getDictItems("judicial_mediation")
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when(flag){
            0->{
                o as HotEvents
                // Any code other than 200 dismisses the dialog and builds no tabs.
                if (o.code!! == 200) {
                    runOnUiThread {
                        val list = ArrayList<String>()
                        list.add("全部")
                        // For example, two dictionary entries give the titles [全部, first title,
                        // second title]. This local list hides the field of the same name.
                        for (i in 0..o.result!!.size-1){
                            list.add(o.result!![i].title!!)
                        }
                        setTabView(list)
                    }
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }

    private fun setTabView(data: List<String>) {
        // Tabs are built only once. A later flag-0 success leaves the existing adapter and titles
        // unchanged.
        if (judicialMediationAdapter == null) {
            judicialMediationAdapter = JudicialMediationAdapter(supportFragmentManager)
            judicialMediationAdapter!!.setTabLayoutData(data,page)
            val viewpage = findViewById<ViewPager>(R.id.judicial_mediation_viewpage)
            viewpage.adapter = judicialMediationAdapter
            val tabLayout = findViewById<TabLayout>(R.id.judicial_mediation_xTablayout)
            tabLayout.setupWithViewPager(findViewById<ViewPager>(R.id.judicial_mediation_viewpage))
            judicialMediationAdapter!!.notifyDataSetChanged()
        }
    }

    override fun complete(flag: Int) {
    }
}
