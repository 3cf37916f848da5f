/*
 * Copies extras from the Intent that launched a WeChatActivity into its fields. An absent "type"
 * extra leaves type at its current value, which is -1 from the Kotlin initializer. orderId,
 * toUserId and toName are each overwritten from the string extra of the same name.
 */
package com.galvolia.wechat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WeChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WeChatActivity substitute = (WeChatActivity) target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.toUserId = substitute.getIntent().getStringExtra("toUserId");
    substitute.toName = substitute.getIntent().getStringExtra("toName");
  }
}
