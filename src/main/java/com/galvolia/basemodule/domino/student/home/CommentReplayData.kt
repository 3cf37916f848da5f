/*
 * Holds one page of CommentReplayRecord entries with its paging counters; every property has a
 * default, so an instance can be built with no arguments.
 */
package com.galvolia.basemodule.domino.student.home

data class CommentReplayData(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = ArrayList(),
    val pages: Int = -1,
    val records: List<CommentReplayRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
