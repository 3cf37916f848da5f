/*
 * Copies the launching intent's "id" string extra into ConsultationDetailsActivity.id when ARouter
 * injects that activity.
 */
package com.galvolia.psychologymodule.ui.home.consultation_details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ConsultationDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException for any other target.
    val substitute = target as ConsultationDetailsActivity
    substitute.id = substitute.intent.getStringExtra("id")
  }
}
