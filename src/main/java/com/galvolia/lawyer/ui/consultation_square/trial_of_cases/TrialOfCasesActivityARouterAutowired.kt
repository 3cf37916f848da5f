/*
 * Copies the launching intent's "id" and "type" extras into a TrialOfCasesActivity when ARouter's
 * inject is called on it.
 */
package com.galvolia.lawyer.ui.consultation_square.trial_of_cases

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TrialOfCasesActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a TrialOfCasesActivity; type keeps its current value when the extra
        // is absent.
        val substitute = target as TrialOfCasesActivity
        substitute.id_2 = substitute.intent.getStringExtra("id")

        substitute.type = substitute.intent.getIntExtra("type",substitute.type)
    }
}
