/*
 * Copies the "role" int extra into SecurityCenterActivity.role on ARouter.inject, keeping -1 when
 * the extra is absent.
 */
package com.galvolia.studentmodule.ui.mine.security_center

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SecurityCenterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as SecurityCenterActivity
        // getIntExtra falls back to the field's own value, so a missing extra leaves it unchanged.
        substitute.role = substitute.intent.getIntExtra("role", substitute.role)
    }
}
