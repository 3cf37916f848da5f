/*
 * Wraps one TOpicCircleByIdResult with a code, a message and a success flag.
 */
package com.galvolia.basemodule.domino.student.topic_circle

/**
 * Every property has a default, so a no-argument instance can be built.
 */
data class TOpicCircleById(
    var code: Int = -1,
    var message: String = "",
    var result: TOpicCircleByIdResult = TOpicCircleByIdResult(),
    var success: Boolean = false
)
