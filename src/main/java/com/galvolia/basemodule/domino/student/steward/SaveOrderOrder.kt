/*
 * Pairs a column name with a flag for ascending order.
 */
package com.galvolia.basemodule.domino.student.steward

data class SaveOrderOrder(
    val asc: Boolean = false,
    val column: String = ""
)
