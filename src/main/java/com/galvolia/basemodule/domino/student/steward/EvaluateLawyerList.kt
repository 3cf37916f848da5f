/*
 * Wraps the evaluation list result with status code, message and success flag.
 */
package com.galvolia.basemodule.domino.student.steward

data class EvaluateLawyerList(
    val code: Int = -1,
    val message: String = "",
    val result: EvaluateLawyerListResult = EvaluateLawyerListResult(),
    val success: Boolean = false
)
