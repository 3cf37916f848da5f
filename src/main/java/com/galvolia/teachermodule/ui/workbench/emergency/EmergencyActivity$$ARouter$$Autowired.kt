/*
 * Copies the page and role intent extras into an EmergencyActivity when ARouter injection runs on
 * it. Each field keeps its current value when its extra is absent.
 */
package com.galvolia.teachermodule.ui.workbench.emergency

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EmergencyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws ClassCastException if any other object is passed in.
        val target = `object` as EmergencyActivity
        target.page = target.intent.getIntExtra("page", target.page)
        target.role = target.intent.getIntExtra("role", target.role)
    }


}
