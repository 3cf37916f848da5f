/*
 * Holds one level-to-type pairing with its audit fields; every property is mutable and defaulted,
 * so an empty instance can be built and filled later.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

data class LevelToTypeAllType(
    var createBy: String = "",
    var createTime: String = "",
    var delFlag: String="",
    var id: String = "",
    var levelId: String = "",
    var istwoCheck:Boolean=false,
    var levelName: String = "",
    var typeName: String = "",
    var updateBy: String = "",
    var updateTime: String = ""
)
