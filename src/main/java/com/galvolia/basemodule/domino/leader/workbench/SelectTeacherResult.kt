/*
 * Holds one teacher's profile, school and role fields, each defaulting to an empty string, -1 or
 * false, so any field can be left out.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class SelectTeacherResult(
    val avatar: String = "",
    val birthday: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val id: String = "",
    val jobNum: String = "",
    val name: String = "",
    val nickName: String = "",
    val openid: String = "",
    val passwd: String = "",
    val phone: String = "",
    val isChecker: Boolean = false,
    val roleName: String = "",
    val roleType: Int = -1,
    val schoolId: String = "",
    val schoolName: String = "",
    val sex: String = "",
    val teacherType: Int = -1,
    val updateBy: String = "",
    val updateTime: String = ""
)
