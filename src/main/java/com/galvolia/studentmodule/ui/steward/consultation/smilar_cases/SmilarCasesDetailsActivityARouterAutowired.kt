/*
 * Fills SmilarCasesDetailsActivity.id_2 and caseId from the "id" and "caseId" intent extras when
 * ARouter.inject runs on that activity. Each field keeps its empty default when its extra is
 * absent. The fetched serialization service is stored but not read.
 */
package com.galvolia.studentmodule.ui.steward.consultation.smilar_cases

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SmilarCasesDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute: SmilarCasesDetailsActivity = `object` as SmilarCasesDetailsActivity
        // The Elvis fallback keeps id_2 non-null even when the route was built without an "id"
        // extra.
        substitute.id_2 = substitute.getIntent().getStringExtra("id") ?: substitute.id_2
        // SmilarCasesActivity always sends caseId as an empty string; a missing extra keeps the
        // default, also empty.
        substitute.caseId = substitute.getIntent().getStringExtra("caseId") ?: substitute.caseId
    }

}
