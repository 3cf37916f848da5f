/*
 * Single notice record carrying version fields, a url and integer flags; nullable strings default
 * to empty and every integer defaults to -1 when omitted.
 */
package com.galvolia.basemodule.domino.student.home

data class AppNoticeMsgListRecord(
    val createBy: String? = "",
    val createTime: String? = "",
    val delFlag: Int = -1,
    val forceResult: Int = -1,
    val id: String? = "",
    val remarks: String? = "",
    val toVoid: Int = -1,
    val type: Int = -1,
    val updateBy: String? = "",
    val updateTime: String? = "",
    val url: String? = "",
    val versionCode: Int = -1,
    val versionName: String? = "",
    val versionNum: String? = ""
)
