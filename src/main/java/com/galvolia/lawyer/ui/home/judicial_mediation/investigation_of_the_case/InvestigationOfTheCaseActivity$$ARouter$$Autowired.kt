/*
 * Copies the "id" string extra from the launching Intent into InvestigationOfTheCaseActivity.id_2
 * when ARouter.inject is called on that activity.
 */
package com.galvolia.lawyer.ui.home.judicial_mediation.investigation_of_the_case

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `InvestigationOfTheCaseActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The passed object must be this activity, because the cast throws for any other type.
        val substitute = `object` as InvestigationOfTheCaseActivity
        substitute.id_2 = substitute.intent.getStringExtra("id")    }

}
