/*
 * Fills TaggingActivity's type field from the launching intent's "type" int extra when ARouter
 * injects it, and keeps the field's current value when that extra is missing.
 */
package com.galvolia.lawyer.ui.mine.tagging

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TaggingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as TaggingActivity

        // The field's own value is passed as the fallback, so it stays -1 unless something set it
        // earlier.
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
