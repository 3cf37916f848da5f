/*
 * Holds RecordData records alongside the paging fields current, pages, size and total, plus count
 * and sort settings.
 */
package com.galvolia.basemodule.domino.student.home

data class HotEventsListData (
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: MutableList<String> = mutableListOf(),
    val pages: Int = -1,
    val records: MutableList<RecordData> = mutableListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
