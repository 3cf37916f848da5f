/*
 * Holds one entry with text, value, audit fields and a nested typeList; every field is var, and
 * isCheck starts false.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

data class LevelToTypeAllResult(
    var createBy: String = "",
    var createTime: String = "",
    var delFlag: String = "",
    var id: String = "",
    var text: String = "",
    var isCheck: Boolean = false,
    var typeList: MutableList<LevelToTypeAllType> = mutableListOf(),
    var updateBy: String = "",
    var updateTime: String = "",
    var value: String = ""
)
