/*
 * Links one case, by id and title, to a report through reportId, with audit fields as plain
 * strings.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class LawyerReportByTeacherIdCases(
    val casesId: String = "",
    val casesTitle: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val id: String = "",
    val reportId: String = "",
    val updateBy: String = "",
    val updateTime: String = "",
)
