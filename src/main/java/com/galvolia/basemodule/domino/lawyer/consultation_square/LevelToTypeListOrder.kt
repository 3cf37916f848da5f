/*
 * Pairs a column name with an ascending flag that defaults to false.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

data class LevelToTypeListOrder(
    var asc: Boolean = false,
    var column: String = ""
)
