/*
 * Holds one page of LevelToTypeListRecord entries with paging counts and sort orders; every
 * mutable field defaults to -1, false, empty string or empty list.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

data class LevelToTypeListResult(
    var countId: String="",
    var current: Int=-1,
    var hitCount: Boolean=false,
    var maxLimit: Int=-1,
    var optimizeCountSql: Boolean=false,
    var orders: MutableList<LevelToTypeListOrder> = arrayListOf(),
    var pages: Int=-1,
    var records: MutableList<LevelToTypeListRecord> = arrayListOf(),
    var searchCount: Boolean=false,
    var size: Int=-1,
    var total: Int=-1
) {
}
