/*
 * Fills SmilarCasesActivity.id_2 from the intent's "id" extra when ARouter.inject is called on
 * that activity. The serialization service is fetched and stored but not used by this injection.
 */
package com.galvolia.studentmodule.ui.steward.consultation.smilar_cases

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SmilarCasesActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is given any other object.
        var substitute: SmilarCasesActivity = `object` as SmilarCasesActivity
        // Sets id_2 from the "id" extra; a missing extra keeps the default.
        substitute.id_2 = substitute.getIntent().getStringExtra("id") ?: substitute.id_2
    }

}
