/*
 * Holds the details of one mediation record as immutable values, mostly text, with four integer
 * codes: delFlag, questionType, reportType and state.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * Every parameter has a default, so the class can be built with no arguments; text defaults to
 * empty and integers to -1.
 */
data class JudicialMediationByIdResult(
    val card: String = "",
    val context: String = "",
    val createBy: String= "",
    val createTime: String= "",
    val delFlag: Int= -1,
    val handleUserId: String= "",
    val id: String= "",
    val imgUrl: String = "",
    val legalTouch: String = "",
    val mediation: String = "",
    val phone: String = "",
    val questiontitle: String = "",
    val questionType: Int = -1,
    val reportType: Int = -1,
    val replay: String = "",
    val schoolName: String = "",
    val state: Int = -1,
    val updateBy: String = "",
    val updateTime: String = "",
    val vedioUrl: String = ""
)
