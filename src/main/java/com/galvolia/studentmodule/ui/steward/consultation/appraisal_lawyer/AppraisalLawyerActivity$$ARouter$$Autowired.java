/*
 * Runs when ARouter injects AppraisalLawyerActivity. It fetches the SerializationService, casts
 * the target, and copies the launching Intent's "id" extra into id_2 and its "lawyerId" extra into
 * lawyerId.
 */
package com.galvolia.studentmodule.ui.steward.consultation.appraisal_lawyer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppraisalLawyerActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        //获取jsonService服务
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AppraisalLawyerActivity substitute = (AppraisalLawyerActivity) target;
        //属性注入(传递数据)
        substitute.id_2 = substitute.getIntent().getStringExtra("id");

        substitute.lawyerId = substitute.getIntent().getStringExtra("lawyerId");
    }
}
