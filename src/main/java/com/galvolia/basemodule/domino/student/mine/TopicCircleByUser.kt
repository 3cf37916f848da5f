/*
 * Bundles code, message, success flag and a result, each defaulted.
 */
package com.galvolia.basemodule.domino.student.mine

data class TopicCircleByUser(
    val code: Int = -1,
    val message: String = "",
    val result: TopicCircleByUserResult = TopicCircleByUserResult(),
    val success: Boolean = false
)
