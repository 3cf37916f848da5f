/*
 * Copies the "type" and "role" int extras into ChangePasswordActivity's fields on ARouter.inject.
 * An absent extra keeps the field's default of -1, which leaves init's labels unset.
 */
package com.galvolia.studentmodule.ui.mine.security_center.change_password

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChangePasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ChangePasswordActivity
        // type picks the screen's mode; role is only stored here.
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        substitute.role = substitute.intent.getIntExtra("role", substitute.role)
    }
}
