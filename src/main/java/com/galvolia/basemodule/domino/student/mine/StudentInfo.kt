/*
 * Wraps StudentInfoData with code and message; only success lacks a default.
 */
package com.galvolia.basemodule.domino.student.mine

data class StudentInfo(
    val code: Int = -1,
    val message: String = "",
    val result: StudentInfoData = StudentInfoData(),
    val success: Boolean
)
