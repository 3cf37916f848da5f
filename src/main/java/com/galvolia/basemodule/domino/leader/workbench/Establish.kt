/*
 * Mutable task record tying an assignor and task details to a teacher.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class Establish(
    var id: String? = "",
    var taskAssignorId: String? = "",
    var taskDeatils: String? = "",
    var teacherId: String? = "",
    var teacherName: String? = "",
    var ischeck: Boolean = false,
    var type: Int = -1,
)
