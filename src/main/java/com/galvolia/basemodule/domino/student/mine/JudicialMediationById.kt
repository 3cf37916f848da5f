/*
 * Pairs a status code, message and success flag with one nested result object.
 */
package com.galvolia.basemodule.domino.student.mine

data class JudicialMediationById(
    val code: Int = -1,
    val message: String = "",
    val result: JudicialMediationByIdResult = JudicialMediationByIdResult(),
    val success: Boolean = false
)
