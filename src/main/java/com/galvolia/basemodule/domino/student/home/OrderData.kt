/*
 * Pairs a column name with an asc flag, which defaults to false.
 */
package com.galvolia.basemodule.domino.student.home

data class OrderData(
    val asc: Boolean = false,
    val column: String = ""
)
