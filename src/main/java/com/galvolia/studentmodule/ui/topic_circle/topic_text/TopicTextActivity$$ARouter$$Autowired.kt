/*
 * Implements ARouter's ISyringe so that injecting a TopicTextActivity copies the "id" string extra
 * of its launching Intent into id_2, or an empty string when the extra is absent.
 */
package com.galvolia.studentmodule.ui.topic_circle.topic_text

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TopicTextActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TopicTextActivity

        // Field autowired
        substitute.id_2 = substitute.getIntent().getStringExtra("id") ?: ""
    }
}
