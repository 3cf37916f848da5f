/*
 * Copies the "role" intent extra into SetUpActivity.role when ARouter injection runs for that
 * activity.
 */
package com.galvolia.studentmodule.ui.mine.set_up

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SetUpActivity$$ARouter$$Autowired` : ISyringe{


    private var serializationService: SerializationService? = null


    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as SetUpActivity
        // The field's current value is the fallback, so a missing extra leaves role at -1.
        substitute.role = substitute.intent.getIntExtra("role", substitute.role)
    }
}
