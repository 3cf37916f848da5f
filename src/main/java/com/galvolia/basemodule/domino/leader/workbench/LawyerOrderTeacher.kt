/*
 * Response wrapper whose result defaults to a fresh LawyerOrderTeacherResult and code to -1.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class LawyerOrderTeacher(
    val code: Int = -1,
    val message: String? = "",
    val result: LawyerOrderTeacherResult = LawyerOrderTeacherResult(),
    val success: Boolean = false,
)
