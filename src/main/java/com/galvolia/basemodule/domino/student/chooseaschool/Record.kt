/*
 * One entry in Result.records, with school, college and class names and ids plus audit fields;
 * each int defaults to -1 and each string to empty.
 */
package com.galvolia.basemodule.domino.student.chooseaschool

data class Record(
    val className: String = "",
    val collegeId: String = "",
    val collegeName: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val id: String = "",
    val level: Int = -1,
    val schoolIcon: String = "",
    val schoolId: String = "",
    val schoolName: String = "",
    val updateBy: String = "",
    val updateTime: String = ""
)
