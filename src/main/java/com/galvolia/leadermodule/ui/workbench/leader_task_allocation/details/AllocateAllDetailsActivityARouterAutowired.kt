/*
 * Copies the launching Intent's "id" string extra into AllocateAllDetailsActivity.id_2 when
 * ARouter.inject is called on that activity.
 */
package com.galvolia.leadermodule.ui.workbench.leader_task_allocation.details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AllocateAllDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: AllocateAllDetailsActivity = `object` as AllocateAllDetailsActivity
        // getStringExtra gives null when the extra is absent, which leaves id_2 null.
        substitute.id_2 = substitute.getIntent().getStringExtra("id")
    }
}
