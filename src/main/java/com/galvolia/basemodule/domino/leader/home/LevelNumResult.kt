/*
 * A level's id, names, value and count; the value and count default to -1.
 */
package com.galvolia.basemodule.domino.leader.home

data class LevelNumResult(
    val levelId: String = "",
    val levelName: String = "",
    val typeName: String = "",
    val levelValue: Int = -1,
    val num: Int = -1
)
