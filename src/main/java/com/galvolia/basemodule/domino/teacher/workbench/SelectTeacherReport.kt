/*
 * Wraps a teacher report reply with a code, a message, a success flag and a result.
 */
package com.galvolia.basemodule.domino.teacher.workbench

data class SelectTeacherReport(
    val code: Int = -1,
    val message: String? = "",
    val result: SelectTeacherReportResult = SelectTeacherReportResult(),
    val success: Boolean = false
)
