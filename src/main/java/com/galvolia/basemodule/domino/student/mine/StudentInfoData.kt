/*
 * Holds a student's profile as an immutable data class. Every property has a default, so an
 * instance can be built with no arguments and equality, copy and toString come from the data
 * class.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * Text properties default to an empty string and integer properties to -1.
 */
data class StudentInfoData(
    val address: String = "",
    val autograph: String = "",
    val avatar: String = "",
    val balance: String = "",
    val birthDay: String = "",
    val collegenum: Int = -1,
    val sex: Int = -1,
    val constellation: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val email: String = "",
    val id: String = "",
    val idxAcctno: String = "",
    val idxOpenid: String = "",
    val isStatus: Int = -1,
    val isWechat: Int = -1,
    val mp: String = "",
    val name: String = "",
    val username: String = "",
    val passwd: String = "",
    val pkId: Int = -1,
    val schoolCode: Int = -1,
    val schoolId: String = "",
    val schoolName: String = "",
    val studentNum: String = "",
    val updateBy: String = "",
    val updateTime: String = ""
)
