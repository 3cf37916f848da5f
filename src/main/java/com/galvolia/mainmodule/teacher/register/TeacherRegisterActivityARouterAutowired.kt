/*
 * Injects routed extras into TeacherRegisterActivity: inject casts the target and sets type from
 * the "type" int extra. When that extra is absent, type keeps its current value, -1 by default.
 */
package com.galvolia.mainmodule.teacher.register

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * This is generated code. Do not modify!
 */
class `TeacherRegisterActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as TeacherRegisterActivity
    substitute.type = substitute.intent.getIntExtra("type", substitute.type)
  }
}
