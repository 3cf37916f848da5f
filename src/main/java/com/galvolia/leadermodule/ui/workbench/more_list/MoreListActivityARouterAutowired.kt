/*
 * Reads the "type" int extra into MoreListActivity.type on inject, and falls back to the field's
 * current value, -1 by default, when the extra is missing.
 */
package com.galvolia.leadermodule.ui.workbench.more_list

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MoreListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: MoreListActivity = `object` as MoreListActivity
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type)
    }
}
