/*
 * Holds one teacher report entry as an immutable data class whose properties all have defaults, so
 * it can be built without arguments.
 */
package com.galvolia.basemodule.domino.teacher.workbench

/**
 * roleType and state default to -1. The generated equals and hashCode use all seventeen
 * properties, so two entries are equal only if every field matches.
 */
data class SelectTeacherReportRecord(
    val context: String? = "",
    val createBy: String? = "",
    val createTime: String? = "",
    val delFlag: String? = "",
    val fileUrl: String? = "",
    val id: String? = "",
    val imgUrl: String? = "",
    val reportId: String? = "",
    val reportName: String? = "",
    val reportType: String? = "",
    val reportTypeName: String? = "",
    val roleType: Int = -1,
    val state: Int = -1,
    val teacherId: String? = "",
    val teacherName: String? = "",
    val updateBy: String? = "",
    val updateTime: String? = ""
)
