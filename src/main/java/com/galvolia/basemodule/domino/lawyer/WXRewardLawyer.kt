/*
 * Response envelope holding a status code, message, success flag and a nested result object.
 */
package com.galvolia.basemodule.domino.lawyer

data class WXRewardLawyer(
    val code: Int = -1,
    val message: String = "",
    val result: WXRewardLawyerResult = WXRewardLawyerResult(),
    val success: Boolean = false
)
