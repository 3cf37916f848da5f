/*
 * Holds one comment reply entry: ids, names, text, agree and reply counts, flags and audit fields.
 */
package com.galvolia.basemodule.domino.student.home

/**
 * Int properties default to -1, strings to empty and booleans to false, so the class can be built
 * with no arguments.
 */
data class CommentReplayRecord(
    val accessStudentId: String = "",
    val accessStudentName: String = "",
    val agreeNum: Int = -1,
    val commentId: String = "",
    val commentReplayId: String = "",
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val eventsOrStudent: String = "",
    val id: String = "",
    val isAgree: Boolean = false,
    val replayNum: Int = -1,
    val schoolHotEventsId: String = "",
    val studentId: String = "",
    val studentName: String = "",
    val type: Int = -1,
    val updateBy: String = "",
    val updateTime: String = ""
)
