/*
 * Carries the detail fields of one complaint report, held in the result property of
 * ComplaintsReportListById. Every property has a default, so a no-argument instance is valid.
 */
package com.galvolia.basemodule.domino.student.mine

data class ComplaintsReportListByIdResult(
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val handleUserId: String = "",
    val id: String = "",
    val imgUrl: String = "",
    val phone: String = "",
    val reportType: Int = -1,
    val schoolId: String = "",
    val schoolName: String = "",
    val sponsorSchoolName: String = "",
    val state: Int = -1,
    val teacherName: String = "",
    val updateBy: String = "",
    val updateTime: String = "",
    val vedioUrl: String = ""
)
