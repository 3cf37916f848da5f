/*
 * Holds one titled suggestion linked to a report through reportId, plus audit fields.
 */
package com.galvolia.basemodule.domino.leader.workbench

/**
 * Int fields default to -1 when not supplied.
 */
data class LawyerReportByTeacherIdSuggest(
    val createBy: String= "",
    val createTime: String= "",
    val delFlag: Int= -1,
    val id: String= "",
    val reportId: String= "",
    val suggestContex: String= "",
    val title: String= "",
    val updateBy: String= "",
    val updateTime: String= ""
)
