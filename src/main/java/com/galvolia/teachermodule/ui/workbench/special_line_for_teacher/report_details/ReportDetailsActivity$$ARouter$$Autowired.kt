/*
 * Copies launch extras into a ReportDetailsActivity when ARouter injects it. It sets the "id"
 * string and the "type" int, and "type" falls back to the field's current value (-1 by default)
 * when that extra is absent.
 */
package com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.report_details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReportDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ReportDetailsActivity?

        substitute!!.id = substitute.intent.getStringExtra("id")
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
