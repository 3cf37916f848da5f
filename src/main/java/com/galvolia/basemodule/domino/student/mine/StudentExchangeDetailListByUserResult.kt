/*
 * Holds one page of StudentExchangeDetailListByUserRecord entries with paging figures: current,
 * size, pages, total.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * Every property has a default, so counts left unset read -1 and lists start empty.
 */
data class StudentExchangeDetailListByUserResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = ArrayList(),
    val pages: Int = -1,
    val records: List<StudentExchangeDetailListByUserRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
