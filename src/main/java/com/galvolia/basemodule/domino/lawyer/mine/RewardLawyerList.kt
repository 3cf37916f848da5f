/*
 * Wraps a response's code, message and success flag around one page of rewards.
 */
package com.galvolia.basemodule.domino.lawyer.mine

data class RewardLawyerList(
    val code: Int = -1,
    val message: String = "",
    val result: RewardLawyerListResult = RewardLawyerListResult(),
    val success: Boolean = false
)
