/*
 * Carries a task's creator, main and secondary assignors, details, overTime text and file, picture
 * and video links; every field defaults to an empty string or list.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class TaskAssignorDetailResult(
    val createTaskId: String = "",
    val createTaskName: String = "",
    val fileUrl: String = "",
    val mainAssignorId: String = "",
    val mainAssignorName: String = "",
    val overTime: String = "",
    val pictureUrl: String = "",
    val secondaryAssignor: List<TaskAssignorDetailSecondaryAssignor> = ArrayList(),
    val taskDetails: String = "",
    val videoUrl: String = ""
)
