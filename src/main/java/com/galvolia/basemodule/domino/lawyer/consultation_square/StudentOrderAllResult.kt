/*
 * Holds one page of student order records with its paging counters and sort orders.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

/**
 * Numeric fields default to -1 and lists to empty, so -1 marks a count that was never set, unlike
 * zero.
 */
data class StudentOrderAllResult(
    val countId: String? = null,
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: Int = -1,
    val optimizeCountSql: Boolean = false,
    val orders: List<StudentOrderAllOrder> = ArrayList(),
    val pages: Int = -1,
    val records: List<StudentOrderAllRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
