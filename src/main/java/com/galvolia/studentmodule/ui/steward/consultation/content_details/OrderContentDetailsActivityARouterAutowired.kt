/*
 * Copies the "id" intent extra into OrderContentDetailsActivity.id_2 when ARouter.inject is called
 * on that activity. The serialization service is looked up and stored, but no field is read
 * through it.
 */
package com.galvolia.studentmodule.ui.steward.consultation.content_details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderContentDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is given any other object.
        var substitute: OrderContentDetailsActivity = `object` as OrderContentDetailsActivity
        substitute.id_2 = substitute.getIntent().getStringExtra("id")
    }

}
