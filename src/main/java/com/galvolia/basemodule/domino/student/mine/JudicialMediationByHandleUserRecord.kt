/*
 * Holds one record as immutable values; as a data class it gets equals, hashCode, toString and
 * copy generated from these properties.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * Every property has a default, so a no-argument instance holds empty strings and -1 in delFlag,
 * questionType and state.
 */
data class JudicialMediationByHandleUserRecord(
    val card: String = "",
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val handleUserId: String = "",
    val id: String = "",
    val imgUrl: String = "",
    val legalTouch: String = "",
    val mediation: String = "",
    val phone: String = "",
    val questionType: Int = -1,
    val replay: String = "",
    val state: Int = -1,
    val updateBy: String = "",
    val updateTime: String = "",
    val vedioUrl: String = ""
)
