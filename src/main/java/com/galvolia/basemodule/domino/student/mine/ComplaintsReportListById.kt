package com.galvolia.basemodule.domino.student.mine

/**
 * 投诉举报列表 - 详情
 */
data class ComplaintsReportListById(
    val code: Int = -1,
    val message: String = "",
    val result: ComplaintsReportListByIdResult = ComplaintsReportListByIdResult(),
    val success: Boolean = false
)
