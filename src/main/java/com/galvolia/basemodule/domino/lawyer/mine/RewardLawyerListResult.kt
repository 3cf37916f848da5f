/*
 * Holds one page of reward records plus paging counters. Records is a MutableList, so holders can
 * change it in place.
 */
package com.galvolia.basemodule.domino.lawyer.mine

data class RewardLawyerListResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: Int = -1,
    val optimizeCountSql: Boolean = false,
    val pages: Int = -1,
    val records: MutableList<RewardLawyerListRecord> = mutableListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
