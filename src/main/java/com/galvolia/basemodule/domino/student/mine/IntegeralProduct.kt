/*
 * Wraps a product result in the same code, message and success envelope as IntegeralLogs.
 */
package com.galvolia.basemodule.domino.student.mine

data class IntegeralProduct(
    val code: Int = -1,
    val message: String = "",
    val result: IntegeralProductData = IntegeralProductData(),
    val success: Boolean = false
)
