package com.galvolia.studentmodule.ui.mine.integral

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter loads this class by name, so it keeps the generated naming scheme
class `IntegralActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * ARouter calls this from ARouter.getInstance().inject(target). The target must be an
     * IntegralActivity, or the cast throws.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as IntegralActivity
        // Passing the current value as the default keeps page at 0 when the intent carries no
        // "page" extra.
        substitute.page = substitute.intent.getIntExtra("page", substitute.page)
    }
}
