package com.galvolia.leadermodule.ui.workbench.event_details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter under this exact name; copies the "id" extra into the activity.
class `EmergencyHandlingDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // The looked-up service is stored but not used for the plain string extra.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: EmergencyHandlingDetailsActivity = target as EmergencyHandlingDetailsActivity
        substitute.id = substitute.intent.getStringExtra("id") ?: ""
    }
}
