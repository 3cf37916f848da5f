/*
 * Injects MyMissionActivity's route extras when ARouter injection runs on it. It copies the "page"
 * Int extra into the field of the same name.
 */
package com.galvolia.teachermodule.ui.workbench.my_mission

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyMissionActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MyMissionActivity
    // The field's current value is passed as the default, so a missing "page" extra leaves page at
    // 0.
    substitute.page = substitute.intent.getIntExtra("page", substitute.page)
  }
}
