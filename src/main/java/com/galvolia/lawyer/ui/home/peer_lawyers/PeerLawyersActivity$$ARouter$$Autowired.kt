/*
 * Fills PeerLawyersActivity's fields from the intent that launched it. inject() looks up the
 * serialization service first and then casts the target, so passing any other object throws
 * ClassCastException.
 */
package com.galvolia.lawyer.ui.home.peer_lawyers

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter through its class name when the activity calls inject()
class `PeerLawyersActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PeerLawyersActivity
        // A missing "role" extra leaves the field at its current value, which is -1 unless it was
        // set earlier.
        substitute.role = substitute.getIntent().getIntExtra("role", substitute.role)
    }
}
