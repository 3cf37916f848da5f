/*
 * Copies the launching intent's "type" int extra into AcceptWorkOrderActivity.type when the
 * activity calls ARouter's inject.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "type" intent extra into [AcceptWorkOrderActivity]. */
class `AcceptWorkOrderActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AcceptWorkOrderActivity
    // Passing the field itself as the default keeps -1 when the extra is missing.
    substitute.type = substitute.intent.getIntExtra("type", substitute.type)
  }
}
