/*
 * Injects LatestTasksActivity's route extras when ARouter.inject is called on it. It copies the
 * "id" String extra into the field with the same name.
 */
package com.galvolia.teachermodule.ui.workbench.latest_tasks

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LatestTasksActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as LatestTasksActivity
    // The cast assumes inject is only called with a LatestTasksActivity.
    substitute.id = substitute.intent.getStringExtra("id")
  }
}
