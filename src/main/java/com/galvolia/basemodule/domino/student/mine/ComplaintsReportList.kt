package com.galvolia.basemodule.domino.student.mine

/**
 * @property code Int
 * @property message String
 * @property result ComplaintsReportListData
 */
data class ComplaintsReportList(
    val code: Int = -1,
    val message: String = "",
    val result: ComplaintsReportListData = ComplaintsReportListData()
)
