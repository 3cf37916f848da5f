/*
 * Carries one page of log records with paging figures: current page, size, total and page count.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * Lists default to empty and counts to -1, so a missing field never reads as null.
 */
data class IntegeralLogsResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = mutableListOf(),
    val pages: Int = -1,
    val records: List<IntegeralLogsRecord> = mutableListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
