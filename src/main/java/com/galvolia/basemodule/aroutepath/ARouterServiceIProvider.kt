/*
 * Provider contract that callers fetch from ARouter. ARouterService implements it at Base.SERVICE.
 */
package com.galvolia.basemodule.aroutepath

import com.alibaba.android.arouter.facade.template.IProvider

interface ARouterServiceIProvider : IProvider {
    fun toast(msg: String?): String
}
