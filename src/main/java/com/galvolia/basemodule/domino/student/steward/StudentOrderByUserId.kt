/*
 * Wraps a student-order query reply: status code, message, success flag and a paged result.
 */
package com.galvolia.basemodule.domino.student.steward

data class StudentOrderByUserId(
    val code: Int = -1,
    val message: String = "",
    val result: StudentOrderByUserIdData = StudentOrderByUserIdData(),
    val success: Boolean = false,
)
