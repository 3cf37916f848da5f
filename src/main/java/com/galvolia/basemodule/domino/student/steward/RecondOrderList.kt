/*
 * Holds one page of SaveOrderRecord entries with paging counters and SaveOrderOrder sort entries;
 * numbers default to -1 and lists to empty.
 */
package com.galvolia.basemodule.domino.student.steward

data class RecondOrderList(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: Int = -1,
    val optimizeCountSql: Boolean = false,
    val orders: List<SaveOrderOrder> = ArrayList(),
    val pages: Int = -1,
    val records: List<SaveOrderRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
