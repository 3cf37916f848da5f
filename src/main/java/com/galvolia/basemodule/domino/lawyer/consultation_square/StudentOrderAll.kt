/*
 * Wraps a result with a code, message and success flag.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

/**
 * Every field has a default, and result is never null.
 */
data class StudentOrderAll(
    val code: Int=-1,
    val message: String? = null,
    val result: StudentOrderAllResult = StudentOrderAllResult(),
    val success: Boolean = false
)
