/*
 * Holds a role-list reply with a code, a message, a success flag and a paged result.
 */
package com.galvolia.basemodule.domino.teacher.workbench

data class SchoolTeacherRoleList(
    val code: Int = -1,
    val message: String? = "",
    val result: SchoolTeacherRoleListResult = SchoolTeacherRoleListResult(),
    val success: Boolean = false
)
