/*
 * Holds one page of account entries together with the paging counters that describe it.
 */
package com.galvolia.basemodule.domino.lawyer.mine

import java.util.ArrayList

data class WithdrawalListResult(
    val current: Int = -1,
    val hitCount: Boolean = false,
    val optimizeCountSql: Boolean = false,
    val pages: Int = -1,
    val records: List<WithdrawalListRecord> = ArrayList(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
