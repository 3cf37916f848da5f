/*
 * Copies the "type" and "position" int extras into EditorsConsciousnessActivity's public fields
 * when ARouter.inject is called. A missing extra keeps the field's current value, which is -1.
 */
package com.galvolia.studentmodule.ui.mine.personal_center.editors_consciousness

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EditorsConsciousnessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if given any other object.
        val substitute = `object` as EditorsConsciousnessActivity
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        substitute.position = substitute.intent.getIntExtra("position", substitute.position)
    }
}
