/*
 * Holds one record's fields. Each property defaults to an empty string except questionType, which
 * defaults to -1, so a no-argument instance can be built. Only questiontitle is a var, so it alone
 * can be reassigned after construction.
 */
package com.galvolia.basemodule.domino.lawyer.home

data class JudicialMediationListRecord(
    val card: String = "",
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: String = "",
    val handleUserId: String = "",
    val id: String = "",
    val imgUrl: String = "",
    val legalTouch: String = "",
    val mediation: String = "",
    val phone: String = "",
    val questionType: Int = -1,
    var questiontitle: String = "",
    val replay: String = "",
    val schoolName: String = "",
    val state: String = "",
    val updateBy: String = "",
    val updateTime: String = "",
    val vedioUrl: String = ""
)
