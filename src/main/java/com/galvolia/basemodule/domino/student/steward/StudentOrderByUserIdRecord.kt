/*
 * Holds one immutable record of numeric counters, flags and text fields, with no behaviour beyond
 * what a Kotlin data class generates.
 */
package com.galvolia.basemodule.domino.student.steward

/**
 * Every parameter has a default, so the class can be built with no arguments, leaving each Int at
 * -1 and each String empty; equals, hashCode and copy cover all 31 properties.
 */
data class StudentOrderByUserIdRecord(
    val agreeNum: Int = -1,
    val auditStatus: Int = -1,
    val browseNum: Int = -1,
    val caseId: String = "",
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val forwardNum: Int = -1,
    val generationStatus: Int = -1,
    val grade: String = "",
    val id: String = "",
    val imgUrl: String = "",
    val joinNum: Int = -1,
    val jurisdiction: Int = -1,
    val keyWord: String = "",
    val lawAbout: String = "",
    val lawyerId: String = "",
    val lawyerName: String = "",
    val lawyerReplay: String = "",
    val level: Int = -1,
    val linkUrl: String = "",
    val publishOrNot: Int = -1,
    val schoolId: String = "",
    val state: Int = -1,
    val title: String = "",
    val typeName: String = "",
    val type: String = "",
    val updateBy: String = "",
    val updateTime: String = "",
    val vedioUrl: String = ""
)
