/*
 * Holds one page of contract file records plus paging counters; numeric fields default to -1 and
 * lists to empty when not given.
 */
package com.galvolia.basemodule.domino.student.steward

data class ContractFileListResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = ArrayList(),
    val pages: Int = -1,
    val records: List<ContractFileListRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
