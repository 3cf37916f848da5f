/*
 * Copies intent extras into the activity's public fields when init calls ARouter inject. postage
 * and payType keep their defaults if their extras are absent. The string fields become null for
 * any missing extra.
 */
package com.galvolia.studentmodule.ui.mine.integral.exchange_confirmation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ExchangeConfirmationActivity$$ARouter$$Autowired`: ISyringe {
	private var serializationService: SerializationService? = null
	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as ExchangeConfirmationActivity
		substitute.postage = substitute.intent.getDoubleExtra("postage", substitute.postage)
		substitute.productName = substitute.intent.getStringExtra("productName")
		substitute.integeral = substitute.intent.getStringExtra("integeral")
		// The extra named "id" is stored in id_2, which is sent as detailId.
		substitute.id_2 = substitute.intent.getStringExtra("id")
		substitute.imgUrl = substitute.intent.getStringExtra("imgUrl")
		substitute.integeralProductId = substitute.intent.getStringExtra("integeralProductId")
		substitute.describeDetail = substitute.intent.getStringExtra("describeDetail")
		substitute.payType = substitute.intent.getIntExtra("payType", substitute.payType)
	}
}
