/*
 * Result payload of seven string fields, each defaulting to an empty string when built without
 * arguments.
 */
package com.galvolia.basemodule.domino.lawyer

data class WXRewardLawyerResult(
    val appId: String = "",
    val mchId: String = "",
    val nonceStr: String = "",
    val packageValue: String = "",
    val prepayId: String = "",
    val sign: String = "",
    val timeStamp: String = ""
)
