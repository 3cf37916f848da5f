/*
 * Wraps a SelectTaskAssignorResult with a status code, message and success flag.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class SelectTaskAssignor(
    val code: Int = -1,
    val message: String = "",
    val result: SelectTaskAssignorResult,
    val success: Boolean = false
)
