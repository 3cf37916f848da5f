/*
 * Copies the "type" int extra from the launching intent into InteractiveNotificationActivity.type
 * when ARouter injects the activity; if the extra is missing, the field keeps its current value.
 */
package com.galvolia.studentmodule.ui.home.news.interactive_notification;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InteractiveNotificationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InteractiveNotificationActivity substitute = (InteractiveNotificationActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
