/*
 * Holds a user's profile, role and school fields; roleType and userType default to -1, so every
 * argument may be omitted.
 */
package com.galvolia.basemodule.domino.student.login

data class UserInfo(
    val avatar: String = "",
    val nickName: String = "",
    val passWord: String = "",
    val phone: String = "",
    val roleName: String = "",
    val roleType: Int = -1,
    val schoolId: String = "",
    val userId: String = "",
    val userName: String = "",
    val userType: Int = -1
)
