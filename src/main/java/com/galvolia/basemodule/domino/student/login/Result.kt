/*
 * Pairs a token string with a user record, both defaulted when omitted.
 */
package com.galvolia.basemodule.domino.student.login

data class Result(
    val token: String = "",
    val userInfo: UserInfo = UserInfo()
)
