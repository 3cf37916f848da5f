/*
 * Wraps a list of lawyer results with a code, message and success flag.
 */
package com.galvolia.basemodule.domino.student.steward

data class LawyerData(
    val code: Int = -1,
    val message: String = "",
    val result: List<LawyerResult> = ArrayList(),
    val success: Boolean = false
)
