/*
 * Route strings for group base, used by ARouterService, JsonSerializationService and
 * TestInterceptor.
 */
package com.galvolia.basemodule.aroutepath

object Base {
    const val TEST="/base/test/TestActivity"
    const val SERVICE="/base/custom/service"
    const val OBJECT_CUSTOM_JSON="/base/custom/json"
}
