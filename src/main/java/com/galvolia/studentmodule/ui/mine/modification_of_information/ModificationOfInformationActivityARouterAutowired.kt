/*
 * When ARouter injects the activity, copies the role and type extras from its launch intent into
 * the matching fields. If an extra is missing, the field keeps its current value, which is -1 by
 * default.
 */
package com.galvolia.studentmodule.ui.mine.modification_of_information

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 连接对象注入
 */
class `ModificationOfInformationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {        //赋值
        // Looks up the serialization service on each injection and keeps it in a field.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as ModificationOfInformationActivity

        activity.role = activity.intent.getIntExtra("role", activity.role)
        activity.type = activity.intent.getIntExtra("type", activity.type)
    }
}
