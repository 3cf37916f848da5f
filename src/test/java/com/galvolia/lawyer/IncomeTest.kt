/*
 * Robolectric tests for the lawyer's income screens and the withdrawal flow that pays money out.
 * money() adds a WeChat reward and a WeChat withdrawal for lawyer u6 to the backend store.
 * alipayBalance() sums the Alipay rewards already stored, so the expected balance is computed from
 * the store rather than fixed. The first test follows IncomeActivity from the balance through its
 * two pages to the withdrawal screen. The second drives WithdrawalOfIncomeActivity through its
 * checks, with the WeChat reply posted on EventBus. The third calls WithdrawalOfIncomePresenter
 * directly for Alipay and records each answer its view receives.
 */
package com.galvolia.lawyer

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvolia.basemodule.api.Constant
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.ui.withdrawal_of_income.WithdrawalOfIncomePresenter
import com.galvolia.basemodule.zhifubao.WrapType
import com.galvolia.housekeeper.appui.withdrawal_of_income.WithdrawalOfIncomeActivity
import com.galvolia.lawyer.ui.mine.income.IncomeActivity
import com.galvolia.lawyer.ui.mine.income.fragment.IncomeDetailsFragment
import com.galvolia.lawyer.ui.mine.income.fragment.WithdrawalRecordFragment
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 14, job 5: the lawyer's income, its details and withdrawals; a withdrawal is a payment. */
@RunWith(RobolectricTestRunner::class)
class IncomeTest : LawyerTest() {

    /** A WeChat reward of 50 yuan paid to lawyer1 and a 10 yuan WeChat withdrawal (WeChat balance 40). */
    private fun money() {
        // paymentType 2 is the WeChat channel here, as the WeChat-labelled detail and withdrawal
        // rows show. totalAmount and balance are both 50.
        backend.store.insert("rewardLawyer", JsonObject().apply {
            addProperty("lawyerId", "u6"); addProperty("userId", "u1"); addProperty("userName", "李同学")
            addProperty("schoolName", "第一中学"); addProperty("paymentType", 2); addProperty("totalAmount", 50); addProperty("balance", 50)
        })
        // This is the only withdrawal the income screen lists for u6, and its balance of 10 is
        // shown as -10.0.
        backend.store.insert("lawyerWithdrawal", JsonObject().apply {
            addProperty("lawyerId", "u6"); addProperty("paymentType", 2); addProperty("balance", 10)
        })
    }

    /**
     * Only u6's Alipay rewards (paymentType 1) are summed. WeChat rows are left out because the
     * caller adds their net 40 separately.
     */
    private fun alipayBalance() = backend.store.where("rewardLawyer") {
        it.get("lawyerId").asString == "u6" && it.get("paymentType").asInt == 1
    }.sumOf { it.get("totalAmount").asBigDecimal }

    @Test
    fun incomeShowsTheBalanceTheDetailsAndTheWithdrawals() {
        loginLawyer()
        money()
        val income = Robolectric.buildActivity(IncomeActivity::class.java).setup().get()
        // The expected text is the Alipay sum plus the WeChat 40, printed as a Double. For
        // example, an Alipay sum of 20 gives 60.0 and the text "60.0".
        val balance = alipayBalance().add(java.math.BigDecimal(40)).toDouble().toString()
        waitFor("the balance") { income.findViewById<TextView>(R.id.income_moeny).text == balance }

        val details = income.supportFragmentManager.fragments.filterIsInstance<IncomeDetailsFragment>().single()
        val detailRows = details.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Both channels must appear among the detail rows: the inserted WeChat reward and at least
        // one Alipay row from the store.
        waitFor("the income details") { rows(detailRows).any { it.startsWith("微信") } && rows(detailRows).any { it.startsWith("支付宝") } }
        // The withdrawal page's fragment is looked up only after the pager has moved to page 1.
        income.findViewById<ViewPager>(R.id.income_viewpage).currentItem = 1
        val withdrawals = income.supportFragmentManager.fragments.filterIsInstance<WithdrawalRecordFragment>().single()
        val withdrawalRows = withdrawals.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the withdrawal record") { rows(withdrawalRows).size == 1 }
        assertTrue(rows(withdrawalRows)[0].startsWith("微信") && rows(withdrawalRows)[0].endsWith("-10.0"))

        income.findViewById<View>(R.id.ic_withdrawal).performClick()
        val popup = income.withdrawalPopupWindow!!
        popup.contentView.findViewById<View>(R.id.withdrawal_to).performClick()
        // Pressing the button before a channel is picked gives the choose-a-method toast. Picking
        // WeChat first makes the same button open the withdrawal screen.
        toast("请选择提现方式")
        popup.contentView.findViewById<View>(R.id.wechat_payment).performClick()
        popup.contentView.findViewById<View>(R.id.withdrawal_to).performClick()
        val withdrawal = nextActivity(income, WithdrawalOfIncomeActivity::class.java)
        assertEquals("提现到微信", withdrawal.findViewById<TextView>(R.id.title_content).text.toString())
        // The balance string shown on the income screen is passed unchanged to the withdrawal
        // screen's amount field.
        assertEquals(balance, withdrawal.findViewById<TextView>(R.id.withdrawal_moeny).text.toString())
    }

    @Test
    fun withdrawalChecksAmountAndCodeAndTheTransferIsNotPaid() {
        loginLawyer()
        money()
        // type 0 and money 40.0 open the screen as a WeChat withdrawal with 40 available, which
        // matches money()'s WeChat balance.
        val withdrawal = Robolectric.buildActivity(WithdrawalOfIncomeActivity::class.java,
            Intent().putExtra("type", 0).putExtra("money", 40.0)).setup().get()
        assertEquals("验证码将发送至138****0006", withdrawal.findViewById<TextView>(R.id.mobile_phone).text.toString())
        val submit = withdrawal.findViewById<View>(R.id.withdrawal_to)
        submit.performClick()
        // The checks run in order, amount first and then the SMS code, and each stops the submit
        // with its own toast.
        toast("请输入提现金额")
        val amount = withdrawal.findViewById<EditText>(R.id.withdrawal_amount)
        amount.setText("100")
        submit.performClick()
        toast("请输入验证码")

        withdrawal.findViewById<View>(R.id.lawyer_vcode).performClick()
        // The code is read from the smsCode row the backend stores for the lawyer's phone once the
        // code button has asked for it.
        waitFor("the SMS code") { backend.store.find("smsCode", "phone", "13800000006") != null }
        withdrawal.findViewById<EditText>(R.id.plase_code).setText(backend.store.find("smsCode", "phone", "13800000006")!!.get("code").asString)
        submit.performClick()
        // With amount and code filled, submit does not pay yet. It leaves Constant.WXSTATIC at 3
        // and waits for the WeChat reply.
        assertEquals(3, Constant.WXSTATIC)

        // WeChat answers the authorisation with the lawyer's openid (as WXEntryActivity posts it)
        EventBus.getDefault().post(WrapType(0, "openid-lawyer1"))
        // 100 is more than the 40 passed in, so the reply is refused before any payment.
        toast("提现金额超出可提现余额")
        amount.setText("20")
        EventBus.getDefault().post(WrapType(0, "openid-lawyer1"))
        // 20 passes the balance check, but the payout fails, and the toast reports that nothing
        // was paid.
        toast("提现失败：支付服务未开通，未到账")
        // Only the row from money() remains: the failed payout added no withdrawal, and the screen
        // stays open.
        assertEquals(1, backend.store.where("lawyerWithdrawal") { it.get("lawyerId").asString == "u6" }.size)
        assertTrue(!withdrawal.isFinishing)
    }

    @Test
    fun anAlipayWithdrawalNeedsTheSentCodeAndIsPaidOnlyWhenTheGatewayAccepts() {
        loginLawyer()
        // Each entry is "ok" or "refused" plus the request code, so the sizes waited for below
        // count answers. There is 1 after the first code, 2 after the wrong code, 3 after the
        // second code, and so on.
        val answers = mutableListOf<String>()
        val presenter = WithdrawalOfIncomePresenter()
        presenter.attachView(object : BaseContract.BaseView {
            override fun IsSuccess(code: Int, t: Any?) { answers.add("ok $code") }
            override fun showError(code: Int, t: Throwable?) { answers.add("refused $code") }
            override fun complete(code: Int) {}
        })
        fun withdraw(code: String, amount: String) = presenter.getLawyerWithdrawalValid(hashMapOf(
            "code" to code, "outBizNo" to "", "paymentType" to 1, "transAmount" to amount,
            "payeeInfoDTO" to hashMapOf("identity" to "2088000000000001", "name" to "刘律师")))

        presenter.getSend("13800000006", 3)
        waitFor("the code sent") { answers == listOf("ok 0") }
        val code = backend.store.find("smsCode", "phone", "13800000006")!!.get("code").asString
        // This picks a code that surely differs from the sent one, falling back to 111111 when the
        // sent code happens to be 000000.
        withdraw("000000".takeIf { it != code } ?: "111111", "5")
        toast("验证码错误")

        presenter.getSend("13800000006", 3)
        waitFor("a new code") { answers.size == 3 }
        withdraw(backend.store.find("smsCode", "phone", "13800000006")!!.get("code").asString, "5")
        // The right code and amount still end in failure while the store has no paymentGateway row
        // saying it accepts.
        toast("提现失败：支付服务未开通，未到账")

        // only a test tells the payment gateway stand-in to accept
        backend.store.table("paymentGateway").add(JsonObject().apply { addProperty("accepts", true) })
        presenter.getSend("13800000006", 3)
        waitFor("a third code") { answers.size == 5 }
        withdraw(backend.store.find("smsCode", "phone", "13800000006")!!.get("code").asString, "5")
        // Success is answered with request code 3, unlike the 0 returned for code requests.
        waitFor("the withdrawal") { answers.last() == "ok 3" }
        // money() is not called in this test, so no withdrawal row from it can be matched. The row
        // checked here is the 5-yuan Alipay payout.
        val paid = backend.store.find("lawyerWithdrawal", "lawyerId", "u6")!!
        assertEquals(1, paid.get("paymentType").asInt)
        assertEquals(5, paid.get("balance").asInt)
    }
}
