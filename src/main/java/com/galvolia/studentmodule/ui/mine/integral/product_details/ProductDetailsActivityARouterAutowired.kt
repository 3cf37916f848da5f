/*
 * Sets ProductDetailsActivity's id_2 from the launching Intent's "id" string extra whenever
 * ARouter injects into that activity.
 */
package com.galvolia.studentmodule.ui.mine.integral.product_details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter 按类名查找此注入器，名称必须保持为 "<Activity>$$ARouter$$Autowired"
class `ProductDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        // Looked up again on every inject call.
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: ProductDetailsActivity = `object` as ProductDetailsActivity
        // If the Intent has no "id" extra this stores null, replacing the empty-string default.
        substitute.id_2 = substitute.getIntent().getStringExtra("id")
    }
}
