/*
 * Wraps a detail result with a code, message and success flag; only success lacks a default.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class TaskAssignorDetail(
    val code: Int = -1,
    val message: String = "",
    val result: TaskAssignorDetailResult = TaskAssignorDetailResult(),
    val success: Boolean
)
