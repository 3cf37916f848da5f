/*
 * Copies the launching intent's extras into a RiskManagementWorkOrderActivity when ARouter
 * injection runs, after first looking up the serialization service.
 */
package com.galvolia.lawyer.ui.consultation_square.risk_management.work_oder

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RiskManagementWorkOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RiskManagementWorkOrderActivity
        substitute.orderId = substitute.intent.getStringExtra("orderId")
        // The field's own value is the default, so type keeps -1 when the intent has no "type"
        // extra.
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
