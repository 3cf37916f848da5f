/*
 * Holds one page of ListByUserRecord items in records, along with paging counters; every property
 * has a default, so it can be built without arguments.
 */
package com.galvolia.basemodule.domino.student.home

data class ListByUserData(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = ArrayList(),
    val pages: Int = -1,
    val records: List<ListByUserRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
