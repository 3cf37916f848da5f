/*
 * Describes one sort order: a column name and whether ascending.
 */
package com.galvolia.basemodule.domino.student.steward

data class EvaluateLawyerListOrder(
    val asc: Boolean = false,
    val column: String = ""
)
