/*
 * Read-only record of one teacher's profile and school fields, where every property is a val with
 * a default.
 */
package com.galvolia.basemodule.domino.teacher.mine

/**
 * Int fields such as delFlag, sex, roleType and teacherType default to -1, and strings default to
 * empty.
 */
data class TeacherByIdResult(
    val avatar: String="",
    val birthday: String="",
    val createBy: String="",
    val createTime: String="",
    val delFlag: Int= -1,
    val id: String="",
    val jobNum: String="",
    val name: String="",
    val nickName: String="",
    val openid: String="",
    val passwd: String="",
    val phone: String="",
    val roleName: String="",
    val roleType: Int= -1,
    val schoolId: String="",
    val schoolName: String="",
    val sex: Int= -1,
    val teacherType: Int= -1,
    val updateBy: String="",
    val updateTime: String=""
)
