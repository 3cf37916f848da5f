/*
 * Holds one page of SelectTaskAssignorRecord entries with its paging numbers and flags, and every
 * field has a default value.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class SelectTaskAssignorResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = ArrayList(),
    val pages: Int = -1,
    val records: List<SelectTaskAssignorRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
