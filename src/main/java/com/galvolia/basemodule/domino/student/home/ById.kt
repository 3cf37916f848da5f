/*
 * Response envelope wrapping a ByIdData result with code, non-null message and success flag.
 */
package com.galvolia.basemodule.domino.student.home

data class ById(
    val code: Int = -1,
    val message: String = "",
    val result: ByIdData = ByIdData(),
    val success: Boolean = false
)
