/*
 * Sort column and direction; asc has no default and must be passed.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class LawyerReportByTeacherIdOrder(
    val asc: Boolean,
    val column: String = "",
)
