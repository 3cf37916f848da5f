/*
 * Shows the lawyer's income screen: a total balance that can be pulled to refresh, two tabs for
 * income details and withdrawal records, and a withdrawal button. Refresh and load-more both call
 * IncomePresenter.getBalance with the stored userId, and IsSuccess or showError stop both
 * indicators. A flag 1 reply with code 200 adds the first two balance records into money, which
 * the text view shows and the withdrawal popup uses. The page field, written by the generated
 * injector from the "page" extra, chooses the tab selected at start.
 */
package com.galvolia.lawyer.ui.mine.income

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.adapter.ViewPagerFragmentAdapter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.lawyer.mine.WithdrawalList
import com.galvolia.lawyer.R
import com.galvolia.lawyer.popupwindow.WithdrawalPopupWindow
import com.galvolia.lawyer.ui.mine.income.fragment.IncomeDetailsFragment
import com.galvolia.lawyer.ui.mine.income.fragment.WithdrawalRecordFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.math.BigDecimal

class IncomeActivity : BaseActivity<IncomePresenter>(), BaseContract.BaseView {
    @JvmField
    var page = 0
    var wechatmoney: BigDecimal= BigDecimal(0.0)
    var zhifubaomoney: BigDecimal= BigDecimal(0.0)
    /**
     * Sum of both balances as a Double, 0.00 until the first successful reply.
     */
    var money:Double=0.00
    private val fragments = ArrayList<Fragment>()
    override fun rootView()=R.layout.activity_income

    override fun getPresenter()=IncomePresenter()

    override fun init() {

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            // toString turns a missing userId into the text "null" instead of throwing.
            presenter.getBalance(mmkv.decodeString("userId").toString())
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            Constant.PAGEADD+=1
            presenter.getBalance(mmkv.decodeString("userId").toString())
        }
        val incomeDetailsFragment = IncomeDetailsFragment()
        val withdrawalRecordFragment = WithdrawalRecordFragment()
        fragments.add(incomeDetailsFragment)
        fragments.add(withdrawalRecordFragment)
        findViewById<ViewPager>(R.id.income_viewpage).adapter = ViewPagerFragmentAdapter(
                supportFragmentManager,
                fragments,
            arrayOf("收入明细", "提现记录")
        )
        // With a limit of 2 and only two pages, both fragments stay loaded while swiping.
        findViewById<ViewPager>(R.id.income_viewpage).offscreenPageLimit = 2
        findViewById<TabLayout>(R.id.income_xTablayout).setupWithViewPager(findViewById(R.id.income_viewpage))
        //选择是哪个界面
        findViewById<TabLayout>(R.id.income_xTablayout).getTabAt(page)?.select()
    }
    var withdrawalPopupWindow: WithdrawalPopupWindow?=null
    override fun initListener() {
        findViewById<ImageView>(R.id.ic_withdrawal).setOnClickListener {
            // The popup is built once, on the first click, and reused; the route extras read money
            // at the moment an item is chosen.
            if(withdrawalPopupWindow==null){
                withdrawalPopupWindow=WithdrawalPopupWindow(this, money, object : CostInterface {
                    override fun OnItemClickListener(position: Int, message: String) {
                        when(position){
                            0->{
                                // Both positions open the same route; the position goes along as
                                // "type" and the current total as "money".
                                ARouter.getInstance().build("/routepat/ui/withdrawal_of_income/WithdrawalOfIncomeActivity").withInt("type",position).withDouble("money",money).navigation()
                            }
                            1->{
                                ARouter.getInstance().build("/routepat/ui/withdrawal_of_income/WithdrawalOfIncomeActivity").withInt("type",position).withDouble("money",money).navigation()
                            }
                        }
                        withdrawalPopupWindow!!.dismiss()
                    }
                })
            }
            withdrawalPopupWindow!!.showAtScreenBottom(findViewById(R.id.ic_withdrawal))
        }
    }

    override fun IsSuccess(flag: Int, any: Any?) {
        dialog.dismiss()
        // Both indicators are finished because either a refresh or a load-more may have started
        // the request.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        when(flag){
            1->{
                val withdrawalList = any as WithdrawalList
                if(withdrawalList.code==200){
                    // Record 0 gives wechatmoney and record 1 zhifubaomoney, so the reply needs at
                    // least two records; for example, 10.20 plus 5.30 adds exactly to 15.50 in
                    // BigDecimal and shows as "15.5".
                    wechatmoney=withdrawalList.result.records[0].balance
                    zhifubaomoney=withdrawalList.result.records[1].balance
                    money= wechatmoney.add(zhifubaomoney).toDouble()
                    // A total of zero or below shows "0.00"; above zero, Double.toString keeps no
                    // trailing zeros.
                    if(money<=0.00){
                        findViewById<TextView>(R.id.income_moeny).text="0.00"
                    }else{
                        findViewById<TextView>(R.id.income_moeny).text=money.toString()
                    }
                }
            }
        }
    }

    override fun showError(flag: Int, t: Throwable?) {
        dialog.dismiss()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun complete(flag: Int) {

    }
}
