/*
 * Copies the "type" and "money" intent extras into a WithdrawalOfIncomeActivity when ARouter
 * injects it.
 */
package com.galvolia.housekeeper.appui.withdrawal_of_income

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WithdrawalOfIncomeActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        val substitute = `object` as WithdrawalOfIncomeActivity?
        serializationService =ARouter.getInstance().navigation(SerializationService::class.java)
        // The field's current value is the fallback, so a missing extra leaves type at -1 and
        // money at 0.0.
        substitute!!.type = substitute.intent.getIntExtra("type",substitute.type)
        substitute.money = substitute.intent.getDoubleExtra("money",substitute.money)
    }
}
