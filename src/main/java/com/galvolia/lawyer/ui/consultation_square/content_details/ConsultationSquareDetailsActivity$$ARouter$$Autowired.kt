/*
 * Copies the "id" intent extra into ConsultationSquareDetailsActivity.id_2 whenever ARouter
 * injects that activity.
 */
package com.galvolia.lawyer.ui.consultation_square.content_details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 辅助填充页面接收的跳转参数
 */
class `ConsultationSquareDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if this injector is given any other object.
        target as ConsultationSquareDetailsActivity
        target.id_2 = target.getIntent().getStringExtra("id")
    }
}
