/*
 * Loads the contract-download categories and shows them as tabs over a pager. On init it asks the
 * presenter for dictionary items under "contract_file". A flag-1 success with code 200 becomes a
 * title list: "全部" first, then each result's title in order. Those titles are passed once to a
 * ContractDownloadAdapter linked to the tab layout. The loading dialog is dismissed on every
 * success or error callback.
 */
package com.galvolia.studentmodule.ui.steward.contract_download

import androidx.fragment.app.Fragment
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.contract_download.adapter.ContractDownloadAdapter
import kotlinx.android.synthetic.main.activity_contract_download.*

class ContractDownloadActivity : BaseActivity<ContractDownloadPresenter>(), BaseContract.BaseView {

    override fun rootView(): Int {
        return R.layout.activity_contract_download
    }

    override fun getPresenter(): ContractDownloadPresenter {
        return ContractDownloadPresenter()
    }

    override fun init() {
        // The presenter reports this request under flag 1, either through IsSuccess or through
        // showError.
        presenter.getDictItems("contract_file") //合同下载分类
    }

    override fun initListener() {
    }

    override fun complete(flag: Int) {
    }

    var page = 0
    override fun IsSuccess(flag: Int, data: Any?) {
        // The dialog is dismissed before the flag check, so a result under any flag closes it,
        // even one this activity otherwise ignores.
        dialog.dismiss()
        when (flag) {
            1 -> {
                val beans = data as HotEvents
                if (beans.code == 200) {
                    // Two results titled A and B give three tabs: 全部, A, B.
                    runOnUiThread {
                        var data = mutableListOf<String>()
                        data.add("全部")
                        for (index in beans.result.indices) {
                            data.add(beans.result[index].title)
                        }
                        setTabView(data)
                    }
                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable) {
        dialog.dismiss()
    }

    private val fragments = ArrayList<Fragment>()
    var contractDownloadAdapter: ContractDownloadAdapter? = null

    private fun setTabView(datas: MutableList<String>) {
        // Only the first successful response builds the adapter. Later responses are ignored, so
        // the tabs are never refreshed.
        if (contractDownloadAdapter == null) {
            contractDownloadAdapter = ContractDownloadAdapter(supportFragmentManager)
            contractDownloadAdapter!!.setTabLayoutData(datas)
            viewpage.adapter = contractDownloadAdapter
            // The tab layout is linked after the adapter is assigned, so its tabs are built from
            // the adapter's pages.
            consultation_xTablayout.setupWithViewPager(viewpage)
            contractDownloadAdapter!!.notifyDataSetChanged()
        }
    }
}
