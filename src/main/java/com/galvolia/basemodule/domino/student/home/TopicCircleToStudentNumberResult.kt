/*
 * Carries two counts, both defaulting to -1 when no value is supplied.
 */
package com.galvolia.basemodule.domino.student.home

data class TopicCircleToStudentNumberResult(
    val commentsNumber: Int = -1,
    val degreeNumber: Int = -1
)
