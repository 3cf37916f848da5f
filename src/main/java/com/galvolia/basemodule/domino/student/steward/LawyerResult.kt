/*
 * Holds one lawyer's profile, contact, rating and audit fields as a data class, so equality and
 * copy cover every property.
 */
package com.galvolia.basemodule.domino.student.steward

/**
 * Int fields default to -1 and String fields to an empty string, so a default can't be told apart
 * from a real -1 or empty value.
 */
data class LawyerResult(
    val account: String = "",
    val address: String = "",
    val avatar: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val email: String = "",
    val firstChoice: Int = -1,
    val frequency: Int = -1,
    val id: String = "",
    val label: String = "",
    val level: Int = -1,
    val name: String = "",
    val online: Int = -1,
    val passwd: String = "",
    val phone: String = "",
    val recommend: Int = -1,
    val recommendName: String = "",
    val responseRate: Int = -1,
    val score: Int = -1,
    val sys: String = "",
    val updateBy: String = "",
    val updateTime: String = "",
    val year: Int = -1
)
