/*
 * Holds a code, message, success flag and a nested PyscholistResult.
 */
package com.galvolia.basemodule.domino.psychology

data class Pyscholist(
    val code: Int = -1,
    val message: String = "",
    val result: PyscholistResult = PyscholistResult(),
    val success: Boolean = false
)
