/*
 * Holds one page of NeedHandleLeaderTaskAllocationRecord items with paging counts and query flags;
 * when fields are omitted, records defaults to an empty list and the counts default to -1.
 */
package com.galvolia.basemodule.domino.leader.home

data class NeedHandleLeaderTaskAllocationResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: Int = -1,
    val optimizeCountSql: Boolean = false,
    val pages: Int = -1,
    val records: List<NeedHandleLeaderTaskAllocationRecord> = arrayListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
