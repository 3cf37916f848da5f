/*
 * Copies the intent's int extra type into AddNewsActivity.type, with the field's current value as
 * the default, so a missing extra leaves it unchanged.
 */
package com.galvolia.teachermodule.ui.workbench.addnews

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * The injector ARouter looks up for AddNewsActivity (it was missing, so "type" stayed -1 and the
 * news screen never offered its menu): fills type from the route's extras.
 */
class `AddNewsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any?) {
        val target = `object` as AddNewsActivity
        target.type = target.intent.getIntExtra("type", target.type)
    }
}
