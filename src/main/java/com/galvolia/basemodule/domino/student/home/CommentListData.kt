/*
 * Describes one page of results, with paging counters, ordering and records, each defaulting to
 * -1, false or a new empty ArrayList.
 */
package com.galvolia.basemodule.domino.student.home

data class CommentListData(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: Int = -1,
    val optimizeCountSql: Boolean = false,
    val orders: List<OrderData> = ArrayList(),
    val pages: Int = -1,
    val records: List<Record> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
