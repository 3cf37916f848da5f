/*
 * Describes one secondary assignor of a task; the Int fields default to -1 and the strings to
 * empty.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class TaskAssignorDetailSecondaryAssignor(
    val id: String = "",
    val taskAssignorId: String = "",
    val taskDeatils: String = "",
    val teacherId: String = "",
    val teacherName: String = "",
    val type: Int = -1,
    val number: Int = -1
)
