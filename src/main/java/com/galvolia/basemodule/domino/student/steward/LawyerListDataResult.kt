/*
 * Holds one page of LawyerListDataRecord entries with its paging and count settings, and every
 * field has a default.
 */
package com.galvolia.basemodule.domino.student.steward

data class LawyerListDataResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = mutableListOf(),
    val pages: Int = -1,
    val records: List<LawyerListDataRecord> = mutableListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
