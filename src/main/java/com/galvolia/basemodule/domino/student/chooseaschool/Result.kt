/*
 * The result carried by Chooseaschool: records holds one page of Record entries, and the paging
 * numbers default to -1.
 */
package com.galvolia.basemodule.domino.student.chooseaschool

data class Result(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val pages: Int = -1,
    val records: List<Record> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
