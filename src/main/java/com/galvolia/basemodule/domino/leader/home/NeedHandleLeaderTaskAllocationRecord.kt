/*
 * Immutable record of text fields plus integer delFlag and state, where defaults of empty string
 * or -1 let every field be omitted without being null.
 */
package com.galvolia.basemodule.domino.leader.home

data class NeedHandleLeaderTaskAllocationRecord(
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val id: String = "",
    val roleName: String = "",
    val state: Int = -1,
    val updateBy: String = "",
    val updateTime: String = ""
)
