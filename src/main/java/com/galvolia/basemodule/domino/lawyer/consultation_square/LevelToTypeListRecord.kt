/*
 * Holds one level-to-type record with its audit fields; every property is mutable, with delFlag
 * defaulting to -1 and isCheck to false.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

data class LevelToTypeListRecord(
    var createBy: String = "",
    var createTime: String = "",
    var delFlag: Int = -1,
    var id: String = "",
    var levelId: String = "",
    var levelName: String = "",
    var typeName: String = "",
    var updateBy: String = "",
    var isCheck:Boolean=false,
    var updateTime: String = ""
)
