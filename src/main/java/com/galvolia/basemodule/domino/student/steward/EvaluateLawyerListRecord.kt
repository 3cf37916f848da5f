/*
 * Holds one lawyer evaluation entry with its score, creator and timestamps; ints default to -1,
 * strings to empty, and score to 0.0.
 */
package com.galvolia.basemodule.domino.student.steward

data class EvaluateLawyerListRecord(
    val avatar: String = "",
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val id: String = "",
    val label: String = "",
    val lawyerId: String = "",
    val name: String = "",
    val score: Double = 0.0,
    val studentOrderId: String = "",
    val type: Int = -1,
    val updateBy: String = "",
    val updateTime: String = ""
)
