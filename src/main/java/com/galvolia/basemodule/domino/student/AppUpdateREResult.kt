/*
 * Holds one page of version records, with paging counters defaulting to -1.
 */
package com.galvolia.basemodule.domino.student

data class AppUpdateREResult(
    val current: Int = -1,
    val pages: Int = -1,
    val records: MutableList<AppUpdateRERecord> = mutableListOf(),
    val size: Int = -1,
    val total: Int = -1
)
