/*
 * Wraps a list of role order type results; message may be null and success needs a value.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class TeacherRoleOrderType(
    val code: Int = -1,
    val message: String? = "",
    val result: List<TeacherRoleOrderTypeResult> = ArrayList(),
    val success: Boolean
)
