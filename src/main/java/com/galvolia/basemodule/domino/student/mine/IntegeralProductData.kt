/*
 * Holds one page of integeral product records with paging counts and sort orders.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * Defaults mark absent values: -1 for numbers, false for flags, empty text, empty lists.
 */
data class IntegeralProductData(
    val countId: String="",
    val current: Int=-1,
    val hitCount: Boolean=false,
    val maxLimit: Int=-1,
    val optimizeCountSql: Boolean=false,
    val orders: List<IntegeralProductOrder> = arrayListOf(),
    val pages: Int=-1,
    val records: List<IntegeralProductRecord> = arrayListOf(),
    val searchCount: Boolean=false,
    val size: Int=-1,
    val total: Int=-1
)
