/*
 * Holds a response with a code, message, success flag and list of Result items, all defaulted.
 */
package com.galvolia.basemodule.domino.student

data class AppConfig(
    val code: Int = -1,
    val message: String = "",
    val result: List<Result> = mutableListOf(),
    val success: Boolean = false
)
