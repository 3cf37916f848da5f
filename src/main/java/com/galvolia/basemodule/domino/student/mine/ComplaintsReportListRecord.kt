/*
 * Holds one complaint or report record: its text, school, teacher, handler, image and video URLs,
 * state and audit timestamps, as immutable values.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * reportType is the only field with no default, so every construction must pass it, while the
 * other Int fields fall back to -1.
 */
data class ComplaintsReportListRecord(
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val handleUserId: String = "",
    val id: String = "",
    val imgUrl: String = "",
    val reportType: Int,
    val schoolId: String = "",
    val schoolName: String = "",
    val state: Int = -1,
    val teacherName: String = "",
    val updateBy: String = "",
    val updateTime: String = "",
    val vedioUrl: String = ""
)
