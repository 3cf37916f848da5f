/*
 * Carries paging counters (current, size, pages, total) and query options alongside the list of
 * PyscholistRecord items.
 */
package com.galvolia.basemodule.domino.psychology

/**
 * Every field has a default, so Pyscholist can build an empty PyscholistResult() as its own
 * default.
 */
data class PyscholistResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = arrayListOf(),
    val pages: Int = -1,
    val records: List<PyscholistRecord> = arrayListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
