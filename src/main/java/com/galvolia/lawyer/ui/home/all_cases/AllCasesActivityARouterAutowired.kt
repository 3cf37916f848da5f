/*
 * Copies the "page" int extra from the launching intent into AllCasesActivity.page. When the extra
 * is absent, getIntExtra falls back to the field's current value, so the default of 0 stays.
 */
package com.galvolia.lawyer.ui.home.all_cases

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the "page" extra into AllCasesActivity; ARouter finds this class by its name
open class `AllCasesActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The target must be a non-null AllCasesActivity. Any other type fails this cast, and a
        // null target fails the !! on the next line.
        val substitute = target as AllCasesActivity?
        substitute?.page = substitute!!.getIntent().getIntExtra("page",substitute?.page!!)
    }
}
