/*
 * Carries one page of user address records along with paging counters and flags.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * Every property has a default, so an instance can be built with no arguments; the integer counts
 * default to -1.
 */
data class UserAddressListResult(
    var countId: String = "",
    var current: Int = -1,
    var hitCount: Boolean = false,
    var maxLimit: String = "",
    var optimizeCountSql: Boolean = false,
    var orders: List<String> = mutableListOf(),
    var pages: Int = -1,
    var records: MutableList<UserAddressListRecord> = mutableListOf(),
    var searchCount: Boolean = false,
    var size: Int = -1,
    var total: Int = -1
)
