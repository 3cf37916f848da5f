/*
 * Describes one sort order: a column name and whether it ascends.
 */
package com.galvolia.basemodule.domino.student.mine

data class IntegeralProductOrder(
    val asc: Boolean=false,
    val column: String=""
)
