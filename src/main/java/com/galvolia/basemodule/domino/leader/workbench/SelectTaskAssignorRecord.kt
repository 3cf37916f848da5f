/*
 * Describes one assigned task with its creator, main assignor, details and media URLs; every field
 * defaults to an empty string, never null.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class SelectTaskAssignorRecord(
    val createTaskId: String = "",
    val createTaskName: String = "",
    val fileUrl: String = "",
    val id: String = "",
    val mainAssignorId: String = "",
    val mainAssignorName: String = "",
    val pictureUrl: String = "",
    val taskDetails: String = "",
    val time: String = "",
    val type: String = "",
    val videoUrl: String = ""
)
