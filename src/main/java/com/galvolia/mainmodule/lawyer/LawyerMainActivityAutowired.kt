/*
 * Copies the "lastIndex" int extra from the activity's intent into LawyerMainActivity.lastIndex
 * when ARouter injects the activity.
 */
package com.galvolia.mainmodule.lawyer

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `LawyerMainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as LawyerMainActivity
        // If the extra is missing, the field keeps its current value, which is 0 on a fresh
        // activity.
        substitute.lastIndex = substitute.intent.getIntExtra("lastIndex", substitute.lastIndex)
    }
}
