/*
 * Holds one record of plain values as an immutable data class, with no behaviour beyond the
 * equality, copying and text form that Kotlin generates from its properties.
 */
package com.galvolia.basemodule.domino.leader.workbench

/**
 * Every property has a default, so Kotlin also emits a no-argument constructor; an omitted Int
 * reads -1 and an omitted String reads empty, while a String passed as null stays null, so readers
 * must check for both null and empty, and tell -1 apart from a real zero.
 */
data class TeacherRoleOrderTypeResult(
    val agreeNum: Int = -1,
    val auditStatus: Int = -1,
    val browseNum: Int = -1,
    val caseId: String? = "",
    val context: String? = "",
    val createBy: String? = "",
    val createTime: String? = "",
    val delFlag: Int = -1,
    val forwardNum: Int = -1,
    val generationStatus: Int = -1,
    val grade: Int = -1,
    val id: String? = "",
    val imgUrl: String? = "",
    val joinNum: Int = -1,
    val jurisdiction: Int = -1,
    val keyWord: String? = "",
    val lawAbout: String? = "",
    val lawyerAvatar: String? = "",
    val lawyerId: String? = "",
    val lawyerName: String? = "",
    val legalTouch: String? = "",
    val level: Int = -1,
    val linkUrl: String? = "",
    val lossPrediction: String? = "",
    val peopleNum: Int = -1,
    val publicityDepartmentResult: String? = "",
    val publishOrNot: Int = -1,
    val roleName: String? = "",
    val roleType: Int = -1,
    val schoolId: String? = "",
    val signId: String? = "",
    val state: Int = -1,
    val studentId: String? = "",
    val studentOrderId: String? = "",
    val studentOrderTeacherType: Int = -1,
    val tagType: Int = -1,
    val teacherId: String? = "",
    val title: String? = "",
    val type: String? = "",
    val typeName: String? = "",
    val updateBy: String? = "",
    val updateTime: String? = "",
    val vedioUrl: String? = ""
)
