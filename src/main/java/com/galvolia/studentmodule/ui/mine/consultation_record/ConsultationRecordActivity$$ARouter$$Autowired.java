/*
 * Copies the launching intent's "type" extra into ConsultationRecordActivity's type field when
 * ARouter injects into it.
 */
package com.galvolia.studentmodule.ui.mine.consultation_record;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsultationRecordActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    public void inject(Object object) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ConsultationRecordActivity target = (ConsultationRecordActivity) object;
        // With no "type" extra, the field keeps its current value, which is -1 from its
        // declaration.
        target.type = target.getIntent().getIntExtra("type", target.type);
    }
}
