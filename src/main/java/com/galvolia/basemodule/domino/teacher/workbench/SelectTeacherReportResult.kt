/*
 * Holds one page of teacher report records with its paging counters, and gives every field a
 * default value.
 */
package com.galvolia.basemodule.domino.teacher.workbench

/**
 * Integer fields default to -1 and string fields to empty text, though both string fields are
 * still nullable.
 */
data class SelectTeacherReportResult(
        val countId: String? = "",
        val current: Int = -1,
        val hitCount: Boolean = false,
        val maxLimit: String? = "",
        val optimizeCountSql: Boolean = false,
        val orders: List<String> = mutableListOf(),
        val pages: Int = -1,
        val records: List<SelectTeacherReportRecord> = mutableListOf(),
        val searchCount: Boolean = false,
        val size: Int = -1,
        val total: Int = -1
)
