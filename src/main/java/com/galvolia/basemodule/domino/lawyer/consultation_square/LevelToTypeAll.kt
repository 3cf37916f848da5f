/*
 * Wraps a list of LevelToTypeAllResult with a code, message and success flag; success has no
 * default.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

data class LevelToTypeAll(
    var code: Int = -1,
    var message: String = "",
    var result: MutableList<LevelToTypeAllResult> = mutableListOf(),
    var success: Boolean
)
