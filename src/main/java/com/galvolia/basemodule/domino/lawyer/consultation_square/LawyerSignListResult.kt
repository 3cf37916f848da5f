/*
 * Holds one page of LawyerSignListRecord entries with paging counters; every Int field defaults to
 * -1, not 0.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

data class LawyerSignListResult(
    val current: Int = -1,
    val hitCount: Boolean = false,
    val pages: Int = -1,
    val records: MutableList<LawyerSignListRecord> = mutableListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
