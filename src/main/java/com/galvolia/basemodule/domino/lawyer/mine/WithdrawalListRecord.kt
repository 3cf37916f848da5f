/*
 * Holds one account entry with its balance and audit fields; every property has a default value.
 */
package com.galvolia.basemodule.domino.lawyer.mine

import java.math.BigDecimal

data class WithdrawalListRecord(
    val accountType: Int = -1,
    val balance: BigDecimal = BigDecimal(0.0),
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val id: String = "",
    val lawyer_id: String = "",
    val updateBy: String = "",
    val updateTime: String = ""
)
