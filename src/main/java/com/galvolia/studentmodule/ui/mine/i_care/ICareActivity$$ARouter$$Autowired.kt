/*
 * Sets ICareActivity.type from the launching Intent's "type" int extra when ARouter.inject is
 * called on the activity. If the extra is absent, it keeps the field's current value.
 */
package com.galvolia.studentmodule.ui.mine.i_care

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ICareActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // The target must be an ICareActivity, or this cast throws.
        val substitute = target as ICareActivity
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
