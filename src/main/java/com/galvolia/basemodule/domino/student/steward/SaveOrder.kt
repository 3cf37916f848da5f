/*
 * Pairs a SaveOrderResult with a code, message and success flag.
 */
package com.galvolia.basemodule.domino.student.steward

data class SaveOrder(
    val code: Int = -1,
    val message: String = "",
    val result: SaveOrderResult = SaveOrderResult(),
    val success: Boolean = false
)
