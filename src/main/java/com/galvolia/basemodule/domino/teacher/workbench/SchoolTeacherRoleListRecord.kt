/*
 * Describes one role entry.
 */
package com.galvolia.basemodule.domino.teacher.workbench

/**
 * Only ischeck is a var, so it alone can change after construction, and it starts false.
 */
data class SchoolTeacherRoleListRecord(
    val createBy: String? = "",
    val createTime: String? = "",
    val delFlag: Int = -1,
    val id: String? = "",
    var ischeck : Boolean = false,
    val roleName: String? = "",
    val roleType: String? = "",
    val updateBy: String? = "",
    val updateTime: String? = ""
)
