/*
 * Describes one page of student-order records along with paging counters for the current page,
 * page size, page count and total.
 */
package com.galvolia.basemodule.domino.student.steward

import java.util.ArrayList

/**
 * Unset counters default to -1 and lists default to empty, so an absent counter reads -1 rather
 * than zero.
 */
data class StudentOrderByUserIdData(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = ArrayList(),
    val pages: Int = -1,
    val records: List<StudentOrderByUserIdRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
