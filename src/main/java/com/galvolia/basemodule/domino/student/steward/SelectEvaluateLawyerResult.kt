/*
 * Holds one evaluation of a lawyer linked to a student order, with its text, label, score, author
 * and audit fields.
 */
package com.galvolia.basemodule.domino.student.steward

/**
 * Every field has a default, so an omitted value becomes an empty string, -1 for an int, or a 0.0
 * score.
 */
data class SelectEvaluateLawyerResult(
    val avatar: String = "",
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val evaluateType: Int = -1,
    val id: String = "",
    val label: String = "",
    val lawyerId: String = "",
    val lawyerName: String = "",
    val name: String = "",
    val schoolName: String = "",
    val score: Double = 0.0,
    val studentOrderId: String = "",
    val updateBy: String = "",
    val updateTime: String = ""
)
