/*
 * Wraps a SelectEvaluateLawyerResult payload with a code, message and success flag; all four have
 * defaults.
 */
package com.galvolia.basemodule.domino.student.steward

data class SelectEvaluateLawyer(
    val code: Int = -1,
    val message: String = "",
    val result: SelectEvaluateLawyerResult = SelectEvaluateLawyerResult(),
    val success: Boolean = false
)
