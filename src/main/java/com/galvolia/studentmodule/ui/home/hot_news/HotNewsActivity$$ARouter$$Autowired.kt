/*
 * Copies the "id" intent extra into HotNewsActivity.id_2 when ARouter injects that activity.
 */
package com.galvolia.studentmodule.ui.home.hot_news

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name when injecting HotNewsActivity
class `HotNewsActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as HotNewsActivity

        // If the extra is missing, id_2 keeps its current value, which is empty by default.
        target.id_2 = target.intent.getStringExtra("id") ?: target.id_2

    }
}
