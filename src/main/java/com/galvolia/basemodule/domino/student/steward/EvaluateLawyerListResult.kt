/*
 * Holds one page of evaluate-lawyer records, with its paging counters, sort orders and counting
 * flags.
 */
package com.galvolia.basemodule.domino.student.steward

/**
 * Every parameter has a default, so the class can be built with no arguments.
 */
data class EvaluateLawyerListResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: Int = -1,
    val optimizeCountSql: Boolean = false,
    val orders: List<EvaluateLawyerListOrder> = ArrayList(),
    val pages: Int = -1,
    val records: List<EvaluateLawyerListRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
