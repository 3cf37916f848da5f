/*
 * Describes one user's integral with its id, user id, user type and audit fields; every Int field
 * defaults to -1 and every String field to an empty string.
 */
package com.galvolia.basemodule.domino.student.mine

data class IntegeralByUserResult(
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val id: String = "",
    val integral: Int = -1,
    val updateTime: String = "",
    val userId: String = "",
    val userType: Int = -1
)
