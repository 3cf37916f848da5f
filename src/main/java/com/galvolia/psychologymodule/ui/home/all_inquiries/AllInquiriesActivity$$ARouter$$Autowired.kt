/*
 * Supplies ARouter's injector for AllInquiriesActivity, which receives the activity instance
 * through inject.
 */
package com.galvolia.psychologymodule.ui.home.all_inquiries

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the activity's "page" field from the launching intent's extras.
class `AllInquiriesActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than AllInquiriesActivity makes this cast throw. If the intent has no
        // "page" extra, the field keeps its current value, 0 by default.
        val substitute = `object` as AllInquiriesActivity
        substitute.page = substitute.intent.getIntExtra(
            "page",
            substitute.page
        )
    }
}
