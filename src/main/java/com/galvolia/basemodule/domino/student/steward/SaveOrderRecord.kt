/*
 * Holds one record as an immutable data class; every field has a default, so the class can be
 * built with no arguments or with only some of them.
 */
package com.galvolia.basemodule.domino.student.steward

/**
 * Int fields default to -1 and String fields to empty strings, and equals and copy treat these
 * defaults like any other value.
 */
data class SaveOrderRecord(
    val auditStatus: Int = -1,
    val avatar: String = "",
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val evaluateContext: String = "",
    val grade: Int = -1,
    val id: String = "",
    val imgUrl: String = "",
    val lawyerName: String = "",
    val level: Int = -1,
    val phone: String = "",
    val reportResult: Int = -1,
    val schoolId: String = "",
    val schoolName: String = "",
    val state: Int = -1,
    val title: String = "",
    val type: String = "",
    val updateBy: String = "",
    val updateTime: String = "",
    val username: String = ""
)
