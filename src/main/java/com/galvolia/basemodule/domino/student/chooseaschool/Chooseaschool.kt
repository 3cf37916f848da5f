package com.galvolia.basemodule.domino.student.chooseaschool

//查询学校列表实体类
data class Chooseaschool(
    val code: Int = -1,
    val message: String = "",
    val result: Result=Result(),
    val success: Boolean = false
)
