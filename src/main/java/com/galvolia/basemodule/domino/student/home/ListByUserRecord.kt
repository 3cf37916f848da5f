/*
 * Describes one item of ListByUserData.records; each property defaults to an empty string or -1,
 * so an omitted value keeps that default rather than null.
 */
package com.galvolia.basemodule.domino.student.home

data class ListByUserRecord(
    val address: String = "",
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val detailTypeName: String = "",
    val delFlag: Int = -1,
    val detailType: Int = -1,
    val id: String = "",
    val imgUrl: String = "",
    val integeral: String = "",
    val passOrNot: Int = -1,
    val type: Int = -1,
    val updateBy: String = "",
    val updateTime: String = "",
    val vedioUrl: String = ""
)
