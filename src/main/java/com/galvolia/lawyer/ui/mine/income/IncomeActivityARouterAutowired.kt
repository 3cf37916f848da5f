/*
 * Fills IncomeActivity's page field from the "page" intent extra, keeping the field's current
 * value when the extra is absent.
 */
package com.galvolia.lawyer.ui.mine.income

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by the activity's class name plus "$$ARouter$$Autowired"
class `IncomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as IncomeActivity
        // The field's own value is the fallback, so without the extra page stays 0.
        substitute.page = substitute.intent.getIntExtra("page", substitute.page)
    }
}
