/*
 * ARouter's injector for MinePublishedActivity: inject receives the target object, which must be a
 * MinePublishedActivity or the cast throws, and sets its type field from the launching intent.
 */
package com.galvolia.studentmodule.ui.mine.mine_published

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the "type" extra of the launching intent into the activity.
class `MinePublishedActivity$$ARouter$$Autowired` :ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as MinePublishedActivity
        // The field's current value, -1 by default, is the fallback, so an intent without a "type"
        // extra leaves type unchanged.
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
