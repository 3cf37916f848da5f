/*
 * Carries a status code, message, success flag and nested result; each property has a default.
 */
package com.galvolia.basemodule.domino.student.topic_circle

data class TopicCircleForward(
    var code: Int = -1,
    var message: String = "",
    var result: TopicCircleForwardResult = TopicCircleForwardResult(),
    var success: Boolean = false
)
