/*
 * Code, message, success and result holder defaulting to code -1, success false.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

data class LevelToTypeList(
    var code: Int = -1,
    var message: String = "",
    var result: LevelToTypeListResult = LevelToTypeListResult(),
    var success: Boolean = false
)
