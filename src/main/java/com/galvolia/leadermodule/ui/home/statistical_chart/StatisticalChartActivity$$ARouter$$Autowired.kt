/*
 * Copies the type and page extras from the launching intent into StatisticalChartActivity's public
 * fields. If an extra is absent, the field keeps its current value.
 */
package com.galvolia.leadermodule.ui.home.statistical_chart

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name
class `StatisticalChartActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any other object.
        val substitute = target as StatisticalChartActivity
        // getIntExtra falls back to the field's initializer, so a missing type stays -1 and a
        // missing page stays 0.
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        substitute.page = substitute.intent.getIntExtra("page", substitute.page)
    }
}
