/*
 * Describes one log entry: an integral amount tied to a user, an event and timestamps kept as
 * strings.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * Unset numbers default to -1 and unset text to empty strings.
 */
data class IntegeralLogsRecord(
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val eventsId: String = "",
    val happendTime: String = "",
    val id: String = "",
    val integral: Int = -1,
    val type: Int = -1,
    val updateBy: String = "",
    val updateTime: String = "",
    val userId: String = "",
    val userType: Int = -1
)
