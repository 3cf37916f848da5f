/*
 * Copies the "role" Int extra from a SystemSettingsActivity's starting intent into its role field,
 * keeping the field's current value (-1 by default) when the extra is missing. A null target or a
 * null intent makes the !! assertions throw.
 */
package com.galvolia.studentmodule.ui.mine.set_up.system_settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SystemSettingsActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SystemSettingsActivity?
        substitute!!.role = substitute.intent?.getIntExtra("role", substitute!!.role)!!
    }
}
