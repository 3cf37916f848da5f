/*
 * Wraps one update response whose message may be null and whose result defaults to an empty page.
 */
package com.galvolia.basemodule.domino.student

data class AppUpdateRE(
    val code: Int = -1,
    val message: String? = "",
    val result: AppUpdateREResult = AppUpdateREResult(),
    val success: Boolean = false
)
