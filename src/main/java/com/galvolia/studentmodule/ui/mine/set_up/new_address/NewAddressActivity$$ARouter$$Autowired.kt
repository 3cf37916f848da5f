/*
 * Fills a NewAddressActivity's fields from the extras of the intent that launched it when ARouter
 * injects it. Each extra key maps onto one field, and the "id" extra goes to addressId.
 */
package com.galvolia.studentmodule.ui.mine.set_up.new_address

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewAddressActivity$$ARouter$$Autowired`: ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any?) {
		serializationService = ARouter.getInstance().navigation(
			SerializationService::class.java)
		val substitute = target as NewAddressActivity
		// Integer extras fall back to the field's current value, so a missing "type" or
		// "defaultType" keeps -1. A missing string extra leaves its field null.
		substitute.type = substitute.intent.getIntExtra("type", substitute.type)
		substitute.name = substitute.intent.getStringExtra("name")
		substitute.phone = substitute.intent.getStringExtra("phone")
		substitute.address = substitute.intent.getStringExtra("address")
		substitute.addressId = substitute.intent.getStringExtra("id")
		substitute.province = substitute.intent.getStringExtra("province")
		substitute.city = substitute.intent.getStringExtra("city")
		substitute.area = substitute.intent.getStringExtra("area")
		substitute.defaultType = substitute.intent.getIntExtra("defaultType", substitute.defaultType)
	}
}
