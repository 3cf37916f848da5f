/*
 * Response wrapper with code, message, success flag and result, each defaulting when absent.
 */
package com.galvolia.basemodule.domino.student.mine

data class TopicCircleLebalList(
    val code: Int = -1,
    val message: String = "",
    val result: TopicCircleLebalListResult = TopicCircleLebalListResult(),
    val success: Boolean = false
)
