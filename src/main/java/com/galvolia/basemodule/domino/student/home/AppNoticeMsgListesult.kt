/*
 * Page of notice records with paging counters; the counters default to -1 and the records to an
 * empty list.
 */
package com.galvolia.basemodule.domino.student.home

data class AppNoticeMsgListesult(
    val current: Int = -1,
    val hitCount: Boolean = false,
    val pages: Int = -1,
    val records: List<AppNoticeMsgListRecord> = arrayListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
