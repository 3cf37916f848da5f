/*
 * Copies the launching intent's extras into AddressManagementActivity's fields when ARouter
 * injection runs on that activity.
 */
package com.galvolia.studentmodule.ui.mine.set_up.address_management

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddressManagementActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddressManagementActivity
        // Each field's current value, -1, is the default when its extra is missing.
        substitute.addresstype = substitute.getIntent().getIntExtra("addresstype", substitute.addresstype)
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type)
    }
}
