/*
 * Wraps a status code, message, success flag and result; every field has a default, so a
 * no-argument instance can be built.
 */
package com.galvolia.basemodule.domino.lawyer.home

data class JudicialMediationList(
    val code: Int = -1,
    val message: String = "",
    val result: JudicialMediationListResult = JudicialMediationListResult(),
    val success: Boolean = false
)
