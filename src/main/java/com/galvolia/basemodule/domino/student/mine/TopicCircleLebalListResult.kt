/*
 * Holds a list of TopicCircleLebalListRecord entries together with page counters and query flags,
 * as an immutable data class.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * Every parameter has a default, so a no-argument call gives -1 counts, empty strings and empty
 * lists.
 */
data class TopicCircleLebalListResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = arrayListOf(),
    val pages: Int = -1,
    val records: List<TopicCircleLebalListRecord> = arrayListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
