/*
 * Immutable holder of string and integer fields for one record; as a data class it gets value
 * equality, hashing, copy and toString.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * Every parameter has a default, so OfferRewardByIdResult() builds an instance with empty strings
 * and -1 integers.
 */
data class OfferRewardByIdResult(
    val address: String = "",
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val detailType: Int = -1,
    val id: String = "",
    val imgUrl: String = "",
    val integeral: Int = -1,
    val passOrNot: Int = -1,
    val type: Int = -1,
    val updateBy: String = "",
    val updateTime: String = "",
    val userType: Int = -1,
    val vedioUrl: String = ""
)
