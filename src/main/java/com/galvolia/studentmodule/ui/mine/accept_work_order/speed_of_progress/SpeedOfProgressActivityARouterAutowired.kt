/*
 * Fills SpeedOfProgressActivity's type and id_2 from the launching intent's "type" and "id" extras
 * when ARouter.inject is called on it; type keeps its current value when the extra is missing, but
 * id_2 does not.
 */
package com.galvolia.studentmodule.ui.mine.accept_work_order.speed_of_progress

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SpeedOfProgressActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val targetClass = `object` as SpeedOfProgressActivity
    targetClass.type = targetClass.getIntent().getIntExtra("type", targetClass.type)
    targetClass.id_2 = targetClass.getIntent().getStringExtra("id")
  }
}
