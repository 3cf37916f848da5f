/*
 * Copies the launch Intent's extras into EmergencyReportActivity's fields when ARouter.inject is
 * called on it.
 */
package com.galvolia.studentmodule.ui.home.reward_task.emergency_report

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Generated code. Do not modify!
class `EmergencyReportActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject is given any other object.
    val substitute = target as EmergencyReportActivity
    substitute.value = substitute.intent.getStringExtra("value")
substitute.title = substitute.intent.getStringExtra("title")
// Passing the current type as the default keeps -1 when "type" is missing; the missing string
// extras become null instead.
substitute.type = substitute.intent.getIntExtra("type", substitute.type)
substitute.context = substitute.intent.getStringExtra("context")
  }
}
