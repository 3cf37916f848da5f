/*
 * Copies the "id", "lawyerId" and "lawyerName" intent extras into the matching fields of an
 * AcceptWorkOrderActivity when ARouter injection runs on it.
 */
package com.galvolia.studentmodule.ui.steward.consultation.accept_work_order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `AcceptWorkOrderActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type makes this cast throw; the "id" extra goes into id_2.
    val substitute = target as AcceptWorkOrderActivity
    substitute.id_2 = substitute.intent.getStringExtra("id")
    substitute.lawyerId = substitute.intent.getStringExtra("lawyerId")
    substitute.lawyerName = substitute.intent.getStringExtra("lawyerName")
  }
}
