/*
 * Holds one page of SelectStudentOrderTeacherRecord entries along with the figures that describe
 * that page.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class SelectStudentOrderTeacherResult(
    val countId: String? = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String? = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = arrayListOf(),
    val pages: Int = -1,
    val records: List<SelectStudentOrderTeacherRecord> = arrayListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
