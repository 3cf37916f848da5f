/*
 * Mutable wrapper for one lawyer detail result; the message may be null.
 */
package com.galvolia.basemodule.domino.student.steward

data class LawyerDetailById(
    var code: Int = -1,
    var message: String? = null,
    var result: LawyerDetailByIdResult = LawyerDetailByIdResult(),
    var success: Boolean = false
)
