/*
 * Holds a response's code, message and success flag around a required result page.
 */
package com.galvolia.basemodule.domino.lawyer.mine

data class WithdrawalList(
    val code: Int = -1,
    val message: String = "",
    val result: WithdrawalListResult,
    val success: Boolean = false
)
