/*
 * Holds one page of ComplaintsReportListRecord entries with paging counts. Counts default to -1
 * and records defaults to an empty list.
 */
package com.galvolia.basemodule.domino.student.mine

data class ComplaintsReportListData(
    val current: Int = -1,
    val pages: Int = -1,
    val records: List<ComplaintsReportListRecord> = ArrayList(),
    val size: Int = -1,
    val total: Int = -1
)
