/*
 * Response wrapper carrying code, message, success flag and a plain-string result.
 */
package com.galvolia.basemodule.domino

data class Data(
    val code: Int = -1,
    val message: String = "",
    val result: String = "",
    val success: Boolean = false
)
