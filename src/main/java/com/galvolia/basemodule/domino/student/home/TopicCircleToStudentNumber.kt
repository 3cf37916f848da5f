/*
 * Wraps a code, message, success flag and nested counts result, each defaulted when omitted.
 */
package com.galvolia.basemodule.domino.student.home

data class TopicCircleToStudentNumber(
    val code: Int = -1,
    val message: String = "",
    val result: TopicCircleToStudentNumberResult = TopicCircleToStudentNumberResult(),
    val success: Boolean = false
)
