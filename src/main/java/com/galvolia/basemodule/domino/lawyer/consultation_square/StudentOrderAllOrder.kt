/*
 * Pairs an optional column name with an ascending flag.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

data class StudentOrderAllOrder(
    val asc: Boolean=false,
    val column: String? = null
)
