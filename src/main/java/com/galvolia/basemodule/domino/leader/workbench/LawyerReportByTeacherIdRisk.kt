/*
 * Holds one risk-focus entry tied to a lawyer report through lawyerReportId.
 */
package com.galvolia.basemodule.domino.leader.workbench

/**
 * Defaults let it be built with no arguments.
 */
data class LawyerReportByTeacherIdRisk(
    val createBy: String= "",
    val createTime: String= "",
    val delFlag: Int= -1,
    val id: String= "",
    val lawyerReportId: String= "",
    val riskFocus: String= "",
    val tagType: Int= -1,
    val updateBy: String= "",
    val updateTime: String= ""
)
