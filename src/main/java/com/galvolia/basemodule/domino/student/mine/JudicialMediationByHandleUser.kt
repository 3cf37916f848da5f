/*
 * Wraps a response code, message, success flag and a result built with no arguments by default.
 */
package com.galvolia.basemodule.domino.student.mine

data class JudicialMediationByHandleUser
    (
        val code: Int=-1,
        val message: String="",
        val result: JudicialMediationByHandleUserResult =JudicialMediationByHandleUserResult(),
        val success: Boolean=false
    )
