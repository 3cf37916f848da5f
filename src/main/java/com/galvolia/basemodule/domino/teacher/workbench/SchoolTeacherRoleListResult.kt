/*
 * Holds one page of role records with paging counters.
 */
package com.galvolia.basemodule.domino.teacher.workbench

/**
 * Numeric fields default to -1 and lists default to empty lists when they are not passed in.
 */
data class SchoolTeacherRoleListResult(
    val countId: String? = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String? = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = arrayListOf(),
    val pages: Int = -1,
    val records: List<SchoolTeacherRoleListRecord> = arrayListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
