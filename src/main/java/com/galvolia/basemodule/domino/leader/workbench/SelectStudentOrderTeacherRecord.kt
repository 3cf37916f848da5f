/*
 * Holds one record's flat set of counts, status codes, identifiers, text and links, with a default
 * for every field so a record can be built from partial data.
 */
package com.galvolia.basemodule.domino.leader.workbench

/**
 * Int fields default to -1 and String fields default to an empty but nullable value. Number is the
 * only var, so it alone can change after construction, and data-class equality and hashing still
 * include it.
 */
data class SelectStudentOrderTeacherRecord(
    val agreeNum: Int = -1,
    val auditStatus: Int = -1,
    val browseNum: Int = -1,
    val caseId: String? = "",
    val context: String? = "",
    val createBy: String? = "",
    val createTime: String? = "",
    val delFlag: Int = -1,
    var number: Int = -1,
    val forwardNum: Int = -1,
    val generationStatus: Int = -1,
    val grade: String? = "",
    val id: String? = "",
    val imgUrl: String? = "",
    val joinNum: Int = -1,
    val jurisdiction: Int = -1,
    val keyWord: String? = "",
    val lawAbout: String? = "",
    val lawyerId: String? = "",
    val level: Int = -1,
    val linkUrl: String? = "",
    val publishOrNot: Int = -1,
    val roleName: String? = "",
    val roleType: Int = -1,
    val schoolId: String? = "",
    val state: Int = -1,
    val studentOrderId: String? = "",
    val teacherId: String? = "",
    val title: String? = "",
    val type: String? = "",
    val typeName: String? = "",
    val updateBy: String? = "",
    val updateTime: String? = "",
    val vedioUrl: String? = ""
)
