/*
 * Wraps one page of report records together with paging data such as current page, page size, page
 * count and total count.
 */
package com.galvolia.basemodule.domino.leader.workbench

/**
 * Every property has a default, so unset counters read -1 and the records list is empty rather
 * than null.
 */
data class LawyerReportByTeacherIdResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: Int = -1,
    val optimizeCountSql: Boolean = false,
    val orders: List<LawyerReportByTeacherIdOrder> = ArrayList(),
    val pages: Int = -1,
    val records: List<LawyerReportByTeacherIdRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
