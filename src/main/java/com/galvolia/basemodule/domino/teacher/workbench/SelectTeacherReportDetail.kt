/*
 * Wraps a report detail reply; every field has a default, so it can be built with no arguments.
 */
package com.galvolia.basemodule.domino.teacher.workbench

data class SelectTeacherReportDetail(
    val code: Int = -1,
    val message: String? = "",
    val result: SelectTeacherReportDetailResult = SelectTeacherReportDetailResult(),
    val success: Boolean = false
)
