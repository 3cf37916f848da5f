/*
 * Provider registered at Base.SERVICE. Its init does nothing, and toast puts a fixed label in
 * front of msg, so a null msg comes out as the text null.
 */
package com.galvolia.basemodule.aroutepath

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = Base.SERVICE)
class ARouterService : ARouterServiceIProvider {
    override fun init(context: Context?) = Unit

    override fun toast(msg: String?): String {
        return "ARouter服务消息, " + msg
    }

}
