/*
 * Holds one teacher report's detail as an immutable data class. Every property has a default, so
 * an instance can be built with no arguments.
 */
package com.galvolia.basemodule.domino.teacher.workbench

/**
 * idType, roleType and state default to -1 when unset. The text properties are nullable, so
 * callers must handle null as well as the empty default.
 */
data class SelectTeacherReportDetailResult(
    val context: String? = "",
    val createBy: String? = "",
    val createTime: String? = "",
    val delFlag: String? = "",
    val fileUrl: String? = "",
    val id: String? = "",
    val idType: Int = -1,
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
