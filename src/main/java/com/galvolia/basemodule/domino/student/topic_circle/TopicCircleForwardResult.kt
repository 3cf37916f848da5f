/*
 * Mutable data holder for one page of TopicCircleForwardRecord entries plus paging fields, and it
 * can be built with no arguments.
 */
package com.galvolia.basemodule.domino.student.topic_circle

/**
 * Numeric fields default to -1, flags to false, and strings and lists to empty.
 */
data class TopicCircleForwardResult(
    var countId: String="",
    var current: Int=-1,
    var hitCount: Boolean=false,
    var maxLimit: String="",
    var optimizeCountSql: Boolean=false,
    var orders: List<String> = arrayListOf(),
    var pages: Int=-1,
    var records: List<TopicCircleForwardRecord> = arrayListOf(),
    var searchCount: Boolean=false,
    var size: Int=-1,
    var total: Int=-1
)
