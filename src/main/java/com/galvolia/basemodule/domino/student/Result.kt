/*
 * Holds a file's URL, type, timeout and audit fields; every string defaults to empty and every int
 * to -1.
 */
package com.galvolia.basemodule.domino.student

data class Result(
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: String = "",
    val fileUrl: String = "",
    val id: String = "",
    val fileType: Int = -1,
    val timeOut: Int = -1,
    val updateBy: String = "",
    val updateTime: String = ""
)
