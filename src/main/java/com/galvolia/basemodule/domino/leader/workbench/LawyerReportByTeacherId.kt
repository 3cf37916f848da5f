/*
 * Response wrapper with a non-nullable message and a result defaulting to a fresh
 * LawyerReportByTeacherIdResult.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class LawyerReportByTeacherId(
    val code: Int = -1,
    val message: String = "",
    val result: LawyerReportByTeacherIdResult = LawyerReportByTeacherIdResult(),
    val success: Boolean = false,
)
