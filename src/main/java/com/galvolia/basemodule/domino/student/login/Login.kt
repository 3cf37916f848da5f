/*
 * Wraps a code, message, success flag and a nested token-and-user result.
 */
package com.galvolia.basemodule.domino.student.login

data class Login(
    val code: Int = -1,
    val message: String = "",
    val result: Result = Result(),
    val success: Boolean = false
)
