/*
 * Copies the optional int extra "page" from the launching Intent into
 * LawyerJudicialMediationActivity.page, keeping the current value when the extra is absent. It
 * also fetches SerializationService through ARouter.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `LawyerJudicialMediationActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives any other object.
        val substitute = `object` as LawyerJudicialMediationActivity
        //Autowried 注解获取 Intent 传递值，如果检测到 Intent 中有传递值则进行赋值操作
        substitute!!.page = substitute!!.getIntent().getIntExtra("page", substitute!!.page)
    }
}
