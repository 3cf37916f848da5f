/*
 * Wraps one page of records together with paging counters and flags, as immutable values.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * With no arguments, orders and records are empty lists, and current, pages, size and total are
 * -1.
 */
data class JudicialMediationByHandleUserResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = arrayListOf(),
    val pages: Int = -1,
    val records: List<JudicialMediationByHandleUserRecord> = arrayListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
