/*
 * Wraps a reply's code, message, success flag and result, and every field has a default.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class SelectStudentOrderTeacher(
    val code: Int = -1,
    val message: String? = "",
    val result: SelectStudentOrderTeacherResult = SelectStudentOrderTeacherResult(),
    val success: Boolean = false
)
