/*
 * Robolectric shadows that swap these static library methods for empty bodies; a shadow method
 * matches only the exact signature it declares.
 */
package com.galvolia.housekeeper

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Bugly's crash reporting and the X5 web core download reach servers on the Internet at start;
 * tests and the start program have none, so their start calls do nothing here
 * (robolectric.properties names these shadows).
 */
@Implements(CrashReport::class)
class ShadowCrashReport {
    companion object {
        @JvmStatic @Implementation
        fun initCrashReport(context: Context, appId: String, debug: Boolean) {
        }

        /**
         * The overload taking a UserStrategy needs its own empty method, since the three-argument
         * one does not cover it.
         */
        @JvmStatic @Implementation
        fun initCrashReport(context: Context, appId: String, debug: Boolean, strategy: CrashReport.UserStrategy) {
        }
    }
}

@Implements(QbSdk::class)
class ShadowQbSdk {
    companion object {
        @JvmStatic @Implementation
        fun initX5Environment(context: Context, callback: QbSdk.PreInitCallback) {
        }
    }
}
