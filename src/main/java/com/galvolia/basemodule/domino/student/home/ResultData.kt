/*
 * Holds one record's audit fields, image URL and integer type, and every property has a default.
 */
package com.galvolia.basemodule.domino.student.home

data class ResultData(
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: String = "",
    val id: String = "",
    val imgUrl: String = "",
    val type: Int = -1,
    val updateBy: String = "",
    val updateTime: String = ""
)
