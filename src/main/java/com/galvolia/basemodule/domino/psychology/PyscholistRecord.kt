/*
 * Holds one record's string ids, text, timestamps and integer flags, every field given a default.
 */
package com.galvolia.basemodule.domino.psychology

/**
 * Integer fields default to -1 and strings to empty.
 */
data class PyscholistRecord(
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val id: String = "",
    val schoolId: String = "",
    val state: Int = -1,
    val teacherId: String = "",
    val type: Int = -1,
    val updateBy: String = "",
    val updateTime: String = ""
)
