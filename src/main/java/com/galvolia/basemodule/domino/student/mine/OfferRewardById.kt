/*
 * Wraps one OfferRewardByIdResult with a status code, message and success flag.
 */
package com.galvolia.basemodule.domino.student.mine

data class OfferRewardById(
    val code: Int = -1,
    val message: String = "",
    val result: OfferRewardByIdResult = OfferRewardByIdResult(),
    val success: Boolean = false
)
