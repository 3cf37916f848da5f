/*
 * Injects EventDetailsActivity's route extras when ARouter injection runs on it. It reads the "id"
 * String extra into the differently named field id_2.
 */
package com.galvolia.teachermodule.ui.workbench.event_details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EventDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast assumes inject is only called with an EventDetailsActivity.
    val substitute = target as EventDetailsActivity
    substitute.id_2 = substitute.intent.getStringExtra("id")
  }
}
