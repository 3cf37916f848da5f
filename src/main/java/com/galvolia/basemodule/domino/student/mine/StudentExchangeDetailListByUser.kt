/*
 * Wraps a status code, message, success flag and nested result; with all defaults it builds an
 * empty instance, nested result included.
 */
package com.galvolia.basemodule.domino.student.mine

data class StudentExchangeDetailListByUser(
    val code: Int = -1,
    val message: String = "",
    val result: StudentExchangeDetailListByUserResult = StudentExchangeDetailListByUserResult(),
    val success: Boolean = false
)
