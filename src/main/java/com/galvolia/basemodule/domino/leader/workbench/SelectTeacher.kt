/*
 * Wraps a list of SelectTeacherResult entries with a status code, message and success flag.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class SelectTeacher(
    val code: Int = -1,
    val message: String = "",
    val result: List<SelectTeacherResult> = ArrayList(),
    val success: Boolean = false
)
