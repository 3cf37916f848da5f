/*
 * Wraps a response code, message and success flag around a FansAndCareNumData result, which
 * defaults to a new FansAndCareNumData.
 */
package com.galvolia.basemodule.domino.student.mine

data class FansAndCareNum(
    val code: Int = -1,
    val message: String = "",
    val result: FansAndCareNumData = FansAndCareNumData(),
    val success: Boolean = false
)
