/*
 * Implements ARouter's ISyringe for ContentDetailsActivity. When ARouter.inject is called with
 * that activity, inject casts the object and copies the intent's "id" string extra into id_2.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation.content_details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ContentDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val target = `object` as ContentDetailsActivity
        target.id_2 = target.intent.getStringExtra("id")
    }
}
