/*
 * Holds a list of JudicialMediationListRecord entries plus page fields. Its Int fields default to
 * -1 and its lists to empty, so a default instance has no records.
 */
package com.galvolia.basemodule.domino.lawyer.home

data class JudicialMediationListResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = ArrayList(),
    val pages: Int = -1,
    val records: List<JudicialMediationListRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
