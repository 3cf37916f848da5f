/*
 * Describes one version record with audit fields, nullable strings and -1 defaults for absent
 * numbers.
 */
package com.galvolia.basemodule.domino.student

data class AppUpdateRERecord(
    val createBy: String? = "",
    val createTime: String? = "",
    val delFlag: Int = -1,
    val forceResult: Int,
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
